/*
 * Stand-in for the host platform: one bill of a person-change request: the bill, its effect date, change action and dataRow (entity name -> record ids).
 */
package kd.sdk.hr.hpfs.business.perchg.bizentity;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class PerChgBizInfo {

    private Long billId;
    private String billNo;
    private Date bsed;
    private String billSource;
    private Long actionId;
    private Long oldEmployeeId;
    private Long oldPersonId;
    private Map<String, List<Long>> dataRow;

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

    public Date getBsed() {
        return bsed;
    }

    public void setBsed(Date bsed) {
        this.bsed = bsed;
    }

    public String getBillSource() {
        return billSource;
    }

    public void setBillSource(String billSource) {
        this.billSource = billSource;
    }

    public Long getActionId() {
        return actionId;
    }

    public void setActionId(Long actionId) {
        this.actionId = actionId;
    }

    public Long getOldEmployeeId() {
        return oldEmployeeId;
    }

    public void setOldEmployeeId(Long oldEmployeeId) {
        this.oldEmployeeId = oldEmployeeId;
    }

    public Long getOldPersonId() {
        return oldPersonId;
    }

    public void setOldPersonId(Long oldPersonId) {
        this.oldPersonId = oldPersonId;
    }

    public Map<String, List<Long>> getDataRow() {
        return dataRow;
    }

    public void setDataRow(Map<String, List<Long>> dataRow) {
        this.dataRow = dataRow;
    }
}
