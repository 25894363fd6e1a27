/*
 * Person-change effect for new change actions, registered in ServiceFactory for IPerChgBizService.
 * It hands the bills as an array to OnbrdHPFSTemplatePropertyHandler.saveHPFSEffectMessage, which
 * fills their change fields, saves them, sends each successfully built change request to the
 * person-file service and passes the results on.
 */
package kd.hr.hom.business.application.impl.hpfs;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hom.business.application.hpfs.IPerChgBizService;
import kd.hr.hom.business.domain.service.handler.OnbrdHPFSTemplatePropertyHandler;

/**
 * 入职异动业务服务
 */
public class PerChgBizServiceImpl implements IPerChgBizService {

    @Override
    public void executeNewPersonChangeEffect(List<DynamicObject> onbrdBills) {
        new OnbrdHPFSTemplatePropertyHandler().saveHPFSEffectMessage(onbrdBills.toArray(new DynamicObject[0]));
    }
}
