package kd.hr.hom.common.enums;

/**
 * 入职流程状态
 */
public enum ProcessStatusEnum {
    END_PROCESS("3");

    private final String value;

    ProcessStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
