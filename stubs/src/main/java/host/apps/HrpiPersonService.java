/*
 * Stand-in for the host platform: the person app's IHRPIPersonService (app hrpi).
 * getUserIdByPersonInfo maps the person ids under "person" to their platform users, from
 * hrpi_person.user: data is person id -> {user: user id}, only for persons that have a user.
 */
package host.apps;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import host.Store;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class HrpiPersonService {

    public Map<String, Object> getUserIdByPersonInfo(Map<String, List<Long>> personInfo) {
        Map<Long, Map<String, Object>> data = new LinkedHashMap<>();
        List<Long> personIds = personInfo.get("person");
        if (personIds != null && !personIds.isEmpty()) {
            for (DynamicObject person : Store.get().query("hrpi_person", new QFilter[] {new QFilter("id", "in", personIds)})) {
                Object userId = person.get("user.id");
                if (userId != null) {
                    Map<String, Object> user = new HashMap<>();
                    user.put("user", userId);
                    data.put((Long) person.getPkValue(), user);
                }
            }
        }
        Map<String, Object> result = new HashMap<>();
        result.put("success", true);
        result.put("data", data);
        return result;
    }
}
