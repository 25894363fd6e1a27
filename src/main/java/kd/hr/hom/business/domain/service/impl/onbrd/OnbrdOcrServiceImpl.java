/*
 * Implements the OCR extension by sending the enable checks to the CVP application service, either
 * globally or for one organisation; the passed data entity is not read.
 */
package kd.hr.hom.business.domain.service.impl.onbrd;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.metadata.form.container.FlexPanelAp;
import kd.hr.hom.business.application.cvp.IHomToCvpAppService;
import kd.sdk.hr.hom.service.IOnbrdOcrExtendService;

public class OnbrdOcrServiceImpl implements IOnbrdOcrExtendService {
    @Override
    public boolean isCollectEnableOcr(DynamicObject dataEntity) {
        return IHomToCvpAppService.getInstance().isCollectEnableOcr();
    }

    public void buildWebFlexPanelAp(FlexPanelAp flexPanelAp) {}

    public void buildMobFlexPanelAp(FlexPanelAp flexPanelAp) {}

    @Override
    public boolean isCollectEnableOcrByOrgId(DynamicObject dataEntity, Long orgId) {
        // orgId is unboxed with longValue, so it must not be null.
        return IHomToCvpAppService.getInstance().isCollectEnableOcr(orgId.longValue());
    }
}
