/*
 * Stand-in for the host platform: discards person-file records. The parameters name, per entity,
 * the ids to discard (besides the eventId); the records are deleted from the store.
 */
package kd.sdk.hr.hspm.business.service;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import host.Store;
import kd.bos.orm.query.QFilter;

public class AttacheHandlerService {

    private static final AttacheHandlerService INSTANCE = new AttacheHandlerService();

    public static AttacheHandlerService getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> invokeDiscardBO(Map<String, Object> params) {
        int discarded = 0;
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof Collection) {
                discarded += Store.get().delete(entry.getKey(),
                    new QFilter[] {new QFilter("id", "in", entry.getValue())});
            }
        }
        Map<String, Object> result = new HashMap<>();
        result.put("success", Boolean.TRUE);
        result.put("discarded", discarded);
        return result;
    }
}
