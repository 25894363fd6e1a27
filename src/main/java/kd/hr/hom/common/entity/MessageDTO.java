/*
 * Carries one message-center send: receiver user ids, business data id, template number, tags, nest
 * bill, title, content, content URL and template params. getPhonesFromParams and
 * getEmailsFromParams return the "phone" and "email" params as strings (each element of a
 * collection, or the single value), or an empty list when params is null or the key is absent.
 * SendMessageUtil.buildBaseMessageDTO builds it and SendMessageUtil.sendMessage sends it.
 */
package kd.hr.hom.common.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.ILocaleString;

/**
 * 消息发送参数；手机号、邮箱取自params的phone、email
 */
public class MessageDTO {

    private List<Long> receiverBosUserIds;
    private Long bizDataId;
    private String tag;
    private ILocaleString localeStringTag;
    private String templateNumber;
    private String nestBillNo;
    private Long nestBillId;
    private String title;
    private String content;
    private String contentUrl;
    private Map<String, Object> params;

    public List<String> getPhonesFromParams() {
        return getStringsFromParams("phone");
    }

    public List<String> getEmailsFromParams() {
        return getStringsFromParams("email");
    }

    private List<String> getStringsFromParams(String key) {
        List<String> values = new ArrayList<>();
        Object value = params == null ? null : params.get(key);
        if (value instanceof Collection) {
            ((Collection<?>) value).forEach(item -> values.add(String.valueOf(item)));
        } else if (value != null) {
            values.add(value.toString());
        }
        return values;
    }

    public List<Long> getReceiverBosUserIds() {
        return receiverBosUserIds;
    }

    public void setReceiverBosUserIds(List<Long> receiverBosUserIds) {
        this.receiverBosUserIds = receiverBosUserIds;
    }

    public Long getBizDataId() {
        return bizDataId;
    }

    public void setBizDataId(Long bizDataId) {
        this.bizDataId = bizDataId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ILocaleString getLocaleStringTag() {
        return localeStringTag;
    }

    public void setLocaleStringTag(ILocaleString localeStringTag) {
        this.localeStringTag = localeStringTag;
    }

    public String getTemplateNumber() {
        return templateNumber;
    }

    public void setTemplateNumber(String templateNumber) {
        this.templateNumber = templateNumber;
    }

    public void setNestBillNo(String nestBillNo) {
        this.nestBillNo = nestBillNo;
    }

    public void setNestBillId(Long nestBillId) {
        this.nestBillId = nestBillId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
