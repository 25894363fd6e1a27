/*
 * Stand-in for the host platform: the blacklist app's query service. Each request (name,
 * certificate type "cardtype" and number "cardnumber", phone, email; only the values given) is
 * matched against the blacklist entries in the store (hrcs_blacklist); the answer holds, under the
 * request's key, the first matching entry's reason, remark, managing org, adder and add time. A
 * request without values matches nothing.
 */
package host.apps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.Store;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRObjectUtils;

public class HrcsBlackListService {

    public Map<String, Object> queryBlackList(Map<String, Object> params) {
        Map<String, Object> answer = new HashMap<>(params.size());
        params.forEach((key, param) -> {
            List<QFilter> filters = new ArrayList<>();
            ((Map<?, ?>) param).forEach((field, value) -> {
                if (!HRObjectUtils.isEmpty(value)) {
                    filters.add(new QFilter("cardtype".equals(field) ? "cardtype.id" : field.toString(), "=", value));
                }
            });
            List<DynamicObject> entries = filters.isEmpty() ? new ArrayList<>()
                : Store.get().query("hrcs_blacklist", filters.toArray(new QFilter[0]));
            if (!entries.isEmpty()) {
                DynamicObject entry = entries.get(0);
                Map<String, Object> match = new HashMap<>(8);
                match.put("toreason", entry.getString("toreason"));
                match.put("reasondetail", entry.getString("reasondetail"));
                match.put("adminororg", entry.getString("adminororg.name"));
                match.put("creator", entry.getString("creator.name"));
                match.put("createtime", HRDateTimeUtils.format(entry.getDate("createtime"), "yyyy-MM-dd HH:mm:ss"));
                answer.put(key, match);
            }
        });
        return answer;
    }
}
