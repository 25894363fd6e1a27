/*
 * Wraps calls to the rule engine that the brm service exposes as IBRMRuleService. Single calls
 * build one request map from bizApp, sceneNumber and buNumber, plus optional policy ids and input
 * parameters. The short overloads fix bizApp to "hom". The Result and ResultList variants reuse
 * the raw call, convert its response to a scene result, and then pull out either one map or a
 * list. Batch calls send a shared base request together with the unchanged list of per-item
 * inputs.
 */
package kd.hr.hom.business.domain.service.impl.common;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.model.ruleengine.RuleEngineResponseUtils;
import kd.hr.hom.business.domain.service.common.IHomRuleEngineService;
import kd.hr.hom.common.util.SceneResultUtil;

public class HomRuleEngineServiceImpl implements IHomRuleEngineService {
  private static final Log LOGGER = LogFactory.getLog(HomRuleEngineServiceImpl.class);

  @Override
  public Map<String, Object> callRuleEngine(String sceneNumber,
      String buNumber, Map<String, Object> inputParams) {
    // Passing null policy ids means the executePolicyIds key is never added to the request for
    // this overload.
    return callRuleEngine("hom",sceneNumber, buNumber, null, inputParams);
  }

  @Override
  public Map<String, Object> callRuleEngineResult(String sceneNumber,
      String buNumber, Map<String, Object> inputParams) {
    Map<String, Object> ruleEngineResult = callRuleEngine(sceneNumber, buNumber, inputParams);
    // The raw response map is first converted to a scene result and then reduced to its result
    // map. Both steps depend on the response shape that the remote service returns.
    return SceneResultUtil.getRespResult(RuleEngineResponseUtils.transferToSceneResult(ruleEngineResult));
  }

  @Override
  public List<Map<String, Object>> callRuleEngineResultList(
      String sceneNumber, String buNumber, Map<String, Object> inputParams) {
    Map<String, Object> ruleEngineResult = callRuleEngine(sceneNumber, buNumber, inputParams);
    // Same flow as callRuleEngineResult, except that the scene result is read as a list of result
    // maps.
    return SceneResultUtil.getRespResultList(RuleEngineResponseUtils.transferToSceneResult(ruleEngineResult));
  }

  @Override
  public Map<String, Object> callRuleEngine(String bizApp, String sceneNumber, String buNumber,
      List<Long> executePolicyIds, Map<String, Object> inputParams) {
    // Sized for the five keys this request can hold at most.
    final Map<String, Object> requestMap = Maps.newHashMapWithExpectedSize(5);
    requestMap.put("bizApp", bizApp);
    requestMap.put("sceneNumber", sceneNumber);
    requestMap.put("buNumber", buNumber);
    // A null or empty policy list is left out of the request entirely rather than sent as an empty
    // list. Input parameters are handled the same way below.
    if (!CollectionUtils.isEmpty(executePolicyIds)) {
      requestMap.put("executePolicyIds", executePolicyIds);
    }
    if (!CollectionUtils.isEmpty(inputParams)) {
      requestMap.put("inputParams", inputParams);
    }
    // Logs the whole request, including every input parameter, at info level.
    LOGGER.info("callRuleEngine_inputParams:{}", requestMap);
    // The remote result is cast to a Map. A reply of any other type fails here with a
    // ClassCastException.
    return (Map<String, Object>) HRMServiceHelper.invokeHRMPService("brm", "IBRMRuleService", "callRuleEngine",
        new Object[]{requestMap});
  }

  @Override
  public List<Map<String, Object>> batchCallRuleEngine(String sceneNumber,
      String buNumber, List<Map<String, Object>> inputParamsMapList) {
    return batchCallRuleEngine("hom", sceneNumber, buNumber, inputParamsMapList);
  }

  @Override
  public List<Map<String, Object>> batchCallRuleEngine(String bizApp, String sceneNumber, String buNumber, List<Map<String, Object>> inputParamsMapList){
    // Holds only the three identifying keys. The inputs travel as a separate second argument.
    final Map<String, Object> baseRequestMap = Maps.newHashMapWithExpectedSize(3);
    baseRequestMap.put("bizApp", bizApp);
    baseRequestMap.put("sceneNumber", sceneNumber);
    baseRequestMap.put("buNumber", buNumber);
    // Unlike the single call, the input list is passed through unfiltered, so null or empty lists
    // reach the remote service as they are.
    return (List<Map<String, Object>>) HRMServiceHelper.invokeHRMPService("brm", "IBRMRuleService", "batchCallRuleEngine",
        new Object[]{baseRequestMap, inputParamsMapList});
  }
}
