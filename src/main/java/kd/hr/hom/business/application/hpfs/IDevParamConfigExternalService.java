/*
 * Declares configured-parameter lookup: getValueByKey returns a parameter's string value, and
 * getQueryConfigByBusinessKeyTest reports whether the bill rule for a business key is enabled.
 */
package kd.hr.hom.business.application.hpfs;

import kd.hr.hom.business.domain.service.ServiceFactory;

/**
 * 获取配置参数对外服务
 */
public interface IDevParamConfigExternalService {

    static IDevParamConfigExternalService getInstance() {
        return ServiceFactory.getService(IDevParamConfigExternalService.class);
    }

    /**
     * 根据参数配置键值key，返回参数值
     *
     * @param paramKey
     * @return 参数内容
     */
    public String getValueByKey(String paramKey);

    /**
     * 根据参数获取单据规则:
     *
     * @param businessKey
     * @return true:启用,false:不启用
     */
    public boolean getQueryConfigByBusinessKeyTest(String businessKey);
}
