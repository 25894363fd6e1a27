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
