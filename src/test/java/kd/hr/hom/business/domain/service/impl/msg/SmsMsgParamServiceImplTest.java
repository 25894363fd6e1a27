/*
 * Checks SmsMsgParamServiceImpl.sendMessage with the SMS whitelist switched on: only target phones
 * on the list are sent to. A new-channel template passes values from bill 2001 as SMS variables,
 * while an old-channel one sends the rendered text. Sent messages are read back from
 * MessageCenterServiceHelper.getSentMessages.
 */
package kd.hr.hom.business.domain.service.impl.msg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.TestHost;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;
import kd.bos.workflow.engine.msg.info.MessageInfo;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hom.business.domain.repository.common.HomCommonRepository;

class SmsMsgParamServiceImplTest {

    private final SmsMsgParamServiceImpl service = new SmsMsgParamServiceImpl();
    /**
     * Two target phones; whitelisting only the second shows the filter at work.
     */
    private final Map<String, List<String>> target = Collections.singletonMap("phone", Arrays.asList("13800000001", "13800000002"));
    private final Map<String, String> params = Collections.singletonMap("phone", "13800000001");
    private DynamicObject bill;

    @BeforeEach
    void setUp() {
        TestHost.start(501L, 1001L, "msg-data.json");
        // Bill 2001 from hom_onbrdbilltpl supplies the values for both channels.
        bill = new HRBaseServiceHelper("hom_onbrdbilltpl").loadSingle(2001L);
    }

    private static DynamicObject template(String number) {
        return HomCommonRepository.queryDynamicObjectByNumber("msg_template", "", number);
    }

    /**
     * Turns the whitelist on through TestHost config and sets its list string; each test passes
     * one number.
     */
    private static void whitelist(String list) {
        TestHost.setConfig("sms_whitelist_enable", "true");
        TestHost.setConfig("sms_whitelist_str", list);
    }

    @Test
    void newChannelSendsTheWhitelistedPhonesWithTheRecordsVariables() {
        whitelist("13800000002");
        // The first sent message is checked: type sms, only the whitelisted phone, and variables
        // taken from the bill.
        assertTrue(service.sendMessage(target, template("hom_sms_01"), bill, params));
        MessageInfo sms = MessageCenterServiceHelper.getSentMessages().get(0);
        assertEquals("sms", sms.getNotifyType());
        assertEquals(Collections.singletonList("13800000002"), sms.getParams().get("phone"));
        assertEquals("赵六", sms.getSmsVariables().get("name"));
        assertEquals("http://localhost/mobile/onbrd?id=2001&sourceAppId=1060_S&sourceKey=801", sms.getSmsVariables().get("url"));
    }

    @Test
    void oldChannelSendsTheRenderedContentToTheWhitelistedPhones() {
        whitelist("13800000002");
        // The old channel renders the same text MessageTemplateParserTest expects for hom_sms_02.
        assertTrue(service.sendMessage(target, template("hom_sms_02"), bill, params));
        MessageInfo sms = MessageCenterServiceHelper.getSentMessages().get(0);
        assertEquals("赵六您好，请于2024-05-06到总部报到：http://localhost/mobile/onbrd?id=2001&sourceAppId=1060_S&sourceKey=801",
            sms.getContent());
        assertEquals(Collections.singletonList("13800000002"), sms.getParams().get("phone"));
        // The filtered phone list is also set under model_phone, and placeholder values such as
        // a.org.name are copied into the params.
        assertEquals(Collections.singletonList("13800000002"), sms.getParams().get("model_phone"));
        assertEquals("总部", sms.getParams().get("a.org.name"));
    }

    @Test
    void disabledChannelOrNoWhitelistedPhoneSendsNothing() {
        // sendMessage returns true even when nothing goes out: first for hom_mail_01, then for
        // hom_sms_01 with no target phone whitelisted.
        assertTrue(service.sendMessage(target, template("hom_mail_01"), bill, params));
        whitelist("13900000000");
        assertTrue(service.sendMessage(target, template("hom_sms_01"), bill, params));
        assertEquals(0, MessageCenterServiceHelper.getSentMessages().size());
    }
}
