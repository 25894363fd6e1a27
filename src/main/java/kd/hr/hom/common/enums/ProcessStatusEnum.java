/*
 * Onboarding process status codes held in a bill's processstatus field, read with getValue(). Only
 * END_PROCESS ("3", process ended) is defined; PersonFileIntegrateServiceImpl sets it, together
 * with the onboarded status, when a person sync succeeds.
 */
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
