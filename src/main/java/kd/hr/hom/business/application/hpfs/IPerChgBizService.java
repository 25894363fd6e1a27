/*
 * Declares the person-change effect for new change actions, obtained through ServiceFactory.
 * executeNewPersonChangeEffect applies the change for a list of onboarding bills, writing back the
 * person and employment records; HomPersonFilePublisher calls it when the first bill's action is a
 * new change action.
 */
package kd.hr.hom.business.application.hpfs;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hom.business.domain.service.ServiceFactory;

/**
 * 入职异动业务服务
 */
public interface IPerChgBizService {

    static IPerChgBizService getInstance() {
        return ServiceFactory.getService(IPerChgBizService.class);
    }

    /**
     * 执行异动业务，反写人员及任职经历
     */
    void executeNewPersonChangeEffect(List<DynamicObject> onbrdBills);
}
