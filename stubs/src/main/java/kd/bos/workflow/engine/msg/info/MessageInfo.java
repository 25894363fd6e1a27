/*
 * Stand-in for the host platform: one message for the message center (channel, type, recipients,
 * title, content, tag, url, template, business ids, params, and for the new SMS channels the SMS
 * template and its variables), as the sender fills it in.
 */
package kd.bos.workflow.engine.msg.info;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.ILocaleString;

public class MessageInfo {

    private String messageType;
    private String notifyType;
    private List<Long> userIds;
    private ILocaleString messageTitle;
    private ILocaleString messageContent;
    private ILocaleString messageTag;
    private ILocaleString messageSenderName;
    private String contentUrl;
    private Date sendTime;
    private Long bizDataId;
    private Long nestBillId;
    private String entityNumber;
    private String templateNumber;
    private String source;
    private Map<String, Object> params;
    private String smsTemplate;
    private Map<String, String> smsVariables;

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public ILocaleString getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(ILocaleString messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMessageContent(ILocaleString messageContent) {
        this.messageContent = messageContent;
    }

    /** The content text in the current locale. */
    public String getContent() {
        return messageContent == null ? null : messageContent.getLocaleValue();
    }

    public ILocaleString getMessageTag() {
        return messageTag;
    }

    public void setMessageTag(ILocaleString messageTag) {
        this.messageTag = messageTag;
    }

    public void setMessageSenderName(ILocaleString messageSenderName) {
        this.messageSenderName = messageSenderName;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public void setBizDataId(Long bizDataId) {
        this.bizDataId = bizDataId;
    }

    public void setNestBillId(Long nestBillId) {
        this.nestBillId = nestBillId;
    }

    public void setEntityNumber(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public String getTemplateNumber() {
        return templateNumber;
    }

    public void setTemplateNumber(String templateNumber) {
        this.templateNumber = templateNumber;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    /** The SMS template of a new SMS channel and the values of its variables. */
    public void setNewSmsMessageInfo(String smsTemplate, Map<String, String> smsVariables) {
        this.smsTemplate = smsTemplate;
        this.smsVariables = smsVariables;
    }

    public String getSmsTemplate() {
        return smsTemplate;
    }

    public Map<String, String> getSmsVariables() {
        return smsVariables;
    }

    @Override
    public String toString() {
        return "MessageInfo{notifyType=" + notifyType + ", type=" + messageType + ", userIds=" + userIds
            + ", title=" + messageTitle + ", content=" + getContent() + ", tag=" + messageTag + ", url=" + contentUrl
            + ", template=" + templateNumber + ", bizDataId=" + bizDataId + ", entity=" + entityNumber
            + ", source=" + source + ", params=" + params + ", sms=" + smsTemplate + smsVariables + "}";
    }
}
