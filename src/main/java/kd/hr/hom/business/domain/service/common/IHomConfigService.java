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
