/*
 * Sends message-center notifications about onboarding business records, through stateless static
 * helpers that share no state beyond the logger. In the main path, sendMessageWithUrl chooses a
 * text template for each record and builds a MessageDTO with buildBaseMessageDTO. sendMessage then
 * filters recipients against the SMS whitelist (smsWhiteList with getFilterIds or
 * getFilterStrList) and loads the template. It either lets setNewShortMsg fill a variable-based
 * SMS or parses the template's params and text, and finally calls
 * MessageCenterServiceHelper.batchSendMessages. The sendMessageByTemplate overloads take already
 * rendered text and person ids instead: they check the channel with getMsgChannel and map persons
 * to platform users with getBosUserIdsByPersonIds before sending.
 */
package kd.hr.hom.business.application.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.message.channel.cache.MsgServiceCache;
import kd.bos.message.channel.model.MsgChannelInfo;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;
import kd.bos.url.UrlService;
import kd.bos.workflow.engine.msg.info.MessageInfo;
import kd.hr.hbp.business.service.diff.HRPlugInProxyFactory;
import kd.hr.hbp.business.service.diff.HRPluginProxy;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.util.HRCollUtil;
import kd.hr.hbp.common.util.HRMapUtils;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hom.business.application.hpfs.IDevParamConfigExternalService;
import kd.hr.hom.business.application.onbrd.IOnbrdCommonAppService;
import kd.hr.hom.business.domain.repository.common.BosUserRepository;
import kd.hr.hom.business.domain.repository.common.HomCommonRepository;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.hr.hom.business.domain.service.activity.IActivityDomainService;
import kd.hr.hom.business.domain.service.common.IHomConfigService;
import kd.hr.hom.business.domain.service.common.ISendMessageService;
import kd.hr.hom.business.domain.service.impl.common.MessageTemplateParser;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillDomainService;
import kd.hr.hom.business.domain.service.util.HomUrlUtils;
import kd.hr.hom.common.entity.MessageDTO;
import kd.hr.hom.common.enums.RuleEngineSceneNumberEnum;
import kd.sdk.hr.hom.service.IHOMMessageService;

/**
 * Every method is static and keeps nothing between calls, so callers may use them from any context
 * without setup.
 */
public class SendMessageUtil {

    private static final Log LOGGER = LogFactory.getLog(SendMessageUtil.class);
    /**
     * Channel category value that switches setNewShortMsg from template parsing to the
     * variable-based SMS sending path.
     */
    private static final String NEW_SHORT_MSG = "newshortMsg";

    /**
     * For each record, picks a template by the onboarding bill's org number, the scene and the
     * bill itself, then builds title, content and handler URL and sends to personIds. Records with
     * taskswitch "2" or with no matching template are skipped without error.
     */
    public static void sendMessageWithUrl(DynamicObject[] dys, List<Long> personIds, RuleEngineSceneNumberEnum ruleEngineSceneNumberEnum) {
        // 首先批量查询onbrdBill表
        // 获取所有onbrdid
        Set<Long> onbrdIds = Stream.of(dys).map(dy -> dy.getLong("onbrdid.id")).collect(Collectors.toSet());
        // All onboarding bills are fetched in one query up front, rather than one query per record
        // inside the loop.
        QFilter qFilter = new QFilter("id", "in", onbrdIds);
        DynamicObject[] onbrdBills = IOnbrdBillDomainService.getInstance().findOnbrdBills("", new QFilter[]{qFilter});
        // 将查询到的入职办理单存入Map,key为入职办理单ID,value为入职办理单
        Map<Long, DynamicObject> onbrdBillMap = Stream.of(onbrdBills).collect(Collectors.toMap(onbrdBill -> onbrdBill.getLong("id"), onbrdBill -> onbrdBill, (oldValue, newValue) -> newValue));
        for (DynamicObject dy : dys) {
            // Records whose type has no taskswitch property always go on to sending.
            if (dy.containsProperty("taskswitch") && "2".equals(dy.getString("taskswitch"))) {
                LOGGER.info("SendMessageUtil.sendMessageWithUrl end,need not send message");
            } else {
                // ======计算需要发送的模版信息 start
                String buNumber = dy.getString("onbrdid.org.number");
                LOGGER.info("sendMessageWithUrl_buNumber:{}", buNumber);
                // 通过入职办理单ID获取入职办理单
                DynamicObject onbrdBill = onbrdBillMap.get(dy.getLong("onbrdid.id"));
                // The bill is looked up by the same onbrdid.id used in the query, and its billno
                // becomes the DTO's nest bill number.
                String billNo = onbrdBill.getString("billno");
                // 通过业务单位,业务场景,入职办理单提取需要的消息文本模板
                String templateNumber = ServiceFactory.getService(ISendMessageService.class).getTextMessageTemplateNumber(buNumber, ruleEngineSceneNumberEnum, onbrdBill);
                // 获取业务单ID
                long bizId = dy.getLong("id");
                LOGGER.info("sendMessageWithUrl_templateNumber:{}", templateNumber == null ? "null" : templateNumber);
                // 只判断有没有匹配到消息模板
                if (HRStringUtils.isNotEmpty(templateNumber)) {
                    // ======计算需要发送的模版信息 end
                    // 构建url,对于包含url的消息文本模板才是必须的
                    String handlerUrl = IActivityDomainService.getInstance().buildHandlerUrl(dy, dy.getLong("onbrdid.id"));
                    // 替换关键字, 构建消息内容
                    Tuple<String, String> messageContext = MessageTemplateParser.getMessageContextTuple(templateNumber, bizId);
                    LocaleString localeStringTag = ResManager.getLocaleString("通知","SendMessageUtil_0",
                            "hr-hom-business");
                    // 其他参数
                    MessageDTO messageDto = buildBaseMessageDTO(bizId, templateNumber, personIds, billNo, localeStringTag);
                    messageDto.setTitle(messageContext.item1);
                    messageDto.setContent(messageContext.item2);
                    messageDto.setContentUrl(handlerUrl);
                    // 发送消息
                    SendMessageUtil.sendMessage(messageDto);
                }
            }
        }
    }

    /**
     * Older variant without a business id: it sets no tag, sender name, entity, template number or
     * params, but runs the same channel check, text mapping and recipient filtering.
     */
    @Deprecated
    public static void sendMessageByTemplate(Map<String, String> messageTextMap,
                                             String url, List<Long> userIds, DynamicObject templateDyn) {
        MessageInfo message = new MessageInfo();
        message.setMessageType(templateDyn.getString("msgtype"));
        // 判断模板的消息渠道是否可用
        if(!getMsgChannel(templateDyn.getString("msgchannel"))){
            return;
        }
        message.setNotifyType(templateDyn.getString("msgchannel"));
        // Keys are matched by suffix case-insensitively; for example "msgTitle" lowers to
        // "msgtitle" and becomes the title, and a later key with the same suffix overwrites an
        // earlier one.
        for (Map.Entry<String, String> entry : messageTextMap.entrySet()) {
            String lowerKey = entry.getKey().toLowerCase(Locale.ENGLISH);
            if (lowerKey.endsWith("title")) {
                message.setMessageTitle(new LocaleString(entry.getValue()));
            } else if (lowerKey.endsWith("content")) {
                message.setMessageContent(new LocaleString(entry.getValue()));
            }
        }
        if(HRStringUtils.isNotEmpty(url)){
            message.setContentUrl(url);
        }
        // userIds are person ids here and are translated to platform user ids before whitelist
        // filtering.
        List<Long> bosUserIdsByPersonIds = getBosUserIdsByPersonIds(userIds);
        if (bosUserIdsByPersonIds == null) {
            return;
        }
        // The whitelist can shrink the recipients to an empty list, and in that case nothing is
        // sent.
        List<Long> filterIds = getFilterIds(bosUserIdsByPersonIds);
        if(HRCollUtil.isEmpty(filterIds)){
            return;
        }
        message.setUserIds(filterIds);
        message.setSendTime(new Date());
        MessageCenterServiceHelper.batchSendMessages(Collections.singletonList(message));

    }

    public static void sendMessageByTemplate(Long bizId,Map<String, String> messageTextMap,
                                             String url, List<Long> userIds, DynamicObject templateDyn) {
        // Delegates with null params, which the full variant replaces with an empty map.
        sendMessageByTemplate(bizId, messageTextMap, url, userIds, templateDyn, null);
    }

    /**
     * Full variant: besides the text and recipients it sets the business id, tag, sender name,
     * entity, template number and merged template params, and then tries the new-SMS path.
     */
    public static void sendMessageByTemplate(Long bizId,Map<String, String> messageTextMap,
                                             String url, List<Long> userIds, DynamicObject templateDyn, Map<String, Object> params) {
        MessageInfo message = new MessageInfo();
        message.setMessageType(templateDyn.getString("msgtype"));
        LOGGER.info("msgchannel:{}",templateDyn.getString("msgchannel"));
        // 判断模板的消息渠道是否可用
        if(!getMsgChannel(templateDyn.getString("msgchannel"))){
            return;
        }
        message.setNotifyType(templateDyn.getString("msgchannel"));
        for (Map.Entry<String, String> entry : messageTextMap.entrySet()) {
            String lowerKey = entry.getKey().toLowerCase(Locale.ENGLISH);
            if (lowerKey.endsWith("title")) {
                message.setMessageTitle(new LocaleString(entry.getValue()));
            } else if (lowerKey.endsWith("content")) {
                message.setMessageContent(new LocaleString(entry.getValue()));
            }
        }
        if(HRStringUtils.isNotEmpty(url)){
            message.setContentUrl(url);
        }
        List<Long> bosUserIdsByPersonIds = getBosUserIdsByPersonIds(userIds);
        if (bosUserIdsByPersonIds == null) {
            return;
        }
        List<Long> filterIds = getFilterIds(bosUserIdsByPersonIds);
        if(HRCollUtil.isEmpty(filterIds)){
            return;
        }
        LOGGER.info("userIds:{}",filterIds);
        message.setUserIds(filterIds);
        message.setSendTime(new Date());
        message.setBizDataId(bizId);
        message.setMessageTag(ResManager.getLocaleString("通知", "SendMessageUtil_0", "hr-hom-business"));
        message.setMessageSenderName(ResManager.getLocaleString("系统发送", "SendMessageUtil_3", "hr-hom-business"));
        message.setNestBillId(bizId);
        // The template must reference a msgentity; its id is used as the message's entity number.
        String dentityid = templateDyn.getDynamicObject("msgentity").getString("id");
        message.setEntityNumber(dentityid);
        message.setTemplateNumber(templateDyn.getString("number"));
        // 解析消息文本参数
        Map<String, Object> paramsParse = MessageTemplateParser.parserMessageTplParam(templateDyn.getString("number"),bizId,new HashMap<>(),templateDyn);
        // 未传入参数时使用空参数
        if (params == null) {
            // Replacing null with an empty map lets the containsKey and putAll calls below run
            // without a null check.
            params = new HashMap<>();
        }
        // Caller-supplied phone and email are copied into the parsed map under the model_phone and
        // model_email keys.
        if(params.containsKey("phone")){
            paramsParse.put("model_phone",params.get("phone"));
        }
        if(params.containsKey("email")){
            paramsParse.put("model_email",params.get("email"));
        }

        // Parsed values are written into the caller's params map, so on a shared key the parsed
        // value wins over what the caller passed.
        params.putAll(paramsParse);
        if (!HRMapUtils.isEmpty(params)) {
            message.setParams(params);
        }
        LOGGER.info("MessageCenterServiceHelper#batchSendMessages param:{}", message);
        // For a new-SMS channel this overwrites title, content and params with values from the
        // template JSON; the returned flag is not used here.
        setNewShortMsg(message, bizId, templateDyn, params);
        LOGGER.info("MessageCenterServiceHelper#batchSendMessages message:{}", message);
        // The send result is only logged; the method reports nothing back to its caller.
        Map<String, Object> result = MessageCenterServiceHelper.batchSendMessages(Collections.singletonList(message));
        LOGGER.info("MessageCenterServiceHelper#batchSendMessages result:{}",result);
    }

    /**
     * Returns ("1", whitelist string) when sms_whitelist_enable parses to true, else ("0", "").
     * Boolean.parseBoolean accepts only "true" in any case, so "TRUE" enables the whitelist while
     * "1" does not.
     */
    public static Tuple<String, String> smsWhiteList() {
        IDevParamConfigExternalService externalService = IDevParamConfigExternalService.getInstance();
        String configValue = externalService.getValueByKey("sms_whitelist_enable");
        LOGGER.info("###SendMessageUtil.smsWhiteList getValueByKey, [sms_whitelist_enable] is:{}", configValue);
        boolean whitelistEnable = Boolean.parseBoolean(configValue);
        if (whitelistEnable) {
            String smsWhiteListStr = externalService.getValueByKey("sms_whitelist_str");
            return Tuple.create("1", smsWhiteListStr);
        }
        return Tuple.create("0", "");
    }
    /**
     * An empty channel is rejected, and an unset message_channel config allows every channel.
     * Otherwise the channel must equal one comma-separated entry exactly: config "sms,email"
     * allows "email".
     */
    public static boolean getMsgChannel(String channel) {
        if (HRStringUtils.isEmpty(channel)) {
            return false;
        }
        String messageChannel = ServiceFactory.getService(IHomConfigService.class).getConfVal("message_channel","");
        if (HRStringUtils.isEmpty(messageChannel)) {
            return true;
        }
        // Entries are not trimmed, so with config "email, sms" the entry is " sms" and channel
        // "sms" would not match.
        String[] split = messageChannel.split(",");
        return Arrays.asList(split).contains(channel);
    }

    /**
     * Returns the input unchanged when it is empty, the whitelist is off or the list is blank.
     * Otherwise it keeps ids whose decimal text appears in the comma list, e.g. [101, 202] with
     * "202,303" gives [202].
     */
    public static List<Long> getFilterIds(List<Long> idList) {

        Tuple<String, String> sysWhiteListConfig = smsWhiteList();
        // 如果为空或者开启白名单功能是0,直接返回
        if (HRCollUtil.isEmpty(idList) || !HRStringUtils.equals(sysWhiteListConfig.item1, "1") || HRStringUtils.isEmpty(sysWhiteListConfig.item2)) {
            // 返回原始消息接受者
            return  idList;
        }
        List<String> split = Arrays.asList(sysWhiteListConfig.item2.split(","));

        // 返回长度为空时在SendMessageUtil主方法会校验,不需要特别处理,默认就是执行成功
        List<Long> result = idList.stream().filter(id -> !HRObjectUtils.isEmpty(id)).filter(id -> split.contains(id.toString())).collect(Collectors.toList());
        if (HRCollUtil.isEmpty(result)) {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Same whitelist rule for string recipients such as phones or emails, matched by exact text
     * without trimming.
     */
    public static List<String> getFilterStrList(List<String> strList) {

        Tuple<String, String> sysWhiteListConfig = smsWhiteList();
        // 如果为空或者开启白名单功能是0,直接返回
        if (HRCollUtil.isEmpty(strList) || !HRStringUtils.equals(sysWhiteListConfig.item1, "1") || HRStringUtils.isEmpty(sysWhiteListConfig.item2)) {
            // 返回原始消息接受者
            return  strList;
        }
        List<String> split = Arrays.asList(sysWhiteListConfig.item2.split(","));

        // 返回长度为空时在SendMessageUtil主方法会校验,不需要特别处理,默认就是执行成功
        List<String> result = strList.stream().filter(id -> !HRObjectUtils.isEmpty(id)).filter(split::contains).collect(Collectors.toList());
        if (HRCollUtil.isEmpty(result)) {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Asks the hrpi person service for user ids, sending a map with key "person". The answer is
     * read as a data map keyed by person id, with the user id under "user" in each value.
     */
    public static List<Long> getBosUserIdsByPersonIds(List<Long> personIds) {
        Map<String, List<Long>> idMaps = new HashMap<>(1);
        idMaps.put("person", personIds);

        @SuppressWarnings("unchecked")
        Map<String, Object> userIdMaps = (Map<String, Object>) HRMServiceHelper.invokeHRMPService("hrpi", "IHRPIPersonService", "getUserIdByPersonInfo", new Object[]{idMaps});

        // Only an explicit false counts as failure; a missing success key falls through to reading
        // data.
        if (Boolean.FALSE.equals(userIdMaps.get("success"))) {
            return Collections.emptyList();
        }
        @SuppressWarnings("unchecked")
        Map<Long, Map<String, Object>> data = (Map<Long, Map<String, Object>>) userIdMaps.get("data");
        if (data == null) {
            return Collections.emptyList();
        }
        // Order follows the data map's iteration, and a person entry without a "user" value adds a
        // null element.
        return data.entrySet().stream().map(entry -> (Long) entry.getValue().get("user")).collect(Collectors.toList());
    }

    /**
     * 此方法查询bos user做为消息中心的接受者
     * @param personNumberList
     * @return bosUserId的List集合
     */
    public static List<Long> getBosUserIds(List<String> personNumberList) {
        // 根据工号批量查询bos user
        QFilter numberFilter = new QFilter("number", "in", personNumberList);
        // Only enabled users are returned, so person numbers with no enabled user are dropped
        // silently.
        QFilter enableFilter = new QFilter("enable", "=", "1");
        DynamicObject[] bosUsers = BosUserRepository.getInstance().query("id", new QFilter[]{numberFilter,enableFilter});
        List<Long> bosUserIdList = new ArrayList<>(bosUsers.length);
        for (DynamicObject bosUser:bosUsers){
            bosUserIdList.add(bosUser.getLong("id"));
        }
        return bosUserIdList;
    }

    /**
     * Joins cooperationId and the given params as key=value pairs with "&" after the domain
     * context URL and "/?". A caller key "cooperationId" overrides the record id, and because the
     * map is a HashMap the pair order is not fixed.
     */
    public static String buildURL(DynamicObject dynamicObject, Map<String, String> params) {
        String contentUrl = UrlService.getDomainContextUrl();
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("cooperationId", String.valueOf(dynamicObject.getLong("id")));
        parameterMap.putAll(params);
        String paramString = parameterMap.entrySet().stream()
                .map(entry -> String.format(Locale.ROOT, "%s=%s", entry.getKey(), entry.getValue()))
                .collect(Collectors.joining("&"));
        return String.format(Locale.ROOT, "%s/?%s", contentUrl, paramString);
    }

    /**
     * Returns true for every skip case, such as no recipients, no template, a blank channel or
     * nothing left after the whitelist. It returns false only when the message center reports
     * success false.
     */
    public static boolean sendMessage(MessageDTO messageDto) {

        List<Long> receiverBosUserIds = messageDto.getReceiverBosUserIds();
        List<String> phones = messageDto.getPhonesFromParams();
        List<String> emails = messageDto.getEmailsFromParams();
        String templateNumber = messageDto.getTemplateNumber();
        // 防御性
        if (HRCollUtil.isEmpty(receiverBosUserIds) &&
                HRCollUtil.isEmpty(phones) &&
                HRCollUtil.isEmpty(emails)) {
            // This check runs before whitelist filtering, so a call with no recipients at all is
            // treated as a success.
            LOGGER.warn("###SendMessageUtil.sendMessage bosUserIds && emails && phones is empty!");
            return true;
        }
        if (HRStringUtils.isBlank(templateNumber)) {
            LOGGER.warn("###SendMessageUtil.sendMessage templateNumb is empty! templateNumber:{}", templateNumber);
            return true;
        }
        // 黑白名单处理，过滤掉接受者非白名单内
        List<Long> filterUserIds = getFilterIds(receiverBosUserIds);
        List<String> filterPhones = getFilterStrList(phones);
        List<String> filterEmails = getFilterStrList(emails);
        if (HRCollUtil.isEmpty(filterUserIds) && HRCollUtil.isEmpty(filterPhones) && HRCollUtil.isEmpty(filterEmails)) {
            LOGGER.warn("###SendMessageUtil.sendMessage filterUserIds is empty!");
            return true;
        }
        // The template is looked up by number in msg_template; its channel, name, msgentity and
        // msgtemplate drive the rest of the method.
        DynamicObject templateDyn = HomCommonRepository.queryDynamicObjectByNumber("msg_template", "", templateNumber);
        if (HRObjectUtils.isEmpty(templateDyn)) {
            LOGGER.warn("###SendMessageUtil.sendMessage templateDyn not find!, templateNumber:{}", templateNumber);
            return true;
        }
        // 获取消息模版中的发送渠道，若未配置，忽略发送
        String msgChannel = templateDyn.getString("msgchannel");
        if (HRStringUtils.isBlank(msgChannel)) {
            LOGGER.warn("###SendMessageUtil.sendMessage msgchannel is blank!");
            return true;
        }
        MessageInfo message = new MessageInfo();
        // Only the whitelist-filtered user ids are set as recipients of the message.
        message.setUserIds(filterUserIds);
        // If the DTO carries no localized tag, the template's name is used as the tag.
        if(HRObjectUtils.isEmpty(messageDto.getLocaleStringTag())){
            message.setMessageTag(templateDyn.getLocaleString("name"));
        }else {
            message.setMessageTag(messageDto.getLocaleStringTag());
        }
        String dentityid = templateDyn.getDynamicObject("msgentity").getString("id");
        message.setEntityNumber(dentityid);
        message.setContentUrl(messageDto.getContentUrl());
        message.setTemplateNumber(templateNumber);
        message.setMessageSenderName(ResManager.getLocaleString("系统发送", "SendMessageUtil_3", "hr-hom-business"));
        message.setNotifyType(msgChannel);
        //是否使用新的短信模板
        boolean newMsg = setNewShortMsg(message, messageDto.getBizDataId(), templateDyn, messageDto.getParams());
        if(!newMsg){
            // Precedence in params: first the parsed template values, then model_phone and
            // model_email copies, then DTO params overriding same keys, then the special params.
            Map<String, Object> params = MessageTemplateParser.parserMessageTplParam(templateNumber, messageDto.getBizDataId(), new HashMap<>(), templateDyn);
            if(params.containsKey("phone")){
                params.put("model_phone",params.get("phone"));
            }
            if(params.containsKey("email")){
                params.put("model_email",params.get("email"));
            }
            if (!CollectionUtils.isEmpty(messageDto.getParams())) {
                params.putAll(messageDto.getParams());
            }
            // 特殊参数单独处理
            MessageParamBuildUtil.buildSpecialParam(params, messageDto);
            message.setParams(params);
            // Renders the template text with the final params; entries with empty values are
            // ignored, and a key ending in "title" is never also taken as content.
            Map<String, String> jsonContent = MessageTemplateParser.parserMessageEntity(templateNumber, messageDto.getBizDataId(), params, templateDyn);
            for (Map.Entry<String, String> entry : jsonContent.entrySet()) {
                if (!HRObjectUtils.isEmpty(entry.getValue())) {
                    if (entry.getKey().toLowerCase(Locale.ENGLISH).endsWith("title")) {
                        message.setMessageTitle(new LocaleString(entry.getValue()));
                        continue;
                    }
                    if (entry.getKey().toLowerCase(Locale.ENGLISH).endsWith("content")) {
                        message.setMessageContent(new LocaleString(entry.getValue()));
                    }
                }
            }
        }
        // 消息标题特殊处理
        if (HRObjectUtils.isEmpty(message.getMessageTitle())) {
            if (!HRStringUtils.isBlank(messageDto.getTitle())) {
                message.setMessageTitle(new LocaleString(messageDto.getTitle()));
            } else if (!HRObjectUtils.isEmpty(message.getMessageTag())) {
                message.setMessageTitle(message.getMessageTag());
            } else {
                message.setMessageTitle(new LocaleString(message.getContent()));
            }
        }
        message.setSource("hom");
        LOGGER.info("###SendMessageUtil.sendMessage message{}", message);
        Map<String, Object> sendResult = MessageCenterServiceHelper.batchSendMessages(Collections.singletonList(message));
        LOGGER.info("###SendMessageUtil.sendMessage,send result:{}",sendResult);
        // A missing success key counts as sent; only an explicit false is logged with its data and
        // returns false.
        if (Boolean.FALSE.equals(sendResult.get("success"))) {
            LOGGER.error("###SendMessageUtil.sendMessage,send fail result:{}", JSON.toJSONString(sendResult.get("data")));
            return false;
        }
        return true;
    }

    /**
     * The nest bill id is always the same as bizDataId, and receivers are user ids, not person
     * ids.
     */
    public static MessageDTO buildBaseMessageDTO(Long bizDataId, String templateNumber, List<Long> userIds, String nestBillNo, String msgTag){
        MessageDTO messageDto = new MessageDTO();
        messageDto.setReceiverBosUserIds(userIds);
        messageDto.setBizDataId(bizDataId);
        messageDto.setTag(msgTag);
        messageDto.setTemplateNumber(templateNumber);
        messageDto.setNestBillNo(nestBillNo);
        messageDto.setNestBillId(bizDataId);
        return messageDto;
    }

    /**
     * Sets an empty plain tag and stores the localized tag, which sendMessage prefers over the
     * template name.
     */
    public static MessageDTO buildBaseMessageDTO(Long bizDataId, String templateNumber, List<Long> userIds, String nestBillNo, ILocaleString msgTag){
        MessageDTO messageDto = buildBaseMessageDTO(bizDataId, templateNumber, userIds, nestBillNo, "");
        messageDto.setLocaleStringTag(msgTag);
        return messageDto;
    }

    /**
     * Returns true only when the template's channel is in the cache with category newshortMsg. In
     * that case it fills the message's SMS template, variables, title, content and params from the
     * template JSON and the business record.
     */
    public static boolean setNewShortMsg(MessageInfo message,Long businessId,DynamicObject templateDyn, Map<String, Object> params){
        String msgChannel = templateDyn.getString("msgchannel");
        if (HRStringUtils.isBlank(msgChannel)) {
            LOGGER.warn("###SendMessageUtil.setNewShortMsg msgchannel is blank!");
            return false;
        }
        // A channel missing from the cache gives null, and the method then returns false so the
        // caller uses the parsing path.
        MsgChannelInfo msgChannelInfo = MsgServiceCache.getMsgChannel(msgChannel);
        LOGGER.info("###SendMessageUtil.setNewShortMsg msgChannelInfo:{}",msgChannelInfo);
        if(msgChannelInfo!=null){
            String category = msgChannelInfo.getCategory();
            // 消息渠道为新短信 使用新的短信发送方式
            if(NEW_SHORT_MSG.equals(category)){
                DynamicObject msgEntity = templateDyn.getDynamicObject("msgentity");
                String dentityid = msgEntity.getString("id");
                // The business record is loaded from the msgentity type using businessId, and the
                // variable values are read from it.
                DynamicObject businessDynamicObject = HomCommonRepository.queryDynamicObjectByPk(dentityid, "", businessId);
                Map<String, String> variableMap = new HashMap<>();
                // msgtemplate holds JSON with variableSetting, smstpl, title and msgcontent in its
                // current-locale value.
                String msgTemplate = templateDyn.getLocaleString("msgtemplate").getLocaleValue();
                JSONObject jsonObject = JSONObject.parseObject(msgTemplate);
                LOGGER.info("###SendMessageUtil.setNewShortMsg jsonObject:{}",jsonObject);
                JSONArray variableSetting = jsonObject.getJSONArray("variableSetting");
                // Each variable's value text has its braces removed. For example
                // "{model.org.name}" becomes "model.org.name", property "org" is checked, and the
                // full path "org.name" is read. Values without the model. prefix are passed
                // through as literal text.
                variableSetting.forEach(variable -> {
                    JSONObject variableObject = (JSONObject) variable;
                    String variablename = variableObject.getString("smstplvariablename");
                    String smstplvariablevalue = variableObject.getString("smstplvariablevalue");
                    smstplvariablevalue = smstplvariablevalue.replace("\\{", "").replace("\\}", "");
                    smstplvariablevalue = smstplvariablevalue.replaceAll("[{}]", "");
                    if(smstplvariablevalue.startsWith("model.")){
                        // Takes the text after the model. prefix, which is the property path on
                        // the business record.
                        String propertyStr = smstplvariablevalue.split("model.")[1];
                        String property = propertyStr;
                        if(propertyStr.contains(".")){
                            property = propertyStr.split("\\.")[0];
                        }
                        // The url property is turned into a safe-login link for the record's
                        // candidate, and the record's url is updated only when the result contains
                        // "http". Otherwise the variable's own text is sent.
                        if (businessDynamicObject.containsProperty(property) && "url".equals(property)) {
                            String url = HomUrlUtils.dealUrl(businessDynamicObject.getString("url"));
                            String candidateId = businessDynamicObject.getString("candidate.id");
                            String safeLoginUrl = IOnbrdCommonAppService.getInstance().transToSafeLoginUrl(url,"1060_S",candidateId);
                            safeLoginUrl = HomUrlUtils.dealUrl(safeLoginUrl);
                            LOGGER.info("###SendMessageUtil.setNewShortMsg safeLoginUrl:{}", safeLoginUrl);
                            if (StringUtils.isNotBlank(safeLoginUrl) && safeLoginUrl.contains("http")) {
                                businessDynamicObject.set("url", safeLoginUrl);
                                variableMap.put(variablename, safeLoginUrl);
                            } else {
                                // 转换安全登录地址失败，直接使用变量原文
                                variableMap.put(variablename, smstplvariablevalue);
                            }
                        } else {
                            // Only the first path segment is checked for existence, while the
                            // value is read with the full path.
                            if (businessDynamicObject.containsProperty(property)) {
                                variableMap.put(variablename, businessDynamicObject.getString(propertyStr));
                            } else {
                                // 避免出现变量没替换的情况，不能传空字符串
                                variableMap.put(variablename, smstplvariablevalue);
                            }
                        }
                    }else{
                        variableMap.put(variablename, smstplvariablevalue);
                    }
                });
                // Plugins of IHOMMessageService receive the final variable map through
                // setVariableMap before it is attached to the message.
                HRPluginProxy<IHOMMessageService> hrPluginProxy = HRPlugInProxyFactory.create(null, IHOMMessageService.class,
                        "kd.sdk.hr.hom.service.IHOMMessageService", null);
                hrPluginProxy.callReplace(hrPlugin -> {
                    hrPlugin.setVariableMap(variableMap);
                    return null;
                });
                LOGGER.info("###SendMessageUtil.setNewShortMsg variableMap:{}",variableMap);
                // The SMS template id and variables go on the message, and the title and content
                // from the JSON replace any set earlier.
                message.setNewSmsMessageInfo(jsonObject.getString("smstpl"),variableMap);
                message.setMessageTitle(new LocaleString(jsonObject.getString("title")));
                message.setMessageContent(new LocaleString(jsonObject.getString("msgcontent")));
                // Empty or null params become an empty map, so this path never leaves message
                // params unset.
                if (CollectionUtils.isEmpty(params)) {
                    message.setParams(new HashMap<>(0));
                }else{
                    message.setParams(params);
                }
                return true;
            }
        }
        return false;
    }
}
