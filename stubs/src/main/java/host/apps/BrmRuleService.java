/*
 * Stand-in for the host platform: the rule engine's IBRMRuleService (app brm). It evaluates the
 * rules stored as brm_rule rows for the request's scene and business unit (optionally only the
 * policies named by executePolicyIds): a rule hits when every entry of its JSON condition equals
 * the input parameter of that name, and each hit gives the rule's JSON result map. A scene and
 * business unit without any rule answers a failure.
 */
package host.apps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import host.Store;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BrmRuleService {

    @SuppressWarnings("unchecked")
    public Map<String, Object> callRuleEngine(Map<String, Object> request) {
        return evaluate(request, (Map<String, Object>) request.get("inputParams"));
    }

    public List<Map<String, Object>> batchCallRuleEngine(Map<String, Object> baseRequest,
        List<Map<String, Object>> inputParamsList) {
        List<Map<String, Object>> responses = new ArrayList<>();
        if (inputParamsList != null) {
            inputParamsList.forEach(inputParams -> responses.add(evaluate(baseRequest, inputParams)));
        }
        return responses;
    }

    private Map<String, Object> evaluate(Map<String, Object> request, Map<String, Object> inputParams) {
        QFilter filter = new QFilter("scene", "=", request.get("sceneNumber"))
            .and("bunumber", "=", request.get("buNumber"));
        if (request.get("executePolicyIds") != null) {
            filter.and("id", "in", request.get("executePolicyIds"));
        }
        List<DynamicObject> rules = Store.get().query("brm_rule", new QFilter[] {filter});
        Map<String, Object> response = new HashMap<>();
        if (rules.isEmpty()) {
            response.put("success", false);
            response.put("errorMsg", "no rule for scene " + request.get("sceneNumber") + " and business unit "
                + request.get("buNumber"));
            return response;
        }
        List<Map<String, Object>> results = new ArrayList<>();
        for (DynamicObject rule : rules) {
            JSONObject condition = JSON.parseObject(rule.getString("condition"));
            boolean hit = condition == null || condition.entrySet().stream().allMatch(entry -> inputParams != null
                && String.valueOf(entry.getValue()).equals(String.valueOf(inputParams.get(entry.getKey()))));
            if (hit) {
                results.add(JSON.parseObject(rule.getString("result")));
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("sceneNumber", request.get("sceneNumber"));
        data.put("results", results);
        response.put("success", true);
        response.put("data", data);
        return response;
    }
}
