/*
 * Stand-in for the host platform: builds each change's person parameters from its bill. The bill
 * is read from the store (bill source, bill id); a bill that is missing or has no name fails the
 * check. A valid change gets new ids for the person, the employee, the assignment, the employment
 * file and the change record, and per person-file entity the values to save:
 * {"hrpi_person": {...}, "hrpi_employee": {...}}.
 */
package kd.sdk.hr.hpfs.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import host.Store;
import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.hr.common.bean.DepempBean;
import kd.sdk.hr.common.bean.EmpBean;
import kd.sdk.hr.common.bean.PerChgBizInfoNew;
import kd.sdk.hr.common.bean.PersonBean;

public class PersonParamsBuilder {

    public void validParamsAndBuildParams(List<PerChgBizInfoNew> infos) {
        for (PerChgBizInfoNew info : infos) {
            DynamicObject bill = Store.get().loadById(info.getBillSource(), info.getBillId());
            if (bill == null || HRStringUtils.isBlank(bill.getString("name"))) {
                info.setSuccess(false);
                info.setErrMsg(bill == null ? "单据不存在" : "姓名不能为空");
                continue;
            }
            PersonBean person = new PersonBean();
            person.setaPersonId(Store.get().genId());
            EmpBean employee = new EmpBean();
            employee.setaEmpId(Store.get().genId());
            DepempBean depemp = new DepempBean();
            depemp.setaDeempId(Store.get().genId());
            depemp.setaErfileId(Store.get().genId());
            Map<String, Object> personParams = new LinkedHashMap<>();
            Map<String, Object> personValues = new HashMap<>();
            personValues.put("id", person.getaPersonId());
            personValues.put("name", bill.getString("name"));
            personValues.put("number", bill.getString("employeeno"));
            personParams.put("hrpi_person", personValues);
            Map<String, Object> employeeValues = new HashMap<>();
            employeeValues.put("id", employee.getaEmpId());
            employeeValues.put("person", person.getaPersonId());
            employeeValues.put("number", bill.getString("employeeno"));
            personParams.put("hrpi_employee", employeeValues);
            info.setPersonParams(personParams);
            info.setDelPersonParams(new HashMap<>());
            info.setPersonList(Collections.singletonList(person));
            info.setEmpList(Collections.singletonList(employee));
            info.setDepempList(Collections.singletonList(depemp));
            info.setChgRecordId(Store.get().genId());
        }
    }

    /** Part-time (charge) positions of the new person: an onboarding change carries none. */
    public void setChargePersonByPerChgNew(PerChgBizInfoNew info) {
    }
}
