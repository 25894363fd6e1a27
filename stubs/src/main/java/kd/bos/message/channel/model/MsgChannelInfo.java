/*
 * Stand-in for the host platform: a message channel (its number and its category, e.g.
 * "newshortMsg" for the new SMS channels), read from the host's msg_channel rows.
 */
package kd.bos.message.channel.model;

public class MsgChannelInfo {

    private final String number;
    private final String category;

    public MsgChannelInfo(String number, String category) {
        this.number = number;
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public String toString() {
        return number + "(" + category + ")";
    }
}
