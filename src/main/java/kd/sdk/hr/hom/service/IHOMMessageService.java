/*
 * Declares the extension point kd.sdk.hr.hom.service.IHOMMessageService, reached through
 * HRPlugInProxyFactory. SendMessageUtil.setNewShortMsg calls setVariableMap with the filled SMS
 * template variables (variable name to value) and then puts that same map on the message, so a
 * plugin adds or changes variables in place.
 */
package kd.sdk.hr.hom.service;

import java.util.Map;

/**
 * 消息扩展：新短信变量
 */
public interface IHOMMessageService {

    void setVariableMap(Map<String, String> variableMap);
}
