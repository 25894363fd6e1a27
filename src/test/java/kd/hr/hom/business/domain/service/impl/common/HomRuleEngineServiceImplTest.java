/*
 * Tests the rule engine service on the msg-data fixture for scene hom_activity_msg. With business
 * unit BU01, enrollstatus 1 hits two templates, 2 hits one and 3 hits none. BU02 and an unknown
 * scene have no rule coverage. The single-result, list, raw-response, policy-limited and batch
 * calls are compared through the templatenumber of each result.
 */
package kd.hr.hom.business.domain.service.impl.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.TestHost;
import kd.hr.hbp.common.model.ruleengine.RuleEngineResponseUtils;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.hr.hom.business.domain.service.common.IHomRuleEngineService;
import kd.hr.hom.common.util.SceneResultUtil;

class HomRuleEngineServiceImplTest {

    private static final String SCENE = "hom_activity_msg";

    private final IHomRuleEngineService service = ServiceFactory.getService(IHomRuleEngineService.class);

    @BeforeEach
    void setUp() {
        TestHost.start(501L, 1001L, "msg-data.json");
    }

    /**
     * Inputs differ only in enrollment status; the org stays fixed at 1001.
     */
    private static Map<String, Object> input(String enrollStatus) {
        Map<String, Object> input = new HashMap<>();
        input.put("enrollstatus", enrollStatus);
        input.put("org", 1001L);
        return input;
    }

    /**
     * Turns a raw engine response into a scene result and lists each result's templatenumber in
     * order.
     */
    private static List<Object> templates(Map<String, Object> response) {
        return SceneResultUtil.getRespResultList(RuleEngineResponseUtils.transferToSceneResult(response)).stream()
            .map(result -> result.get("templatenumber")).collect(Collectors.toList());
    }

    @Test
    void answersTheResultsOfTheRulesThatHit() {
        // The single form gives the first hit only, while the list form gives every hit in rule
        // order.
        assertEquals("hom_notice_01", service.callRuleEngineResult(SCENE, "BU01", input("1")).get("templatenumber"));
        assertEquals(Arrays.asList("hom_notice_01", "hom_notice_02"), service.callRuleEngineResultList(SCENE, "BU01", input("1"))
            .stream().map(result -> result.get("templatenumber")).collect(Collectors.toList()));
        assertEquals(Collections.singletonList("hom_notice_02"), templates(service.callRuleEngine(SCENE, "BU01", input("2"))));
        // 只执行指定的策略
        assertEquals(Collections.singletonList("hom_notice_02"),
            templates(service.callRuleEngine("hom", SCENE, "BU01", Collections.singletonList(9003L), input("1"))));
    }

    @Test
    void batchAnswersOnePerInput() {
        List<Map<String, Object>> inputs = Arrays.asList(input("1"), input("3"));
        // Both batch overloads, with and without the app number, give one response per input in
        // input order; status 3 hits nothing and gives an empty list.
        for (List<Map<String, Object>> responses : Arrays.asList(service.batchCallRuleEngine(SCENE, "BU01", inputs),
            service.batchCallRuleEngine("hom", SCENE, "BU01", inputs))) {
            assertEquals(2, responses.size());
            assertEquals(Arrays.asList("hom_notice_01", "hom_notice_02"), templates(responses.get(0)));
            assertTrue(templates(responses.get(1)).isEmpty());
        }
    }

    @Test
    void uncoveredSceneGivesNoResult() {
        // Without coverage the raw response carries success false, while the result forms give
        // empty collections rather than null.
        assertEquals(Boolean.FALSE, service.callRuleEngine(SCENE, "BU02", input("1")).get("success"));
        assertTrue(service.callRuleEngineResult(SCENE, "BU02", input("1")).isEmpty());
        assertTrue(service.callRuleEngineResultList("other_scene", "BU01", input("1")).isEmpty());
    }
}
