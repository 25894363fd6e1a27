/*
 * Onboarding status codes held in a bill's enrollstatus field, read with getValue(). Only HAS_ONBRD
 * ("2", onboarded) is defined: PersonFileIntegrateServiceImpl sets it when a person sync succeeds,
 * and OnbrdConfirmValidatorServiceImpl refuses to confirm a bill that already has it.
 */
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
