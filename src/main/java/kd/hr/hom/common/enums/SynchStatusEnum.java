/*
 * Person-sync status codes held in a bill's synchstatus field, read with getValue(): SYNCH_DOING
 * "1" (in progress), SYNCH_SUCCESS "2" and SYNCH_FAIL "3". A bill is set to "1" before a sync
 * starts (the publisher leaves a "2" bill alone) and to "2" or "3" by the sync callbacks;
 * OnbrdConfirmValidatorServiceImpl refuses to confirm a bill that is still at "1".
 */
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
