/*
 * Stand-in for the host platform: a client callback coming back to the form, by name.
 */
package kd.bos.form.events;

public class ClientCallBackEvent {

    private final String name;

    public ClientCallBackEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
