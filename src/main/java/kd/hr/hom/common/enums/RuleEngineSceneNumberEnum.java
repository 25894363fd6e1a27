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
