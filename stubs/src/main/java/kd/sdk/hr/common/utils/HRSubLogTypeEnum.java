/*
 * Stand-in for the host platform: the kinds of business log of the HR apps.
 */
package kd.sdk.hr.common.utils;

public enum HRSubLogTypeEnum {
    TYPE_ONBRD
}
