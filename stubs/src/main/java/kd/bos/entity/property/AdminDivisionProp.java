/*
 * Stand-in for the host platform: the schema's AdminDivisionProp property kind; its values are text.
 */
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class AdminDivisionProp extends DynamicProperty {
}
