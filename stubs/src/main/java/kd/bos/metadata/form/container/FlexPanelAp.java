/*
 * Stand-in for the host platform: the flex panel of a form layout; only named by the code.
 */
package kd.bos.metadata.form.container;

public class FlexPanelAp {
}
