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
