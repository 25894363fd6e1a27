/*
 * Onboarding-bill version of the person-file sync template. It adds nothing of its own: the
 * setPreProperty, setBillProperty and buildCustomPersonParams hooks are empty, so the shared logic
 * alone fills bills and parameters, and saveEntryFields saves the bills through
 * IOnbrdBillDomainService. PerChgBizServiceImpl creates one per executeNewPersonChangeEffect call.
 */
package kd.hr.hom.business.domain.service.handler;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillDomainService;
import kd.sdk.hr.common.bean.PerChgBizInfoNew;

/**
 * 入职单的人档同步模板：入职单只需保存自身，其余字段与参数取公共逻辑
 */
public class OnbrdHPFSTemplatePropertyHandler extends HPFSTemplatePropertyHandler {

    @Override
    public void setPreProperty(DynamicObject bill) {
    }

    @Override
    public void saveEntryFields(DynamicObject[] bills) {
        IOnbrdBillDomainService.getInstance().saveOnbrdBillInfos(bills);
    }

    @Override
    public void setBillProperty(DynamicObject bill) {
    }

    @Override
    public void buildCustomPersonParams(List<PerChgBizInfoNew> personParamList, DynamicObject[] bills) {
    }
}
