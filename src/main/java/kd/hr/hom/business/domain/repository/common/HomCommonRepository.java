/*
 * Generic single-record access by entity name: load by primary key or by number, each returning
 * null when nothing matches, and save one record. The message template parser, SendMessageUtil, the
 * config service and the candidate sync use it.
 */
package kd.hr.hom.business.domain.repository.common;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 通用数据仓库
 */
public class HomCommonRepository {

    /**
     * 按主键查询，不存在时为null
     */
    public static DynamicObject queryDynamicObjectByPk(String entityName, String properties, Object pk) {
        return new HRBaseServiceHelper(entityName).queryOne(properties, pk);
    }

    /**
     * 按编码查询，不存在时为null
     */
    public static DynamicObject queryDynamicObjectByNumber(String entityName, String properties, String number) {
        return new HRBaseServiceHelper(entityName).queryOne(properties,
            new QFilter[] {new QFilter("number", "=", number)});
    }

    public static void updateDynamicObject(String entityName, DynamicObject dynamicObject) {
        new HRBaseServiceHelper(entityName).saveOne(dynamicObject);
    }
}
