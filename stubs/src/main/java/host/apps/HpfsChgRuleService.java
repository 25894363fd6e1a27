/*
 * Stand-in for the host platform: the person file's change rules (IHPFSNewChgService and
 * IHPFSPersonChgService) over the rules in the store (hpfs_chgrule: a rule of a change action for
 * one rule entity). The new service answers action id -> rule entity -> rules; the older one
 * answers per action a list whose second element holds that map, after the action itself.
 */
package host.apps;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import host.Store;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class HpfsChgRuleService {

    public Map<String, Object> getNewChgRuleByActionIds(List<Long> actionIds) {
        return answer(new HashMap<>(rules(actionIds)));
    }

    public Map<String, Object> getChgRuleByActionIds(List<Long> actionIds) {
        Map<Long, Object> data = new HashMap<>();
        rules(actionIds).forEach((actionId, rules) -> {
            Map<String, DynamicObjectCollection> action = new HashMap<>();
            action.put("hpfs_chgaction", new DynamicObjectCollection(
                Arrays.asList(Store.get().loadById("hpfs_chgaction", actionId))));
            data.put(actionId, Arrays.asList(action, rules));
        });
        return answer(data);
    }

    private static Map<Long, Map<String, DynamicObjectCollection>> rules(List<Long> actionIds) {
        Map<Long, Map<String, DynamicObjectCollection>> rules = new LinkedHashMap<>();
        for (DynamicObject rule : Store.get().query("hpfs_chgrule",
            new QFilter[] {new QFilter("chgaction.id", "in", actionIds)})) {
            rules.computeIfAbsent(rule.getLong("chgaction.id"), id -> new LinkedHashMap<>())
                .computeIfAbsent(rule.getString("ruleentity"), entity -> new DynamicObjectCollection()).add(rule);
        }
        return rules;
    }

    private static Map<String, Object> answer(Map<Long, Object> data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("data", data);
        answer.put("errorMsg", null);
        return answer;
    }
}
