/*
 * Stand-in for the host platform: the result of a rule-engine scene, whether the call succeeded,
 * its error message, and the result maps of the rules that hit, in rule order.
 */
package kd.hr.hbp.common.model.ruleengine;

import java.util.List;
import java.util.Map;

public class SceneResult {

    private final boolean success;
    private final String errorMsg;
    private final List<Map<String, Object>> results;

    public SceneResult(boolean success, String errorMsg, List<Map<String, Object>> results) {
        this.success = success;
        this.errorMsg = errorMsg;
        this.results = results;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<Map<String, Object>> getResults() {
        return results;
    }
}
