/*
 * Configured-parameter lookup registered in ServiceFactory for IDevParamConfigExternalService.
 * getValueByKey returns the businessvalue of the person-file development parameter row for the key
 * (DevParamConfigRepository), or null when no row exists. getQueryConfigByBusinessKeyTest throws
 * UnsupportedOperationException.
 */
package kd.hr.hom.business.application.impl.hpfs;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hom.business.application.hpfs.IDevParamConfigExternalService;
import kd.sdk.hr.hpfs.business.config.repository.DevParamConfigRepository;

/**
 * 获取配置参数对外服务
 */
public class DevParamConfigExternalServiceImpl implements IDevParamConfigExternalService {

    @Override
    public String getValueByKey(String paramKey) {
        DynamicObject config = DevParamConfigRepository.queryConfigByBusinessKey(paramKey);
        return config == null ? null : config.getString("businessvalue");
    }

    @Override
    public boolean getQueryConfigByBusinessKeyTest(String businessKey) {
        throw new UnsupportedOperationException();
    }
}
