/*
 * Stand-in for the host platform: the staffing (headcount) service. Each org's headcount plan is a
 * row in the store (haos_staff: org, staffcount, usecount). It answers the free headcount of the
 * orgs that have a plan, and records one used headcount per confirmed onboarding, refusing (false)
 * when the org's plan is full; an org without a plan is not controlled (true).
 */
package host.apps;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.Store;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class HaosStaffService {

    public Map<Long, Integer> queryFreeCount(Collection<Long> orgIds) {
        Map<Long, Integer> freeCounts = new HashMap<>(orgIds.size());
        for (DynamicObject plan : Store.get().query("haos_staff", new QFilter[]{new QFilter("org.id", "in", orgIds)})) {
            freeCounts.put(plan.getLong("org.id"), plan.getInt("staffcount") - plan.getInt("usecount"));
        }
        return freeCounts;
    }

    public Map<String, Boolean> useStaff(Map<String, Long> billOrgIds) {
        Map<String, Boolean> answer = new HashMap<>(billOrgIds.size());
        billOrgIds.forEach((billId, orgId) -> {
            List<DynamicObject> plans = Store.get().query("haos_staff", new QFilter[]{new QFilter("org.id", "=", orgId)});
            if (plans.isEmpty()) {
                answer.put(billId, Boolean.TRUE);
                return;
            }
            DynamicObject plan = plans.get(0);
            boolean free = plan.getInt("usecount") < plan.getInt("staffcount");
            if (free) {
                plan.set("usecount", plan.getInt("usecount") + 1);
                Store.get().save(plan);
            }
            answer.put(billId, free);
        });
        return answer;
    }
}
