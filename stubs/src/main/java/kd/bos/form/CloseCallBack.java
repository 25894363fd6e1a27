/*
 * Stand-in for the host platform: a callback when a form closes (named by the module's interfaces; no job uses it).
 */
package kd.bos.form;

public class CloseCallBack {
}
