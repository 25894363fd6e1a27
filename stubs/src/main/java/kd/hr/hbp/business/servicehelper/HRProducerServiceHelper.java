/*
 * Stand-in for the host platform: the message producer. It records each published action.
 */
package kd.hr.hbp.business.servicehelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HRProducerServiceHelper {

    private static final List<Map<String, Object>> PUBLISHED = new ArrayList<>();

    public static synchronized void publishAction(Map<String, Object> actionInfo) {
        PUBLISHED.add(actionInfo);
    }

    /** The actions published so far. */
    public static synchronized List<Map<String, Object>> getPublished() {
        return new ArrayList<>(PUBLISHED);
    }

    public static synchronized void clear() {
        PUBLISHED.clear();
    }
}
