/*
 * Stand-in for the host platform: the orgs a user has a permission in (named by the module's interfaces; no job uses it).
 */
package kd.bos.permission.api;

public class HasPermOrgResult {
}
