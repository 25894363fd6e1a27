package kd.hr.hom.common.enums;

/**
 * 入职状态
 */
public enum OnbrdStatusEnum {
    HAS_ONBRD("2");

    private final String value;

    OnbrdStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
