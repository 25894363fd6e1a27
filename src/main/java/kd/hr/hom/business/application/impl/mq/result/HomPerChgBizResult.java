/*
 * A personnel-change result that also carries the loaded onboarding bill, set by the callback
 * consumer before the result reaches the domain service.
 */
package kd.hr.hom.business.application.impl.mq.result;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.hr.hpfs.business.perchg.bizentity.PerChgBizResult;

public class HomPerChgBizResult extends PerChgBizResult {

    private transient DynamicObject billDy;

    public DynamicObject getBillDy() {
        return billDy;
    }

    public void setBillDy(DynamicObject billDy) {
        this.billDy = billDy;
    }
}
