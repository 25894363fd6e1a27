/*
 * Stand-in for the host platform: the steps of a person change that a bill records, each with its
 * step code (a success and a failure of a step have their own codes) and its text.
 */
package kd.sdk.hr.hpfs.common.enums;

public enum PerChgStatusEnum {
    PROGRESS("100", "处理中"),
    SYNC_PERSON_S("110", "同步人员档案成功"),
    SYNC_PERSON_F("115", "同步人员档案失败"),
    SYNC_CHA_PERSON_S("120", "设置兼职信息成功"),
    SYNC_CHA_PERSON_F("125", "设置兼职信息失败"),
    SYNC_STATUS_CHG_S("130", "变动状态更新成功"),
    SYNC_STATUS_CHG_F("135", "变动状态更新失败"),
    SYNC_STAFF_MSG_S("150", "员工档案消息发送成功"),
    SYNC_STAFF_MSG_F("155", "员工档案消息发送失败");

    private final String code;
    private final String text;

    PerChgStatusEnum(String code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
