/*
 * Sends an onboarding SMS through the message center for one template and one onboarding bill. A
 * pre-check can cancel sending, and then the target phones are narrowed by the system SMS
 * whitelist. After that the code takes one of two paths. In new channel mode, SendMessageUtil
 * fills the MessageInfo. In the older mode, content and parameters come from the template parser
 * and the caller's paramMap. The method returns false only when building the text or sending
 * throws, or when the new-mode result explicitly reports failure.
 */
package kd.hr.hom.business.domain.service.impl.msg;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;
import kd.bos.workflow.engine.msg.info.MessageInfo;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hom.business.application.utils.SendMessageUtil;
import kd.hr.hom.business.domain.service.impl.common.MessageTemplateParser;
import kd.hr.hom.business.domain.service.msg.MsgParamService;

/**
 * Description 发送消息参数服务-短信消息发送相关
 */
public class SmsMsgParamServiceImpl implements MsgParamService {
    private static final Log logger = LogFactory.getLog(SmsMsgParamServiceImpl.class);

    @Override
    public boolean sendMessage(Map<String, List<String>> targetMap, DynamicObject templateDyn,
                               DynamicObject onbrdBill, Map<String, String> paramMap) {
        //前置校验（如消息渠道是否开启）
        if (beforeCheck(templateDyn, onbrdBill)) {
            // When beforeCheck returns true, nothing is sent and the method still reports success.
            logger.info("消息渠道禁用{0}", templateDyn.getString("msgchannel"));
            return true;
        }

        //按短信白名单过滤手机号
        List<String> phoneList = targetMap.getOrDefault("phone", new ArrayList<>());
        // The whitelist is active only when item1 equals "1". Otherwise every phone passes. When
        // it is active, a phone is kept only if the item2 string contains it as text.
        Tuple<String, String> sysWhiteListConfig = SendMessageUtil.smsWhiteList();
        phoneList = phoneList.stream()
                .filter(phone -> !HRStringUtils.equals(sysWhiteListConfig.item1, "1")
                        || sysWhiteListConfig.item2.contains(phone)).collect(Collectors.toList());
        // An empty list after filtering, including when targetMap has no "phone" key, ends with
        // true and sends nothing.
        if (CollectionUtils.isEmpty(phoneList)) { // 没有手机号停止发送
            return true;
        }

        //发送短信
        MessageInfo messageInfo = new MessageInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phoneList);
        // setNewShortMsg fills messageInfo and reports whether new channel mode applies. In that
        // mode the only param passed is the filtered phone list.
        boolean newMsg = SendMessageUtil.setNewShortMsg(messageInfo, onbrdBill.getLong("id"), templateDyn, params);
        if (newMsg) {
            //新版通道模式
            messageInfo.setNotifyType(templateDyn.getString("msgchannel"));
            Map<String, Object> sendResult = MessageCenterServiceHelper.batchSendMessages(Collections.singletonList(messageInfo));
            logger.info("###SendMessageUtil.sendMessage,send result:{}", sendResult);
            // Only an explicit Boolean.FALSE under "success" counts as failure. A missing flag is
            // treated as sent.
            if (Boolean.FALSE.equals(sendResult.get("success"))) {
                logger.error("###SendMessageUtil.sendMessage,send fail result:{}", JSON.toJSONString(sendResult.get("data")));
                return false;
            }
            return true;
        } else {
            Map<String, String> messageTextMap;
            try {
                // If building the text fails, the error is logged and the method returns false
                // before anything is sent.
                messageTextMap = getMessageText(templateDyn, onbrdBill.getLong("id"), paramMap);
            } catch (Exception e) {
                logger.error(e);
                return false;
            }
            try {
                messageInfo.setMessageContent(new LocaleString(messageTextMap.getOrDefault("content", "")));
                messageInfo.setNotifyType(templateDyn.getString("msgchannel"));
                // Template-parsed params replace the phone-only map. paramMap is applied
                // afterwards, so its values override parsed keys with the same name; the filtered
                // phone list is put back last.
                params = MessageTemplateParser.parserMessageTplParam(templateDyn.getString("number"),
                        onbrdBill.getLong("id"), new HashMap<>(), templateDyn);
                params.putAll(paramMap);
                params.put("phone", phoneList);
                // The phone and email values are also copied under the model_phone and model_email
                // keys, so both key forms are present in the message params.
                if (params.containsKey("phone")) {
                    params.put("model_phone", params.get("phone"));
                }
                if (params.containsKey("email")) {
                    params.put("model_email", params.get("email"));
                }
                messageInfo.setParams(params);

                Map<String, Object> sendResult = MessageCenterServiceHelper.batchSendMessages(Collections.singletonList(messageInfo));
                logger.info("###SendMessageUtil.sendMessage,send result:{}", sendResult);
                return true;
            } catch (Exception exception) {
                logger.error("sendTextMessageService exception", exception);
                return false;
            }
        }
    }
}
