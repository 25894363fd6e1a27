/*
 * Stand-in for the host platform: the parameters to show a form (named by the module's interfaces; no job uses it).
 */
package kd.bos.form;

public class FormShowParameter {
}
