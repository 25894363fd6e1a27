package kd.hr.hom.business.domain.service.base;

import java.util.Set;

import kd.bos.form.IFormView;
import kd.sdk.annotation.SdkDeprecated;

/**
 * Config domain service
 */
public interface IHomConfigDomainService {

    /**
     * 获取配置的参数值
     * @param configKey 参数Key
     * @return 参数值
     */
    String getConfig(String configKey);

    /**
     * 获取配置的参数值
     *
     * @param configKey   参数Key
     * @param columnName  列名
     * @return 参数值
     */
    @SdkDeprecated
    String getConfig(IFormView view, String configKey, String columnName);

    /**
     * 通过hpdi_hom_staffattrcfg配置参数初始化控件
     * @param configKey   参数Key
     * @param columnName  列名
     * @return 参数值
     */
    Set<String> getConfigSet(IFormView view, String configKey, String columnName);

    /**
     * 获取某种配置的参数值
     * @param configKey 参数Key
     * @return 参数值
     */
    Set<String> getConfigOfSet(String configKey);
}
