/*
 * Stand-in for the host platform: the person-file app's development parameters, rows of
 * hpfs_devparamconfig (businesskey, businessvalue).
 */
package kd.sdk.hr.hpfs.business.config.repository;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class DevParamConfigRepository {

    /** The config row of the key, or null when there is none. */
    public static DynamicObject queryConfigByBusinessKey(String businessKey) {
        return new HRBaseServiceHelper("hpfs_devparamconfig").queryOne("businesskey,businessvalue",
            new QFilter[] {new QFilter("businesskey", "=", businessKey)});
    }
}
