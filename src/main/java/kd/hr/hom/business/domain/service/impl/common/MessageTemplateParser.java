/*
 * Renders message templates against business records. A msg_template record holds JSON in
 * msgtemplate, and its msgentity names the entity type whose record with businessId supplies the
 * values. Each top-level JSON value is either text or a nested object of texts containing {path}
 * placeholders. parseMsgTemplate turns the placeholders into MessageFormat indices and collects
 * their paths. getDynamicObject walks each dotted path, and the transferStr family fills in values
 * from the record or from a caller map. For hom_onbrdbilltpl records the url field is replaced by
 * a login-ready url first, so placeholders that read url see the converted value. Several entry
 * points skip templates whose channel category is newshortMsg.
 */
package kd.hr.hom.business.domain.service.impl.common;

import com.alibaba.fastjson.JSONObject;

import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.message.channel.cache.MsgServiceCache;
import kd.bos.message.channel.model.MsgChannelInfo;
import kd.bos.message.util.PluginUtil;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hom.business.application.onbrd.IOnbrdCommonAppService;
import kd.hr.hom.business.domain.repository.common.HomCommonRepository;
import kd.hr.hom.business.domain.service.util.HomUrlUtils;

public class MessageTemplateParser {

    private static final Log LOG = LogFactory.getLog(MessageTemplateParser.class);
    /**
     * The channel category that isNewMsgChannel compares against.
     */
    private static final String NEW_SHORT_MSG = "newshortMsg";

    /**
     * The template query runs before the empty-number check, so an empty number still triggers a
     * lookup. A missing template and an empty number both yield "".
     */
    public static String getMessageContext(String templateNumber, Long businessId, Map<String, String> paramMap) {
        DynamicObject dynamicObject = HomCommonRepository.queryDynamicObjectByNumber("msg_template",
                "", templateNumber);
        if (Objects.isNull(dynamicObject) || HRStringUtils.isEmpty(templateNumber)) {
            return "";
        }
        return parserMessageTpl(templateNumber, businessId, paramMap, dynamicObject);
    }

    /**
     * Reads only the zh_CN text of the template. contentStr is overwritten for every top-level
     * entry, so the rendered string comes from whichever entry the loop visits last.
     */
    public static String parserMessageTpl(String templateNumber, Long businessId, Map<String, String> paramMap, DynamicObject dynamicObject) {
        String msgTemplate = dynamicObject.getLocaleString("msgtemplate").getLocaleValue_zh_CN();
        LOG.info(MessageFormat.format("msgTemplate is: {0},templateNumber is {1},applybill is {2}", msgTemplate,
                templateNumber, businessId));
        DynamicObject msgEntity = dynamicObject.getDynamicObject("msgentity");
        // The id of msgentity is used as the entity name when loading the business record for
        // businessId.
        String dentityid = msgEntity.getString("id");

        // 根据动态表单主实体的dynamicObjectType id，查询对应id的数据

        DynamicObject businessDynamicObject = HomCommonRepository.queryDynamicObjectByPk(dentityid, "",businessId);
        if (HRObjectUtils.isEmpty(businessDynamicObject)) {
            return "";
        }

        //将url转换为获取登录认证过的url
        if("hom_onbrdbilltpl".equals(businessDynamicObject.getDynamicObjectType().getName())){
            // The url is normalised by dealUrl both before and after conversion. The record keeps
            // its original url unless the converted value is non-blank and contains "http", so a
            // failed conversion leaves the placeholder source unchanged.
            String url = HomUrlUtils.dealUrl(businessDynamicObject.getString("url"));
            String candidateId = businessDynamicObject.getString("candidate.id");
            String safeLoginUrl = IOnbrdCommonAppService.getInstance().transToSafeLoginUrl(url, "1060_S",candidateId);
            safeLoginUrl = HomUrlUtils.dealUrl(safeLoginUrl);
            if(StringUtils.isNotBlank(safeLoginUrl) && safeLoginUrl.contains("http")){
                businessDynamicObject.set("url",safeLoginUrl);
            }
        }

        LocaleString title = new LocaleString();
        LocaleString content = new LocaleString();
        JSONObject mObject = JSONObject.parseObject(msgTemplate);
        Iterator<Map.Entry<String, Object>> iterator = mObject.entrySet().iterator();
        String contentStr="";
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object value = entry.getValue();
            // In a nested object, emailContent wins over content when non-blank, and the same
            // holds for emailTitle over title. For example, {"emailContent":"","content":"Hi
            // {a.name}"} yields "Hi {a.name}".
            if (PluginUtil.isJSONObject(value)) {
                JSONObject con = JSONObject.parseObject(value.toString());
                if (null != con) {
                    contentStr = StringUtils.isNotBlank(con.getString("emailContent"))?con.getString("emailContent"):
                            con.getString("content");
                    String titleStr = StringUtils.isNotBlank(con.getString("emailTitle"))?con.getString("emailTitle"):
                            con.getString("title");
                    content.setItem(entry.getKey(), contentStr);
                    title.setItem(entry.getKey(), titleStr);
                }

            } else {
                // A plain top-level value is taken as the content text without further lookup.
                content.setItem(entry.getKey(), String.valueOf(value));
                contentStr = String.valueOf(value);
            }

        }

        // Only the remaining content string is rendered, with paramMap as the fallback for paths
        // that are not properties of the record.
        return transferStr(contentStr, businessDynamicObject, paramMap);
    }

    @Deprecated
    public static Map<String, String> parserMessageTplNew(String templateNumber, Long businessId, Map<String, String> paramMap, DynamicObject dynamicObject) {
        String msgTemplate = dynamicObject.getLocaleString("msgtemplate").getLocaleValue();
        LOG.info(MessageFormat.format("msgTemplate is: {0},templateNumber is {1},applybill is {2}", msgTemplate,
                templateNumber, businessId));

        // Checked before any business record is loaded, so new-channel templates cost only the
        // template read.
        if (isNewMsgChannel(dynamicObject)) {
            return new HashMap<>(0);
        }

        DynamicObject msgEntity = dynamicObject.getDynamicObject("msgentity");
        String dentityid = msgEntity.getString("id");

        // 根据动态表单主实体的dynamicObjectType id，查询对应id的数据

        DynamicObject businessDynamicObject = HomCommonRepository.queryDynamicObjectByPk(dentityid, "",businessId);
        if (HRObjectUtils.isEmpty(businessDynamicObject)) {
            return new HashMap<>(0);
        }

        //将url转换为获取登录认证过的url
        if("hom_onbrdbilltpl".equals(businessDynamicObject.getDynamicObjectType().getName())){
            String url = HomUrlUtils.dealUrl(businessDynamicObject.getString("url"));
            String candidateId = businessDynamicObject.getString("candidate.id");
            String safeLoginUrl = IOnbrdCommonAppService.getInstance().transToSafeLoginUrl(url, "1060_S",candidateId);
            safeLoginUrl = HomUrlUtils.dealUrl(safeLoginUrl);
            if(StringUtils.isNotBlank(safeLoginUrl) && safeLoginUrl.contains("http")){
                businessDynamicObject.set("url",safeLoginUrl);
            }
        }

        JSONObject mObject = JSONObject.parseObject(msgTemplate);
        Iterator<Map.Entry<String, Object>> iterator = mObject.entrySet().iterator();
        Map<String, String> result = new HashMap<>();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object value = entry.getValue();
            if (PluginUtil.isJSONObject(value)) {
                JSONObject con = JSONObject.parseObject(value.toString());
                if (null != con) {
                    // Every inner value is rendered on its own against the same record and
                    // paramMap.
                    for (Map.Entry<String, Object> stringObjectEntry : con.entrySet()) {
                        result.put(stringObjectEntry.getKey(), transferStr(stringObjectEntry.getValue().toString(), businessDynamicObject, paramMap));
                    }
                }

            } else {
                result.put(entry.getKey(), transferStr(value.toString(), businessDynamicObject, paramMap));
            }

        }
        return result;
    }

    /**
     * Unlike parserMessageTplNew, this takes an Object-valued parameter map and may add mc_url to
     * it. That map is then used as the fallback source for placeholders the record does not
     * define.
     */
    public static Map<String, String> parserMessageEntity(String templateNumber, Long businessId, Map<String, Object> paramMap, DynamicObject dynamicObject) {
        String msgTemplate = dynamicObject.getLocaleString("msgtemplate").getLocaleValue();
        LOG.info(MessageFormat.format("msgTemplate is: {0},templateNumber is {1},applybill is {2}", msgTemplate,
                templateNumber, businessId));

        DynamicObject msgEntity = dynamicObject.getDynamicObject("msgentity");
        String dentityid = msgEntity.getString("id");

        // 动态表单主实体的dynamicObjectType id
        // 根据动态表单主实体的dynamicObjectType id，查询对应id的数据
        DynamicObject businessDynamicObject = HomCommonRepository.queryDynamicObjectByPk(dentityid, "",businessId);
        Map<String, String> result = new HashMap<>();
        // Returns the empty map when the entity id or the record is missing, before the record's
        // type name is read.
        if (HRStringUtils.isEmpty(dentityid) || HRObjectUtils.isEmpty(businessDynamicObject)) {
            return result;
        }

        //将url转换为获取登录认证过的url
        if("hom_onbrdbilltpl".equals(businessDynamicObject.getDynamicObjectType().getName())){
            String url = HomUrlUtils.dealUrl(businessDynamicObject.getString("url"));
            String candidateId = businessDynamicObject.getString("candidate.id");
            String safeLoginUrl = IOnbrdCommonAppService.getInstance().transToSafeLoginUrl(url, "1060_S",candidateId);
            safeLoginUrl = HomUrlUtils.dealUrl(safeLoginUrl);
            if(StringUtils.isNotBlank(safeLoginUrl) && safeLoginUrl.contains("http")){
                businessDynamicObject.set("url",safeLoginUrl);
                // Writes into the caller's map, so the converted url is visible both here as the
                // {mc_url} fallback and to the caller afterwards.
                paramMap.put("mc_url", safeLoginUrl);
            }
        }

        JSONObject mObject = JSONObject.parseObject(msgTemplate);
        Iterator<Map.Entry<String, Object>> iterator = mObject.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object value = entry.getValue();
            if (PluginUtil.isJSONObject(value)) {
                JSONObject con = JSONObject.parseObject(value.toString());
                if (null != con) {
                    for (Map.Entry<String, Object> stringObjectEntry : con.entrySet()) {
                        result.put(stringObjectEntry.getKey(), transferStrNew(stringObjectEntry.getValue().toString(), businessDynamicObject, paramMap));
                    }
                }

            } else {
                result.put(entry.getKey(), transferStrNew(value.toString(), businessDynamicObject, paramMap));
            }

        }
        return result;
    }

    /**
     * Returns a placeholder-to-value map instead of rendered text. The map is filled in three
     * steps, each overwriting the one before: the converted url under url and mc_url, then every
     * caller parameter, then values resolved from the record. For example, a caller entry mc_url=x
     * replaces the converted url.
     */
    public static Map<String, Object> parserMessageTplParam(String templateNumber, Long businessId, Map<String, Object> paramMap, DynamicObject dynamicObject) {

        if (isNewMsgChannel(dynamicObject)) {
            return new HashMap<>(0);
        }

        String msgTemplate = dynamicObject.getLocaleString("msgtemplate").getLocaleValue();
        LOG.info(MessageFormat.format("msgTemplate is: {0},templateNumber is {1},applybill is {2}", msgTemplate,
                templateNumber, businessId));
        Map<String, Object> result = new HashMap<>();
        DynamicObject msgEntity = dynamicObject.getDynamicObject("msgentity");
        String dentityid = msgEntity.getString("id");

        // 动态表单主实体的dynamicObjectType id
        // 根据动态表单主实体的dynamicObjectType id，查询对应id的数据
        DynamicObject businessDynamicObject = HomCommonRepository.queryDynamicObjectByPk(dentityid, "",businessId);
        // Logs only whether the record is empty, not its contents.
        LOG.info(MessageFormat.format("dentityid is: {0},applybill is {1},businessDynamicObject is {2}", dentityid,
                businessId, HRObjectUtils.isEmpty(businessDynamicObject)));

        //将url转换为获取登录认证过的url
        if(!HRObjectUtils.isEmpty(businessDynamicObject) && "hom_onbrdbilltpl".equals(businessDynamicObject.getDynamicObjectType().getName())){
            String url = HomUrlUtils.dealUrl(businessDynamicObject.getString("url"));
            String candidateId = businessDynamicObject.getString("candidate.id");
            String safeLoginUrl = IOnbrdCommonAppService.getInstance().transToSafeLoginUrl(url, "1060_S",candidateId);
            safeLoginUrl = HomUrlUtils.dealUrl(safeLoginUrl);
            if(StringUtils.isNotBlank(safeLoginUrl) && safeLoginUrl.contains("http")){
                result.put("url",safeLoginUrl);
                result.put("mc_url", safeLoginUrl);
            }
        }

        result.putAll(paramMap);

        JSONObject mObject = JSONObject.parseObject(msgTemplate);
        Iterator<Map.Entry<String, Object>> iterator = mObject.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object value = entry.getValue();
            if (PluginUtil.isJSONObject(value)) {
                JSONObject con = JSONObject.parseObject(value.toString());
                if (null != con) {
                    for (Map.Entry<String, Object> stringObjectEntry : con.entrySet()) {
                        // Template values are not rendered here. Each one only contributes its
                        // placeholder paths and values to result.
                        transferStrParam(stringObjectEntry.getValue().toString(),businessDynamicObject, result);
                    }
                }

            } else {
                transferStrParam(value.toString(), businessDynamicObject, result);
            }

        }

        return result;
    }

    @Deprecated
    private static String transferStr(String contentStr, DynamicObject businessDynamicObject, Map<String, String> paramMap) {
        List<String> params = new ArrayList<>();
        String str = parseMsgTemplate(contentStr, params);

        List<String> result = new ArrayList<>();
        for (String param : params) {
            String[] split = param.split("\\.");
            DynamicObject object = getDynamicObject(split, businessDynamicObject,1);
            String fieldName = split[split.length - 1];
            if (Objects.isNull(object)) {
                result.add(fieldName);
            } else {
                String value = "";
                if (object.getDataEntityType().getProperties().containsKey(fieldName)) {
                    if(object.get(fieldName) != null && Timestamp.class.equals(object.get(fieldName).getClass())){
                        value = HRDateTimeUtils.format(object.getDate(fieldName),"yyyy-MM-dd");
                    }else{
                        value = object.getString(fieldName);
                    }
                } else {
                    value = HRStringUtils.cnulls(paramMap.get(fieldName), "");
                }
                result.add(value);
            }
        }

        // Standard MessageFormat treats single quotes in the text as quoting, so apostrophes in
        // template text affect the output.
        return MessageFormat.format(str, result.toArray());
    }

    /**
     * Same resolution as transferStr, but the fallback map has Object values, which cnulls turns
     * into text with "" as the default.
     */
    private static String transferStrNew(String contentStr, DynamicObject businessDynamicObject, Map<String, Object> paramMap) {
        List<String> params = new ArrayList<>();
        String str = parseMsgTemplate(contentStr, params);

        List<String> result = new ArrayList<>();
        for (String param : params) {
            String[] split = param.split("\\.");
            DynamicObject object = getDynamicObject(split, businessDynamicObject,1);
            String fieldName = split[split.length - 1];
            if (Objects.isNull(object)) {
                result.add(fieldName);
            } else {
                String value = "";
                if (object.getDataEntityType().getProperties().containsKey(fieldName)) {
                    if(object.get(fieldName) != null && Timestamp.class.equals(object.get(fieldName).getClass())){
                        value = HRDateTimeUtils.format(object.getDate(fieldName),"yyyy-MM-dd");
                    }else{
                        value = object.getString(fieldName);
                    }
                } else {
                    value = HRStringUtils.cnulls(paramMap.get(fieldName), "");
                }
                result.add(value);
            }
        }

        return MessageFormat.format(str, result.toArray());
    }

    /**
     * Stores each value under the full placeholder path, for example "a.candidate.name". There is
     * no fallback map here. An empty resolved value is not written, so any entry already stored
     * under that path stays.
     */
    private static void transferStrParam(String contentStr, DynamicObject businessDynamicObject, Map<String, Object> result) {
        List<String> params = new ArrayList<>();
        // The indexed text is discarded; only the collected paths are used.
        parseMsgTemplate(contentStr, params);

        for (String param : params) {
            String[] split = param.split("\\.");
            DynamicObject object = getDynamicObject(split, businessDynamicObject,1);
            String fieldName = split[split.length - 1];
            if (Objects.isNull(object)) {
                result.put(param, fieldName);
            } else {
                String value = "";
                if (object.getDataEntityType().getProperties().containsKey(fieldName)) {
                    if(object.get(fieldName) != null && Timestamp.class.equals(object.get(fieldName).getClass())){
                        value = HRDateTimeUtils.format(object.getDate(fieldName),"yyyy-MM-dd");
                    }else{
                        value = object.getString(fieldName);
                    }
                }
                if(HRStringUtils.isNotEmpty(value)){
                    result.put(param, value);
                }
            }
        }
    }

    /**
     * Renders with an empty, mutable parameter map, so placeholders that are not on the record
     * resolve to "".
     */
    public static String getMessageContext(String templateNumber, Long businessId) {
        return getMessageContext(templateNumber, businessId, new HashMap<>());
    }

    /**
     * Starts at index 1, so the first path segment stands for the business record itself and is
     * skipped. It stops before the last segment, which is the property name. For
     * "a.candidate.name", it returns record.getDynamicObject("candidate"). For "a.name" or "name",
     * it returns the record itself. An unset reference on the way gives null.
     */
    private static DynamicObject getDynamicObject(String[] split, DynamicObject dynamicObject, int index) {
        if (index < split.length-1 && dynamicObject != null) {
            DynamicObject reference = dynamicObject.getDynamicObject(split[index]);
            return getDynamicObject(split, reference, index+1);
        } else {
            return dynamicObject;
        }
    }

    /**
     * Splits on '{'. Each later piece contributes the text up to its first '}' as a path and is
     * rewritten to its index. For example, "Hi {a.name}, on {a.date}" gives params [a.name,
     * a.date] and the text "Hi {0}, on {1}". A repeated placeholder "{x} {x}" becomes "{0} {0}" on
     * the first pass, so its second params entry is collected but never used. Null or empty input
     * returns "" and adds no params.
     */
    private static String parseMsgTemplate(String msgTemplate, List<String> params) {
        if(HRStringUtils.isEmpty(msgTemplate)){
            return "";
        }
        String result = msgTemplate;
        String[] split = msgTemplate.split("\\{");
        // Text without any '{' comes back unchanged and has no params.
        if (split.length <= 1) {
            return result;
        } else{
            for(int i = 1 ; i < split.length; i++){
                String param = split[i];
                params.add(param.substring(0, param.indexOf('}')));
                result = result.replace('{' + param.substring(0, param.indexOf('}')) + '}', "{" + (i-1) + "}");
            }
            return result;
        }
    }

    /**
     * Returns a (title, content) pair. The defaults come from the top-level title and content keys
     * through setParams. Any entry of parserMessageTplNew whose key contains "title" or "content"
     * (ignoring case) then overrides them, with "title" checked first. The business record is
     * loaded here and again inside parserMessageTplNew.
     */
    public static Tuple<String, String> getMessageContextTuple(String templateNumber, Long businessId) {
        DynamicObject dynamicObject = HomCommonRepository.queryDynamicObjectByNumber("msg_template",
                "", templateNumber);
        if (Objects.isNull(dynamicObject) || HRStringUtils.isEmpty(templateNumber)) {
            return Tuple.create("", "");
        }

        if (isNewMsgChannel(dynamicObject)) {
            return Tuple.create("", "");
        }

        // The zh_CN text feeds only setParams. parserMessageTplNew reads the current-locale text
        // on its own.
        String msgTemplate = dynamicObject.getLocaleString("msgtemplate").getLocaleValue_zh_CN();
        LOG.info(MessageFormat.format("msgTemplate is: {0},templateNumber is {1},applybill is {2}", msgTemplate,
                templateNumber, businessId));
        DynamicObject msgEntity = dynamicObject.getDynamicObject("msgentity");
        String dentityid = msgEntity.getString("id");

        // 根据动态表单主实体的dynamicObjectType id，查询对应id的数据
        DynamicObject businessDynamicObject = HomCommonRepository.queryDynamicObjectByPk(dentityid, "",businessId);
        if (HRObjectUtils.isEmpty(businessDynamicObject)) {
            return Tuple.create("", "");
        }

        Map<String, String> result = parserMessageTplNew(templateNumber, businessId, new HashMap<>(), dynamicObject);
        // If the template has no top-level title key, getString gives null, parseMsgTemplate
        // returns "", and the default title is "".
        String title = setParams(msgTemplate, businessDynamicObject, "title");
        String content = setParams(msgTemplate, businessDynamicObject, "content");

        for (Map.Entry<String, String> stringStringEntry : result.entrySet()) {
            // A key such as emailTitle matches here as well. When several keys match, the one
            // visited last wins.
            if (stringStringEntry.getKey().toLowerCase().contains("title")) {
                title = stringStringEntry.getValue();
            } else if (stringStringEntry.getKey().toLowerCase().contains("content")) {
                content = stringStringEntry.getValue();
            }
        }
        return Tuple.create(title, content);
    }

    /**
     * Reads the top-level key named by content from the template JSON and renders it against the
     * record only. It neither checks that the property exists nor falls back to a parameter map.
     */
    private static String setParams(String msgTemplate, DynamicObject businessDynamicObject, String content) {
        List<String> params = new ArrayList<>();
        JSONObject templateObject = JSONObject.parseObject(msgTemplate);
        String str = parseMsgTemplate(templateObject.getString(content), params);

        List<String> result = new ArrayList<>();
        for (String param : params) {
            String[] split = param.split("\\.");
            DynamicObject object = getDynamicObject(split, businessDynamicObject,1);
            String fieldName = split[split.length - 1];
            if (Objects.isNull(object)) {
                result.add(fieldName);
            } else {
                String value;
                if (object.get(fieldName) != null && Timestamp.class.equals(object.get(fieldName).getClass())) {
                    value = HRDateTimeUtils.format(object.getDate(fieldName),"yyyy-MM-dd");
                } else{
                    value = object.getString(fieldName);
                }
                result.add(value);
            }
        }

        return MessageFormat.format(str, result.toArray());
    }

    /**
     * A blank channel, or a channel the message service cache does not know, counts as not new.
     * Only the category newshortMsg returns true.
     */
    public static boolean isNewMsgChannel(DynamicObject templateDyn) {
        String msgChannel = templateDyn.getString("msgchannel");
        if (HRStringUtils.isBlank(msgChannel)) {
            return false;
        }
        MsgChannelInfo msgChannelInfo = MsgServiceCache.getMsgChannel(msgChannel);
        if (msgChannelInfo != null) {
            String category = msgChannelInfo.getCategory();
            if (NEW_SHORT_MSG.equals(category)) {
                return true;
            }
        }
        return false;
    }
}
