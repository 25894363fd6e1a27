/*
 * Stand-in for the host platform: the data model of a form over one record.
 */
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;

public interface IDataModel {

    DynamicObject getDataEntity();

    void setValue(String key, Object value);
}
