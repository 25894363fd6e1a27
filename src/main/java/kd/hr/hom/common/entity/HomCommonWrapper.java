/*
 * An empty placeholder, with no fields or methods, for a wrapped onboarding bill. It appears only
 * as the element type of List parameters of IOnbrdInfoInitService (initFieldValue, initJobInfos,
 * syncInfoToHcf, initBillInfo), which nothing in this module implements.
 */
package kd.hr.hom.common.entity;

public class HomCommonWrapper {
}
