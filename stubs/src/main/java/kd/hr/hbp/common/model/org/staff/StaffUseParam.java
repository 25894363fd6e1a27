/*
 * Stand-in for the host platform: the staffing use parameters (named by the module's interfaces; no job uses it).
 */
package kd.hr.hbp.common.model.org.staff;

public class StaffUseParam {
}
