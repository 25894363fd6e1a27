/*
 * Declares the base check run before confirming onboarding, obtained through ServiceFactory.
 * checkEnableForDoComfirm returns a map from bill id to the reason that bill cannot be confirmed,
 * or "" when it can.
 */
package kd.hr.hom.business.application.rule;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hom.business.domain.service.ServiceFactory;

/**
 * 确认入职校验
 */
public interface IOnbrdConfirmValidatorService {

    static IOnbrdConfirmValidatorService getInstance() {
        return ServiceFactory.getService(IOnbrdConfirmValidatorService.class);
    }

    /**
     * 校验入职单能否确认入职
     *
     * @return key:入职单id,value:不能确认的原因，可以确认时为空字符串
     */
    Map<Long, String> checkEnableForDoComfirm(DynamicObject[] onbrdBills, String operateKey);
}
