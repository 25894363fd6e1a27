/*
 * An empty placeholder, with no fields or methods, for an entry of the mobile accept page. It
 * exists so that IMobCommonAppService.shwowAcceptView, which takes a List of it, compiles; this
 * module neither implements that method nor creates an instance.
 */
package kd.hr.hom.common.entity;

public class AcceptManageEntity {
}
