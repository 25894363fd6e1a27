/*
 * Reads results out of a rule-engine SceneResult: getRespResultList returns the result maps of all
 * hit rules (the SceneResult's own list, not a copy), and getRespResult the first of them or a new
 * empty map. A failed call is logged as a warning and gives an empty list or map; a null
 * SceneResult throws NullPointerException. HomRuleEngineServiceImpl uses both.
 */
package kd.hr.hom.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.model.ruleengine.SceneResult;

/**
 * 规则引擎场景结果
 */
public class SceneResultUtil {

    private static final Log LOGGER = LogFactory.getLog(SceneResultUtil.class);

    /**
     * 第一条命中规则的结果；未命中或调用失败时为空
     */
    public static Map<String, Object> getRespResult(SceneResult sceneResult) {
        List<Map<String, Object>> results = getRespResultList(sceneResult);
        return results.isEmpty() ? new HashMap<>() : results.get(0);
    }

    /**
     * 所有命中规则的结果；调用失败时为空
     */
    public static List<Map<String, Object>> getRespResultList(SceneResult sceneResult) {
        if (!sceneResult.isSuccess()) {
            LOGGER.warn("SceneResultUtil rule engine failed:{}", sceneResult.getErrorMsg());
            return new ArrayList<>();
        }
        return sceneResult.getResults();
    }
}
