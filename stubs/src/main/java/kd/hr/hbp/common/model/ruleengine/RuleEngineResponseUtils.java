/*
 * Stand-in for the host platform: reads a rule-engine response ({success, errorMsg, data:
 * {results: [result map per rule hit]}}) into a SceneResult; no response counts as a failure.
 */
package kd.hr.hbp.common.model.ruleengine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RuleEngineResponseUtils {

    @SuppressWarnings("unchecked")
    public static SceneResult transferToSceneResult(Map<String, Object> response) {
        if (response == null || !Boolean.TRUE.equals(response.get("success"))) {
            String errorMsg = response == null ? "no response" : String.valueOf(response.get("errorMsg"));
            return new SceneResult(false, errorMsg, new ArrayList<>());
        }
        Map<String, Object> data = (Map<String, Object>) response.get("data");
        List<Map<String, Object>> results = data == null ? null : (List<Map<String, Object>>) data.get("results");
        return new SceneResult(true, null, results == null ? new ArrayList<>() : results);
    }
}
