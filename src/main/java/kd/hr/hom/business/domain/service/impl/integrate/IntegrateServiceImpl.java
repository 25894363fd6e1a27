/*
 * Integration-log service on hom_integratelog, registered in ServiceFactory for IIntegrateService.
 * It saves logs and finds them by filters (the String argument is only the select list).
 * saveOrUpdIntegraLog with an action id writes each person's consume status and text onto the log
 * for that bill and spot, creating an MQ log when none exists. Other members throw
 * UnsupportedOperationException.
 */
package kd.hr.hom.business.domain.service.impl.integrate;

import java.util.Date;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hom.business.domain.service.integrate.IIntegrateService;
import kd.hr.hom.common.entity.SyncPersonEntity;
import kd.hr.hom.common.enums.IntegrateEnum;

/**
 * 集成日志服务
 */
public class IntegrateServiceImpl implements IIntegrateService {

    private final HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hom_integratelog");

    @Override
    public Object[] saveIntegrateLogs(DynamicObject[] logs) {
        return serviceHelper.save(logs);
    }

    @Override
    public Object saveIntegrateLog(DynamicObject log) {
        return serviceHelper.saveOne(log);
    }

    @Override
    public DynamicObject[] findIntegrateLogs(String entityTypeNumber, QFilter[] filters) {
        return serviceHelper.query(entityTypeNumber, filters);
    }

    @Override
    public DynamicObject findIntegrateLog(String entityTypeNumber, QFilter[] filters) {
        return serviceHelper.queryOne(entityTypeNumber, filters);
    }

    @Override
    public void saveOrUpdIntegraLog(Map<Long, SyncPersonEntity> syncPersons) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void saveOrUpdIntegraLog(Map<Long, SyncPersonEntity> syncPersons, String actionId) {
        // 按入职单和集成点更新消费结果，没有日志时新建
        for (SyncPersonEntity syncPerson : syncPersons.values()) {
            QFilter filter = new QFilter("onbrd.id", "=", syncPerson.getId()).and("integratespot", "=", actionId);
            DynamicObject log = findIntegrateLog("", new QFilter[] {filter});
            if (log == null) {
                log = serviceHelper.generateEmptyDynamicObject();
                log.set("onbrd", syncPerson.getId());
                log.set("integratespot", actionId);
                log.set("integratemethod", IntegrateEnum.INTEGRATE_MQ.getValue());
                log.set("creator", RequestContext.get().getCurrUserId());
                log.set("createtime", new Date());
            }
            log.set("consumestatus", syncPerson.getConsumeStatus());
            log.set("consumetext_tag", syncPerson.getText());
            log.set("consumetime", new Date());
            log.set("modifier", RequestContext.get().getCurrUserId());
            log.set("modifytime", new Date());
            saveIntegrateLog(log);
        }
    }

    @Override
    public void syncHpfs(Long[] personIds) {
        throw new UnsupportedOperationException();
    }
}
