/*
 * Stand-in for the host platform: an assignment (employment relation) the change creates, with its
 * new id and the new employment file id.
 */
package kd.sdk.hr.common.bean;

public class DepempBean {

    private Long aDeempId;
    private Long aErfileId;

    public Long getaDeempId() {
        return aDeempId;
    }

    public void setaDeempId(Long aDeempId) {
        this.aDeempId = aDeempId;
    }

    public Long getaErfileId() {
        return aErfileId;
    }

    public void setaErfileId(Long aErfileId) {
        this.aErfileId = aErfileId;
    }
}
