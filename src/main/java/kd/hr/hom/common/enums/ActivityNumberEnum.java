/*
 * An enum for onboarding activity codes that has no constants yet. It is only the parameter type of
 * the IActivityDomainService overloads batchConsentTask, autoConsentTask and getActivityHandlerMap,
 * which ActivityDomainServiceImpl does not implement (they throw UnsupportedOperationException), so
 * the only value a caller can pass is null.
 */
package kd.hr.hom.common.enums;

/**
 * 入职活动编码
 */
public enum ActivityNumberEnum {
}
