/*
 * Holds the change-action ids of the two onboarding kinds, as long values: 1010 for regular and
 * 1020 for intern onboarding. PersonFileIntegrateServiceImpl publishes the onboarding-confirmed
 * message only for a bill whose affaction id is one of them and skips any other action.
 */
package kd.hr.hom.common.constant;

/**
 * 入职异动动作
 */
public class HpfsChgConstants {

    /** 正式入职 */
    public static final long CHANGE_ACTION_ID_FORMAL = 1010L;

    /** 实习入职 */
    public static final long CHANGE_ACTION_ID_INTERN = 1020L;
}
