package kd.hr.hom.common.enums;

/**
 * 入职活动编码
 */
public enum ActivityNumberEnum {
}
