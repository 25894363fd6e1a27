/*
 * Declares calls into the rule engine, each naming a scene and a rule and passing input parameters
 * as a map. Single calls return one result map, while batch calls return a list with one map per
 * input. Two overloads also take the name of an output to read.
 */
package kd.hr.hom.business.domain.service.common;

import java.util.List;
import java.util.Map;

import kd.sdk.annotation.SdkDeprecated;

/**
 * 规则引擎工具服务类
 */
public interface IHomRuleEngineService {

    Map<String,Object> callRuleEngine(String sceneNumber, String ruleNumber, Map<String,Object> openParams);

    Map<String,Object> callRuleEngineResult(String sceneNumber, String ruleNumber, Map<String,Object> args);

    @SdkDeprecated
    List<Map<String,Object>> callRuleEngineResultList(String sceneNumber, String ruleNumber, Map<String,Object> args);

    /**
     * Unlike the two-argument form above, also passes an outputs name and a list of Long values
     * alongside the parameter map.
     */
    Map<String,Object> callRuleEngine(String sceneNumber, String ruleNumber, String outputsName,
                                                     List<Long> outputs, Map<String,Object> params);

    List<Map<String,Object>> batchCallRuleEngine(String sceneNumber, String ruleNumber, List<Map<String,Object>> args);

    List<Map<String,Object>> batchCallRuleEngine(String sceneNumber, String ruleNumber, String outputsName, List<Map<String,Object>> args);
}
