/*
 * Message service registered in ServiceFactory for ISendMessageService. Only the bill overload of
 * getTextMessageTemplateNumber is implemented: it passes every bill field (references as pk,
 * collections as pk lists) to the rule engine for the scene, with entityNumber as the business-unit
 * number, and returns the "templatenumber" of the first rule result, or null. The other members
 * throw UnsupportedOperationException.
 */
package kd.hr.hom.business.domain.service.impl.common;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.hr.hom.business.domain.service.common.IHomRuleEngineService;
import kd.hr.hom.business.domain.service.common.ISendMessageService;
import kd.hr.hom.common.entity.MessageDTO;
import kd.hr.hom.common.enums.RuleEngineSceneNumberEnum;

/**
 * 发送消息服务
 */
public class SendMessageServiceImpl implements ISendMessageService {

    /**
     * 规则结果中消息模板编码的键
     */
    private static final String TEMPLATE_NUMBER = "templatenumber";

    /**
     * 以单据的字段值（引用取id）为入参调用规则引擎，取命中规则给出的消息模板编码；未命中时为null
     */
    @Override
    public String getTextMessageTemplateNumber(String entityNumber, RuleEngineSceneNumberEnum sceneNumber, DynamicObject dyBill) {
        // The parameter map is rebuilt on every call, with one key for each property name the
        // bill's entity type declares, whatever that property's value is.
        Map<String, Object> inputParams = new HashMap<>();
        for (String name : dyBill.getDataEntityType().getProperties().keySet()) {
            Object value = dyBill.get(name);
            // A reference field is reduced to its primary key; for example, a field holding an org
            // object whose pk is 100 goes in as 100, not as the object.
            if (value instanceof DynamicObject) {
                value = ((DynamicObject) value).getPkValue();
            } else if (value instanceof DynamicObjectCollection) {
                value = ((DynamicObjectCollection) value).stream().map(DynamicObject::getPkValue).collect(Collectors.toList());
            }
            // Any other value goes in unchanged, null included, since HashMap accepts null values.
            // Property names come from a key set, so no entry overwrites another.
            inputParams.put(name, value);
        }
        // The rule engine service is fetched from ServiceFactory on each call. The scene enum is
        // passed as its scene number string, and entityNumber as the business-unit number.
        Map<String, Object> result = ServiceFactory.getService(IHomRuleEngineService.class)
            .callRuleEngineResult(sceneNumber.getSceneNumber(), entityNumber, inputParams);
        // Only the templatenumber entry of the rule result is used; any other outputs of the
        // matched rule are dropped.
        Object templateNumber = result.get(TEMPLATE_NUMBER);
        // A non-string value is turned into text, so a Long 2001 becomes "2001"; a missing key or
        // a null value gives null.
        return templateNumber == null ? null : templateNumber.toString();
    }

    /**
     * Callers that already hold a parameter map get the exception; only the bill overload above
     * reaches the rule engine.
     */
    @Override
    public String getTextMessageTemplateNumber(String entityNumber, RuleEngineSceneNumberEnum sceneNumber, Map<String, Object> params) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws before any argument is used, so the call fails the same way whether or not the bill,
     * the scene or the replacement map is null.
     */
    @Override
    public boolean sendTextMessageWithOnbrdBill(String entityNumber, DynamicObject dyBill, RuleEngineSceneNumberEnum sceneNumber, Map<String, List<String>> superReplaces) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean sendTextMessage(String entityNumber, Long billId, RuleEngineSceneNumberEnum sceneNumber, Map<String, List<String>> replaces, Map<String, String> messageTemplateParams) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean sendTextByTemplate(String entityNumber, Long billId, RuleEngineSceneNumberEnum sceneNumber, List<Long> receiverIds, Map<String, String> params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, Boolean> batchSendTextMessage(Map<String, Map<Long, Map<String, List<String>>>> messages, RuleEngineSceneNumberEnum scene) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> sendShortInfo(String entityNumber, Long billId, RuleEngineSceneNumberEnum sceneNumber, List<String> receiverIds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> batchSendShortInfo(Map<String, List<DynamicObject>> receiverIds, RuleEngineSceneNumberEnum scene, List<Long> billIds) {
        throw new UnsupportedOperationException();
    }

    /**
     * This void overload of batchSendShortInfo throws just like the map-returning one above,
     * whichever argument types the caller matches.
     */
    @Override
    public void batchSendShortInfo(Map<Long, Long> userIds, Map<Long, List<String>> params, Map<Long, Long> orgIdMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean sendmail(String entityNumber, Long billId, Map<String, Object> mailParams, RuleEngineSceneNumberEnum scene) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void batchSendmail(Map<Long, Map<String, Object>> mailParams) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean sendMessageNew(DynamicObject hpdiObject, RuleEngineSceneNumberEnum sceneNumber) {
        throw new UnsupportedOperationException();
    }

    /**
     * This String-scene overload of sendMessage throws too; it takes no bill, only a scene number
     * and a template number.
     */
    @Override
    public boolean sendMessage(String sceneNumber, String messageTemplateNumber) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, Boolean> sendMessage(Collection<Long> ids, RuleEngineSceneNumberEnum scene) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, Boolean> batchSendMessage(List<DynamicObject> hpdiObjects, RuleEngineSceneNumberEnum scene) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, Boolean> sendMessage(Map<Long, List<Map<Long, Map<String, String>>>> ruleParams, RuleEngineSceneNumberEnum scene) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, Boolean> sendEmails(Collection<Long> ids, RuleEngineSceneNumberEnum scene, String entityName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean sendEmailMessage(String sourceNumber, DynamicObject billObj, RuleEngineSceneNumberEnum scene, String title, String content) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, Long> sendMessage(DynamicObject[] dataObjects, List<Long> billIds, Map<String, String> params) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws for any MessageDTO, null included, so a message built with a template number is not
     * sent through this service.
     */
    @Override
    public void sendMessageByTemplateNumber(MessageDTO messageDTO) {
        throw new UnsupportedOperationException();
    }
}
