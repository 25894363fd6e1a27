/*
 * Reads one app parameter from bos_appparameter by app id, org id and parameter key, returning the
 * raw paramvalue object, or null when there is no such row. The OCR checks parse its string form
 * (value + "") as a boolean, so a missing row reads as false.
 */
package kd.hr.hom.business.application.utils;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 应用参数工具
 */
public class HomAppConfigUtil {

    /**
     * 获取应用在组织下的参数值，未设置时返回null
     *
     * @param appId 应用id
     * @param orgId 组织id
     * @param key   参数标识
     */
    public static Object getAppParam(String appId, long orgId, String key) {
        DynamicObject param = new HRBaseServiceHelper("bos_appparameter").queryOne("paramvalue",
            new QFilter[] {new QFilter("appid", "=", appId).and("org.id", "=", orgId).and("paramkey", "=", key)});
        return param == null ? null : param.get("paramvalue");
    }
}
