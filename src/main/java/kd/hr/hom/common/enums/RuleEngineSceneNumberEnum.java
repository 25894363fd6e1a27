/*
 * Rule-engine scenes that pick a notice's message template; getSceneNumber() gives the scene number
 * passed to the rule engine, and ACTIVITY_MSG is "hom_activity_msg". Many ISendMessageService
 * methods take one; SendMessageServiceImpl.getTextMessageTemplateNumber runs the scene on the
 * bill's field values and reads "templatenumber" from the first hit rule's result.
 */
package kd.hr.hom.common.enums;

/**
 * 发送通知的规则引擎场景
 */
public enum RuleEngineSceneNumberEnum {
    ACTIVITY_MSG("hom_activity_msg");

    private final String sceneNumber;

    RuleEngineSceneNumberEnum(String sceneNumber) {
        this.sceneNumber = sceneNumber;
    }

    public String getSceneNumber() {
        return sceneNumber;
    }
}
