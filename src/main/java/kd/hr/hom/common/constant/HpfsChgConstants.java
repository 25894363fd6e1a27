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
