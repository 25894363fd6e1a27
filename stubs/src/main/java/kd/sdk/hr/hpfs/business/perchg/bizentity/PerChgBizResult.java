/*
 * Stand-in for the host platform: the result of one bill's person change, as the person file answers it.
 */
package kd.sdk.hr.hpfs.business.perchg.bizentity;

import java.util.Map;

public class PerChgBizResult {

    private Long billId;
    private Boolean success;
    private Long recordId;
    private String errMsg;
    private Long msgSynActionId;
    private Long newPersonId;
    private Long newEmployeeId;
    private Long newDepEmpId;
    private Long newErfileId;
    private Map<String, Object> extendContent;

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public Long getMsgSynActionId() {
        return msgSynActionId;
    }

    public void setMsgSynActionId(Long msgSynActionId) {
        this.msgSynActionId = msgSynActionId;
    }

    public Long getNewPersonId() {
        return newPersonId;
    }

    public void setNewPersonId(Long newPersonId) {
        this.newPersonId = newPersonId;
    }

    public Long getNewEmployeeId() {
        return newEmployeeId;
    }

    public void setNewEmployeeId(Long newEmployeeId) {
        this.newEmployeeId = newEmployeeId;
    }

    public Long getNewDepEmpId() {
        return newDepEmpId;
    }

    public void setNewDepEmpId(Long newDepEmpId) {
        this.newDepEmpId = newDepEmpId;
    }

    public Long getNewErfileId() {
        return newErfileId;
    }

    public void setNewErfileId(Long newErfileId) {
        this.newErfileId = newErfileId;
    }

    public Map<String, Object> getExtendContent() {
        return extendContent;
    }

    public void setExtendContent(Map<String, Object> extendContent) {
        this.extendContent = extendContent;
    }
}
