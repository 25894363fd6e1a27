/*
 * Stand-in for the host platform: the parameters of one bill's person change on the new path: the
 * bill, its change action and effect date, the person parameters the person file saves (built by
 * PersonParamsBuilder), the new person, employee and assignment ids and the change record id.
 */
package kd.sdk.hr.common.bean;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class PerChgBizInfoNew {

    private Long billId;
    private String billNo;
    private String billSource;
    private Long chgActionId;
    private Date effectivedate;
    private boolean success = true;
    private String errMsg;
    private Map<String, Object> personParams;
    private Map<String, Object> delPersonParams;
    private List<PersonBean> personList;
    private List<EmpBean> empList;
    private List<DepempBean> depempList;
    private Long chgRecordId;

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getBillSource() {
        return billSource;
    }

    public void setBillSource(String billSource) {
        this.billSource = billSource;
    }

    public Long getChgActionId() {
        return chgActionId;
    }

    public void setChgActionId(Long chgActionId) {
        this.chgActionId = chgActionId;
    }

    public Date getEffectivedate() {
        return effectivedate;
    }

    public void setEffectivedate(Date effectivedate) {
        this.effectivedate = effectivedate;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public Map<String, Object> getPersonParams() {
        return personParams;
    }

    public void setPersonParams(Map<String, Object> personParams) {
        this.personParams = personParams;
    }

    public Map<String, Object> getDelPersonParams() {
        return delPersonParams;
    }

    public void setDelPersonParams(Map<String, Object> delPersonParams) {
        this.delPersonParams = delPersonParams;
    }

    public List<PersonBean> getPersonList() {
        return personList;
    }

    public void setPersonList(List<PersonBean> personList) {
        this.personList = personList;
    }

    public List<EmpBean> getEmpList() {
        return empList;
    }

    public void setEmpList(List<EmpBean> empList) {
        this.empList = empList;
    }

    public List<DepempBean> getDepempList() {
        return depempList;
    }

    public void setDepempList(List<DepempBean> depempList) {
        this.depempList = depempList;
    }

    public Long getChgRecordId() {
        return chgRecordId;
    }

    public void setChgRecordId(Long chgRecordId) {
        this.chgRecordId = chgRecordId;
    }
}
