package kd.sdk.hr.hom.service;

import java.util.Map;

/**
 * 消息扩展：新短信变量
 */
public interface IHOMMessageService {

    void setVariableMap(Map<String, String> variableMap);
}
