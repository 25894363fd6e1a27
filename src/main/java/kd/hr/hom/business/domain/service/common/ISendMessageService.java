/*
 * Declares the sending of onboarding notices as text messages, short messages and IM, and emails,
 * either for one bill or in batches. The message template is chosen per entity and rule-engine
 * scene, as the getTextMessageTemplateNumber overloads show. Most senders take the same entity
 * number, bill id and scene. Batch methods mostly return a map from id to whether sending
 * succeeded, though a few return void or a general result map.
 */
package kd.hr.hom.business.domain.service.common;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hom.common.entity.MessageDTO;
import kd.hr.hom.common.enums.RuleEngineSceneNumberEnum;

public interface ISendMessageService {
    /**
     * Resolves the template from a loaded bill; the overload below takes a parameter map instead,
     * for callers that hold no bill object.
     */
    String getTextMessageTemplateNumber(String entityNumber, RuleEngineSceneNumberEnum sceneNumber, DynamicObject dyBill);

    String getTextMessageTemplateNumber(String entityNumber, RuleEngineSceneNumberEnum sceneNumber, Map<String, Object> params);

    /**
     * Sends for a bill already loaded, with extra replacement values given as lists of strings
     * keyed by name.
     */
    boolean sendTextMessageWithOnbrdBill(String entityNumber, DynamicObject dyBill,
                                         RuleEngineSceneNumberEnum sceneNumber,
                                         Map<String, List<String>> superReplaces);

    boolean sendTextMessage(String entityNumber, Long billId, RuleEngineSceneNumberEnum sceneNumber, Map<String, List<String>> replaces,
                            Map<String, String> messageTemplateParams);

    /**
     * Unlike sendTextMessage, the receivers are passed explicitly as a list of ids, and template
     * parameters arrive as a plain string map.
     */
    boolean sendTextByTemplate(String entityNumber, Long billId, RuleEngineSceneNumberEnum sceneNumber, List<Long> receiverIds,
                               Map<String, String> params);

    /**
     * 根据参数批量发送文本消息
     *
     * @param messages 所有文本参数
     * @param scene 场景常量
     * @return 成功与否
     */
    Map<Long, Boolean> batchSendTextMessage(Map<String, Map<Long, Map<String, List<String>>>> messages, RuleEngineSceneNumberEnum scene);

    /**
     * 发送短信和IM消息
     *
     * @param entityNumber 实体编码
     * @param billId 单据id
     * @param sceneNumber 场景编码
     * @param receiverIds 接收人
     * @return 成功与否
     */
    Map<String, Object> sendShortInfo(String entityNumber, Long billId, RuleEngineSceneNumberEnum sceneNumber,
                                      List<String> receiverIds);

    /**
     * 批量发送短信和IM消息
     *
     * @param receiverIds 接收人
     * @param scene 场景编码
     * @param billIds 单据id集合
     * @return 成功与否集合
     */
    Map<String, Object> batchSendShortInfo(Map<String, List<DynamicObject>> receiverIds, RuleEngineSceneNumberEnum scene, List<Long> billIds);

    /**
     * Overload of batchSendShortInfo that returns nothing. All three maps are keyed by Long, so
     * the inputs for one key are matched across userIds, params and orgIdMap.
     */
    void batchSendShortInfo(Map<Long, Long> userIds, Map<Long, List<String>> params, Map<Long, Long> orgIdMap);

    boolean sendmail(String entityNumber, Long billId, Map<String, Object> mailParams, RuleEngineSceneNumberEnum scene);

    /**
     * Batch form of sendmail keyed by Long, returning no per-item result, so callers cannot tell
     * which sends failed.
     */
    void batchSendmail(Map<Long, Map<String, Object>> mailParams);

    boolean sendMessageNew(DynamicObject hpdiObject, RuleEngineSceneNumberEnum sceneNumber);

    /**
     * Takes only a scene number and a template number as strings, with no bill or receiver
     * arguments, unlike the other senders.
     */
    boolean sendMessage(String sceneNumber, String messageTemplateNumber);

    /**
     * 发送邮件消息
     *
     * @param ids    业务主键id
     * @param scene  场景编码
     * @return 返回id与邮件发送状态的关系
     */
    Map<Long, Boolean> sendMessage(Collection<Long> ids, RuleEngineSceneNumberEnum scene);

    /**
     * 批量发送邮件消息
     *
     * @param hpdiObjects 消息参数
     * @param scene       场景编码
     * @return key-id；value-该条数据邮件是否发送成功
     */
    Map<Long, Boolean> batchSendMessage(List<DynamicObject> hpdiObjects, RuleEngineSceneNumberEnum scene);

    /**
     * 发邮件消息带邮件主题和邮件正文
     *
     * @param ruleParams    key-idd;value-消息参数
     * @param scene         场景编码
     * @return key-id;value-邮件是否发送成功
     */
    Map<Long, Boolean> sendMessage(Map<Long, List<Map<Long, Map<String, String>>>> ruleParams, RuleEngineSceneNumberEnum scene);

    /**
     * 发送邮件
     *
     * @param ids        入职单Id集合
     * @param scene      场景编码
     * @param entityName 实体标识
     * @return 返回值为Id与是否发送成功的一对多关系
     */
    Map<Long, Boolean> sendEmails(Collection<Long> ids, RuleEngineSceneNumberEnum scene, String entityName);

    /**
     * 发送Email（非模板），邮件主题和邮件内容由参数传入
     */
    boolean sendEmailMessage(String sourceNumber, DynamicObject billObj, RuleEngineSceneNumberEnum scene, String title, String content);

    /**
     * 发送一个文本消息
     *
     * @param dataObjects 单据数据集合
     * @param billIds     单据id
     * @param params      vm模版参数(key=参数名称,value=参数值)
     */
    Map<Long, Long> sendMessage(DynamicObject[] dataObjects, List<Long> billIds, Map<String, String> params);

    /**
     * 通过消息模板编号，批量发送消息
     *
     * @param messageDTO 消息DTO
     */
    void sendMessageByTemplateNumber(MessageDTO messageDTO);
}
