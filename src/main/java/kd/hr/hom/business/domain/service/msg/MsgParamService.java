/*
 * Declares sending one message template for one onboarding bill; SmsMsgParamServiceImpl is the SMS
 * implementation. By default beforeCheck returns true (do not send) when the template's channel is
 * blank or missing from a non-empty message_channel config, and getMessageText renders the template
 * for the bill through MessageTemplateParser (an empty map for new-channel templates).
 */
package kd.hr.hom.business.domain.service.msg;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hom.business.application.utils.SendMessageUtil;
import kd.hr.hom.business.domain.service.impl.common.MessageTemplateParser;

/**
 * 发送消息参数服务
 */
public interface MsgParamService {

    boolean sendMessage(Map<String, List<String>> targetMap, DynamicObject templateDyn, DynamicObject onbrdBill,
        Map<String, String> paramMap);

    /**
     * 前置校验：模板的消息渠道不可用时返回true
     */
    default boolean beforeCheck(DynamicObject templateDyn, DynamicObject onbrdBill) {
        return !SendMessageUtil.getMsgChannel(templateDyn.getString("msgchannel"));
    }

    /**
     * 解析消息模板文本
     */
    default Map<String, String> getMessageText(DynamicObject templateDyn, Long billId, Map<String, String> paramMap) {
        return MessageTemplateParser.parserMessageTplNew(templateDyn.getString("number"), billId, paramMap, templateDyn);
    }
}
