/*
 * Stand-in for the host platform: the schema's PictureProp property kind; its values are text.
 */
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class PictureProp extends DynamicProperty {
}
