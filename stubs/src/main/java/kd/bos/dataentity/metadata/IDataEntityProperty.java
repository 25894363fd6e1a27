/*
 * Stand-in for the host platform: a property of an entity type, as the schema defines it.
 */
package kd.bos.dataentity.metadata;

public interface IDataEntityProperty {

    String getName();
}
