/*
 * Stand-in for the host platform: an employee the change creates (its new id).
 */
package kd.sdk.hr.common.bean;

public class EmpBean {

    private Long aEmpId;

    public Long getaEmpId() {
        return aEmpId;
    }

    public void setaEmpId(Long aEmpId) {
        this.aEmpId = aEmpId;
    }
}
