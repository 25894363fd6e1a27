/*
 * Stand-in for the host platform: the person file's follow-up of a person save. When the save
 * succeeded, the bill records its change record and the new employee.
 */
package kd.sdk.hr.hpfs.business.service.impl;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.hr.common.bean.PerChgBizInfoNew;

public class PerSaveSuccessService {

    public void afterPerSaveSuccess(PerChgBizInfoNew info, Map<String, Object> result, DynamicObject bill) {
        if (Boolean.TRUE.equals(result.get("success"))) {
            bill.set("affrecord", info.getChgRecordId());
            bill.set("personfield", info.getEmpList().get(info.getEmpList().size() - 1).getaEmpId());
        }
    }
}
