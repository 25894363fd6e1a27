/*
 * Base check before confirming onboarding, registered in ServiceFactory for
 * IOnbrdConfirmValidatorService. It returns one entry per bill id: a localized reason when the bill
 * is already onboarded or its person data is still syncing, otherwise "". operateKey is not used.
 */
package kd.hr.hom.business.application.impl.rule;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hom.business.application.rule.IOnbrdConfirmValidatorService;
import kd.hr.hom.common.enums.OnbrdStatusEnum;
import kd.hr.hom.common.enums.SynchStatusEnum;

/**
 * 确认入职校验
 */
public class OnbrdConfirmValidatorServiceImpl implements IOnbrdConfirmValidatorService {

    @Override
    public Map<Long, String> checkEnableForDoComfirm(DynamicObject[] onbrdBills, String operateKey) {
        Map<Long, String> resultMap = new HashMap<>(onbrdBills.length);
        for (DynamicObject onbrdBill : onbrdBills) {
            String errMsg = "";
            if (HRStringUtils.equals(OnbrdStatusEnum.HAS_ONBRD.getValue(), onbrdBill.getString("enrollstatus"))) {
                errMsg = ResManager.loadKDString("该人员已入职，不能重复确认入职。", "OnbrdConfirmValidatorServiceImpl_0", "hr-hom-business");
            } else if (HRStringUtils.equals(SynchStatusEnum.SYNCH_DOING.getValue(), onbrdBill.getString("synchstatus"))) {
                errMsg = ResManager.loadKDString("该入职单人员信息正在同步中，请稍后再试。", "OnbrdConfirmValidatorServiceImpl_1", "hr-hom-business");
            }
            resultMap.put(onbrdBill.getLong("id"), errMsg);
        }
        return resultMap;
    }
}
