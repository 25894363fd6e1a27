/*
 * Stand-in for the host platform: a person the change creates (its new id).
 */
package kd.sdk.hr.common.bean;

public class PersonBean {

    private Long aPersonId;

    public Long getaPersonId() {
        return aPersonId;
    }

    public void setaPersonId(Long aPersonId) {
        this.aPersonId = aPersonId;
    }
}
