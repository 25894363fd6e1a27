/*
 * Reads onboarding configuration from hom_config; registered in ServiceFactory for
 * IHomConfigService. getConfVal finds the record whose number is the key and returns its confval,
 * or defaultValue when there is no such record or its confval is null.
 */
package kd.hr.hom.business.domain.service.impl.common;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hom.business.domain.repository.common.HomCommonRepository;
import kd.hr.hom.business.domain.service.common.IHomConfigService;

/**
 * 入职配置
 */
public class HomConfigServiceImpl implements IHomConfigService {

    @Override
    public String getConfVal(String key, String defaultValue) {
        DynamicObject config = HomCommonRepository.queryDynamicObjectByNumber("hom_config", "confval", key);
        return config == null || config.getString("confval") == null ? defaultValue : config.getString("confval");
    }
}
