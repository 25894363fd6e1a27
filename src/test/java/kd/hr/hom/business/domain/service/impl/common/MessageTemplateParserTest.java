/*
 * Checks that msg_template records render against the onboarding records from msg-data.json. The
 * same template, reached through each of MessageTemplateParser's entry points, is expected to give
 * one text, and parserMessageTplParam is expected to give the placeholder values behind it. setUp
 * starts TestHost before every test, so each test reads the same records.
 */
package kd.hr.hom.business.domain.service.impl.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.TestHost;
import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hom.business.domain.repository.common.HomCommonRepository;

class MessageTemplateParserTest {

    /**
     * Login URL that hom_sms_02 is expected to render for record 2001; it is also checked as the
     * mc_url parameter and as the url placeholder.
     */
    private static final String SAFE_URL = "http://localhost/mobile/onbrd?id=2001&sourceAppId=1060_S&sourceKey=801";
    /**
     * Expected full rendering of hom_sms_02 for record 2001: candidate name, effect date as
     * yyyy-MM-dd, org name, then the URL.
     */
    private static final String SMS_TEXT = "赵六您好，请于2024-05-06到总部报到：" + SAFE_URL;

    @BeforeEach
    void setUp() {
        // User 501, org 1001 and the message data file, set before each test.
        TestHost.start(501L, 1001L, "msg-data.json");
    }

    /**
     * Loads the msg_template record with the given number; parser methods take it as their
     * template argument.
     */
    private static DynamicObject template(String number) {
        return HomCommonRepository.queryDynamicObjectByNumber("msg_template", "", number);
    }

    @Test
    void nestedTemplateRendersReferencesDatesAndTheSafeLoginUrl() {
        DynamicObject sms = template("hom_sms_02");
        // The map-returning methods wrap the same rendered text under the single key content.
        assertEquals(SMS_TEXT, MessageTemplateParser.getMessageContext("hom_sms_02", 2001L));
        assertEquals(Collections.singletonMap("content", SMS_TEXT),
            MessageTemplateParser.parserMessageTplNew("hom_sms_02", 2001L, new HashMap<>(), sms));
        // Kept in a variable so the assertion below can read what parserMessageEntity writes back
        // into the caller's map.
        Map<String, Object> params = new HashMap<>();
        assertEquals(Collections.singletonMap("content", SMS_TEXT),
            MessageTemplateParser.parserMessageEntity("hom_sms_02", 2001L, params, sms));
        // parserMessageEntity is expected to store the rendered login URL under mc_url in the map
        // it was given.
        assertEquals(SAFE_URL, params.get("mc_url"));

        // Returns placeholder paths such as a.org.name mapped to their resolved values, not the
        // rendered text.
        Map<String, Object> parsed = MessageTemplateParser.parserMessageTplParam("hom_sms_02", 2001L, new HashMap<>(), sms);
        assertEquals("赵六", parsed.get("a.candidate.name"));
        assertEquals("2024-05-06", parsed.get("a.effectdate"));
        assertEquals("总部", parsed.get("a.org.name"));
        assertEquals(SAFE_URL, parsed.get("url"));

        // 记录上没有的占位符取参数
        Map<String, Object> url = new HashMap<>(Collections.singletonMap("mc_url", "http://x"));
        assertEquals("赵六将于2024-05-06入职，单号ONB-001 http://x",
            MessageTemplateParser.parserMessageEntity("hom_notice_01", 3001L, url, template("hom_notice_01")).get("content"));
        // This form takes no parameter map, so the trailing placeholder renders empty and only the
        // space before it remains; item1 holds the rendered title.
        Tuple<String, String> tuple = MessageTemplateParser.getMessageContextTuple("hom_notice_01", 3001L);
        assertEquals("入职提醒 赵六", tuple.item1);
        assertEquals("赵六将于2024-05-06入职，单号ONB-001 ", tuple.item2);
    }

    @Test
    void plainTemplateRendersEachValue() {
        // hom_notice_02 for record 3002: title in item1, body in item2.
        Tuple<String, String> tuple = MessageTemplateParser.getMessageContextTuple("hom_notice_02", 3002L);
        assertEquals("待办 ONB-002", tuple.item1);
        assertEquals("请处理钱七的入职", tuple.item2);
        // The overload that takes a map gives the same body when the map is empty.
        assertEquals("请处理钱七的入职", MessageTemplateParser.getMessageContext("hom_notice_02", 3002L, new HashMap<>()));
        // a.onbrdid.name follows the onbrdid reference to its name field.
        assertEquals("钱七", MessageTemplateParser.parserMessageTplParam("hom_notice_02", 3002L, new HashMap<>(),
            template("hom_notice_02")).get("a.onbrdid.name"));
    }

    @Test
    void newShortMsgAndMissingTemplatesRenderNothing() {
        DynamicObject sms = template("hom_sms_01");
        // For a template flagged as the new channel, the title is empty and both map methods give
        // empty maps.
        assertTrue(MessageTemplateParser.isNewMsgChannel(sms));
        assertEquals("", MessageTemplateParser.getMessageContextTuple("hom_sms_01", 2001L).item1);
        assertTrue(MessageTemplateParser.parserMessageTplParam("hom_sms_01", 2001L, new HashMap<>(), sms).isEmpty());
        assertTrue(MessageTemplateParser.parserMessageTplNew("hom_sms_01", 2001L, new HashMap<>(), sms).isEmpty());
        // An unknown template number gives an empty string, not null, from both getMessageContext
        // and the tuple form.
        assertEquals("", MessageTemplateParser.getMessageContext("nope", 2001L));
        assertEquals("", MessageTemplateParser.getMessageContextTuple("nope", 2001L).item2);
    }

    @Test
    void unsetReferenceOnTheWayRendersTheFieldName() {
        // 中间引用为空时取字段名，与三段路径一致
        assertEquals("员工name", MessageTemplateParser.getMessageContext("hom_notice_03", 3002L));
        // The tuple form agrees: item1 is the bill number and item2 keeps the literal field name.
        Tuple<String, String> tuple = MessageTemplateParser.getMessageContextTuple("hom_notice_03", 3002L);
        assertEquals("ONB-002", tuple.item1);
        assertEquals("员工name", tuple.item2);
    }
}
