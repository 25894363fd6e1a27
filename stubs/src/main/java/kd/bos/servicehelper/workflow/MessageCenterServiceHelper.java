/*
 * Stand-in for the host platform: the message center. It records each message it is given
 * (recipients, title, content, params, ...) and answers success with the number of messages taken.
 */
package kd.bos.servicehelper.workflow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.workflow.engine.msg.info.MessageInfo;

public class MessageCenterServiceHelper {

    private static final List<MessageInfo> SENT = new ArrayList<>();

    public static synchronized Map<String, Object> batchSendMessages(List<MessageInfo> messages) {
        SENT.addAll(messages);
        Map<String, Object> result = new HashMap<>();
        result.put("success", true);
        result.put("data", messages.size());
        return result;
    }

    /** The messages sent so far, in order. */
    public static synchronized List<MessageInfo> getSentMessages() {
        return new ArrayList<>(SENT);
    }

    public static synchronized void clear() {
        SENT.clear();
    }
}
