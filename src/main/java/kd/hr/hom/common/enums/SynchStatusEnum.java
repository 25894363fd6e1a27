package kd.hr.hom.common.enums;

/**
 * 人员同步状态
 */
public enum SynchStatusEnum {
    SYNCH_DOING("1"),
    SYNCH_SUCCESS("2"),
    SYNCH_FAIL("3");

    private final String value;

    SynchStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
