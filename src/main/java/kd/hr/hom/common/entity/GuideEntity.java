/*
 * An empty placeholder, with no fields or methods, for a guide item of the mobile onboarding pages.
 * It exists so that IMobCommonAppService.showGuideDetail, which takes one, compiles; this module
 * neither implements that method nor creates an instance.
 */
package kd.hr.hom.common.entity;

public class GuideEntity {
}
