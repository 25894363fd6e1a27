/*
 * Declares onboarding configuration lookup, obtained through ServiceFactory: getConfVal returns the
 * value configured for a key, or defaultValue when there is none. SendMessageUtil reads the
 * "message_channel" key with it.
 */
package kd.hr.hom.business.domain.service.common;

/**
 * 入职配置
 */
public interface IHomConfigService {

    /**
     * 配置值，未配置时为默认值
     */
    String getConfVal(String key, String defaultValue);
}
