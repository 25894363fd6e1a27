/*
 * Stand-in for the host platform: the schema's CityProp property kind: a reference to a city record.
 */
package kd.bos.entity.property;

public class CityProp extends BasedataProp {
}
