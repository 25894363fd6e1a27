/*
 * Stand-in for the host platform: the status a form is opened in (named by the module's interfaces; no job uses it).
 */
package kd.bos.bill;

public enum OperationStatus {
}
