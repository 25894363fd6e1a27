/*
 * Exercises SendMessageUtil on the msg-data fixture and reads every send back through
 * MessageCenterServiceHelper.getSentMessages, in send order. Activity records are sent with the
 * templates the rule engine picks. DTOs built by buildBaseMessageDTO go through sendMessage, which
 * resolves the template, fills variables from the record and narrows recipients by the SMS
 * whitelist config. sendMessageByTemplate maps person ids to user ids and respects the configured
 * message channels.
 */
package kd.hr.hom.business.application.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.TestHost;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;
import kd.bos.workflow.engine.msg.info.MessageInfo;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hom.business.domain.repository.common.HomCommonRepository;
import kd.hr.hom.common.entity.MessageDTO;
import kd.hr.hom.common.enums.RuleEngineSceneNumberEnum;

class SendMessageUtilTest {

    /**
     * Expected url variable for record 2001, carrying the record id, source app and source key.
     */
    private static final String SAFE_URL = "http://localhost/mobile/onbrd?id=2001&sourceAppId=1060_S&sourceKey=801";

    @BeforeEach
    void setUp() {
        TestHost.start(501L, 1001L, "msg-data.json");
    }

    /** 开启短信白名单 */
    private static void whitelist(String list) {
        // The list is comma separated and may mix user ids and phone numbers.
        TestHost.setConfig("sms_whitelist_enable", "true");
        TestHost.setConfig("sms_whitelist_str", list);
    }

    @Test
    void noticePerRecordWithTheTemplateTheRulesPick() {
        // Each record is loaded through the activity info helper in id order, which fixes the
        // order of the sent messages.
        DynamicObject[] records = Stream.of(3001L, 3002L, 3003L, 3004L)
            .map(new HRBaseServiceHelper("hom_activityinfo")::loadSingle).toArray(DynamicObject[]::new);
        SendMessageUtil.sendMessageWithUrl(records, Arrays.asList(501L, 502L), RuleEngineSceneNumberEnum.ACTIVITY_MSG);

        // 3003 关闭了任务开关，3004 的业务单元没有规则
        List<MessageInfo> sent = MessageCenterServiceHelper.getSentMessages();
        assertEquals(2, sent.size());
        String url = sent.get(0).getContentUrl();
        // The content URL is rebuilt on the host root with cooperationId and billId parameters and
        // appended to the template text.
        assertTrue(url.startsWith("http://localhost/?") && url.contains("cooperationId=3001") && url.contains("billId=2001"), url);
        assertEquals("hom_notice_01", sent.get(0).getTemplateNumber());
        assertEquals("入职提醒 赵六", sent.get(0).getMessageTitle().getLocaleValue());
        assertEquals("赵六将于2024-05-06入职，单号ONB-001 " + url, sent.get(0).getContent());
        // Every user id passed in is kept as the message's recipients.
        assertEquals(Arrays.asList(501L, 502L), sent.get(0).getUserIds());
        assertEquals("hom_notice_02", sent.get(1).getTemplateNumber());
        assertEquals("待办 ONB-002", sent.get(1).getMessageTitle().getLocaleValue());
        assertEquals("请处理钱七的入职", sent.get(1).getContent());
    }

    @Test
    void newShortMsgTakesItsVariablesFromTheRecord() {
        // No user receivers, only a phone param, so the template's SMS settings are used.
        MessageDTO dto = SendMessageUtil.buildBaseMessageDTO(2001L, "hom_sms_01", null, "ONB-001", "");
        dto.setParams(Collections.singletonMap("phone", Collections.singletonList("13800000001")));
        assertTrue(SendMessageUtil.sendMessage(dto));

        MessageInfo sms = MessageCenterServiceHelper.getSentMessages().get(0);
        // The SMS template and variables come from record 2001 and the template, not from the DTO.
        assertEquals("SMS_001", sms.getSmsTemplate());
        Map<String, String> variables = new HashMap<>();
        variables.put("name", "赵六");
        variables.put("url", SAFE_URL);
        variables.put("org", "总部");
        variables.put("sign", "HR");
        assertEquals(variables, sms.getSmsVariables());
        assertEquals("入职通知", sms.getMessageTitle().getLocaleValue());
        assertEquals("请完成入职资料", sms.getContent());
    }

    @Test
    void whitelistNarrowsTheRecipientsAndNothingIsSentWithoutRecipientsOrTemplate() {
        MessageDTO dto = SendMessageUtil.buildBaseMessageDTO(3001L, "hom_notice_01", Arrays.asList(501L, 502L), "ONB-001", "");
        // A missing receiver list or an unknown template number still returns true but sends
        // nothing, so the return value does not mean a message went out.
        assertTrue(SendMessageUtil.sendMessage(SendMessageUtil.buildBaseMessageDTO(3001L, "hom_notice_01", null, "", "")));
        assertTrue(SendMessageUtil.sendMessage(SendMessageUtil.buildBaseMessageDTO(3001L, "nope", Arrays.asList(501L), "", "")));
        assertEquals(0, MessageCenterServiceHelper.getSentMessages().size());

        // With the whitelist on, only user 502 of 501 and 502 remains.
        whitelist("502,13800000001");
        assertTrue(SendMessageUtil.sendMessage(dto));
        assertEquals(Collections.singletonList(502L), MessageCenterServiceHelper.getSentMessages().get(0).getUserIds());
        // 模板名作标签
        assertEquals("入职提醒", MessageCenterServiceHelper.getSentMessages().get(0).getMessageTag().getLocaleValue());
        // When no receiver is on the whitelist the send is skipped but still returns true, so the
        // count stays at one.
        dto.setReceiverBosUserIds(Collections.singletonList(501L));
        assertTrue(SendMessageUtil.sendMessage(dto));
        assertEquals(1, MessageCenterServiceHelper.getSentMessages().size());
    }

    @Test
    void byTemplateMapsPersonsToUsersWhereTheChannelIsAllowed() {
        Map<String, String> text = new HashMap<>();
        text.put("msgTitle", "标题");
        text.put("msgContent", "正文");
        DynamicObject notice = HomCommonRepository.queryDynamicObjectByNumber("msg_template", "", "hom_notice_02");
        DynamicObject mail = HomCommonRepository.queryDynamicObjectByNumber("msg_template", "", "hom_mail_01");
        // Persons 701 and 703 map to user 501 alone.
        SendMessageUtil.sendMessageByTemplate(text, "http://u", Arrays.asList(701L, 703L), notice);
        SendMessageUtil.sendMessageByTemplate(3002L, text, null, Arrays.asList(701L, 702L), notice);
        SendMessageUtil.sendMessageByTemplate(3002L, text, null, Collections.singletonList(702L), notice,
            new HashMap<>(Collections.singletonMap("phone", "13800000002")));
        // The mail template send produces nothing while the configured channel excludes mail, so
        // the three messages come from the first three calls, in order.
        SendMessageUtil.sendMessageByTemplate(2001L, text, null, Collections.singletonList(702L), mail, null);

        List<MessageInfo> sent = MessageCenterServiceHelper.getSentMessages();
        assertEquals(3, sent.size());
        assertEquals(Collections.singletonList(501L), sent.get(0).getUserIds());
        assertEquals("标题", sent.get(0).getMessageTitle().getLocaleValue());
        assertEquals("正文", sent.get(0).getContent());
        assertEquals(Arrays.asList(501L, 502L), sent.get(1).getUserIds());
        // With a record id, the record's fields go into params under their query keys, and the
        // extra map's phone is added as model_phone.
        assertEquals("钱七", sent.get(1).getParams().get("a.onbrdid.name"));
        assertEquals("13800000002", sent.get(2).getParams().get("model_phone"));

        // 未配置消息渠道时全部可用
        new HRBaseServiceHelper("hom_config").deleteByFilter(new QFilter[] {new QFilter("number", "=", "message_channel")});
        assertTrue(SendMessageUtil.getMsgChannel("mail"));
        // Numbers map to user ids in order; U503 has no user and is dropped.
        assertEquals(Arrays.asList(501L, 502L), SendMessageUtil.getBosUserIds(Arrays.asList("U501", "U502", "U503")));
    }
}
