/*
 * Stand-in for the host platform: a validation result (named by the module's interfaces; no job uses it).
 */
package kd.sdk.hr.common.entity;

public class ValidResult {
}
