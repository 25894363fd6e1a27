/*
 * Adds template parameters that business data cannot supply. buildSpecialParam puts the message
 * DTO's content URL under mc_url, changing params in place, only when mc_url is absent and the URL
 * is not empty. SendMessageUtil calls it after the DTO's own params are merged in.
 */
package kd.hr.hom.business.application.utils;

import java.util.Map;

import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hom.common.entity.MessageDTO;

/**
 * 消息参数构建
 */
public class MessageParamBuildUtil {

    /**
     * 特殊参数单独处理：业务数据取不到的模板参数从消息DTO补充（链接mc_url）
     */
    public static void buildSpecialParam(Map<String, Object> params, MessageDTO messageDto) {
        if (!params.containsKey("mc_url") && HRStringUtils.isNotEmpty(messageDto.getContentUrl())) {
            params.put("mc_url", messageDto.getContentUrl());
        }
    }
}
