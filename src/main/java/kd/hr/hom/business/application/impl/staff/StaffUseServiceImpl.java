/*
 * Staff-quota service registered in ServiceFactory for IStaffUseService; only validateStaffUse,
 * sendMsgForOnbrdConfirm and sendStaffMsg are implemented, the rest throw
 * UnsupportedOperationException. validateStaffUse asks haos for each org's free count and lets each
 * bill take one (orgs without a count are not limited). sendMsgForOnbrdConfirm reports successful
 * bills to haos useStaff and stores each answer in the result's extendContent under the bill id.
 */
package kd.hr.hom.business.application.impl.staff;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.model.org.staff.StaffQueryOutParam;
import kd.hr.hbp.common.model.org.staff.StaffUseParam;
import kd.hr.hom.business.application.impl.mq.result.HomPerChgBizResult;
import kd.hr.hom.business.application.staff.IStaffUseService;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillDomainService;
import kd.sdk.hr.hpfs.business.perchg.bizentity.PerChgBizResult;

/**
 * 编制占用服务
 */
public class StaffUseServiceImpl implements IStaffUseService {

    @Override
    public StaffQueryOutParam queryStaffUseInfo(DynamicObject onboardingBill, String action) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, StaffQueryOutParam> queryStaffUseInfos(DynamicObject[] onboardingBill, String action) {
        throw new UnsupportedOperationException();
    }

    @Override
    public StaffUseParam getStaffUseParamsForTCC(DynamicObject[] onboardingBills, String action) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendMsgForOnbrdActivity(Map<Long, List<String>> activityMsgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * 确认入职成功的入职单通知编制服务占用编制，结果按入职单id写入扩展内容
     */
    @Override
    @SuppressWarnings("unchecked")
    public void sendMsgForOnbrdConfirm(List<PerChgBizResult> changeBizResults) {
        // Only results whose getSuccess is Boolean.TRUE count, so a null success flag is treated
        // as failed and no staff is taken for that bill.
        List<Long> onbrdBillIds = changeBizResults.stream().filter(result -> Boolean.TRUE.equals(result.getSuccess()))
                .map(PerChgBizResult::getBillId).collect(Collectors.toList());
        // With no successful bills, haos is not called and no extendContent is touched.
        if (onbrdBillIds.isEmpty()) {
            return;
        }
        // Bill ids are keyed as strings because the useStaff reply is matched back by
        // String.valueOf(billId). Each value is the bill's org id, so haos knows which org's quota
        // the bill uses.
        Map<String, Long> billOrgIds = new HashMap<>(onbrdBillIds.size());
        // Ids that findOnbrdBills does not return are left out of the request, so those results
        // get no extendContent entry.
        for (DynamicObject onbrdBill : IOnbrdBillDomainService.getInstance().findOnbrdBills("id,org",
                new QFilter[]{new QFilter("id", "in", onbrdBillIds)})) {
            billOrgIds.put(String.valueOf(onbrdBill.getLong("id")), onbrdBill.getLong("org.id"));
        }
        // The reply is cast to a map from bill id string to a Boolean use result, one entry per
        // bill that haos answered.
        Map<String, Boolean> useResults = (Map<String, Boolean>) HRMServiceHelper.invokeHRMPService("haos",
                "IHAOSStaffService", "useStaff", new Object[]{billOrgIds});
        // The loop runs over every result, including failed ones, but only ids present in the
        // reply are written. In practice that limits it to the successful bills that were sent.
        for (PerChgBizResult changeBizResult : changeBizResults) {
            String billId = String.valueOf(changeBizResult.getBillId());
            if (useResults.containsKey(billId)) {
                // extendContent is created only when needed. A map that already exists is kept and
                // gets one more entry.
                if (changeBizResult.getExtendContent() == null) {
                    changeBizResult.setExtendContent(new HashMap<>(2));
                }
                // The entry key is the bill id string and its value is the Boolean from useStaff.
                changeBizResult.getExtendContent().put(billId, useResults.get(billId));
            }
        }
    }

    @Override
    public void sendStaffMsg(HomPerChgBizResult bizChangeResult) {
        // A single result is wrapped in a one-element list, so it goes through the same success
        // filter and write-back as a batch.
        sendMsgForOnbrdConfirm(Collections.singletonList(bizChangeResult));
    }

    @Override
    public void sendMsgForOnbrdBreakUp(List<Long> onbrdIds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public StaffUseParam getStaffUseParamTCCBeforeOnbrd(List<Long> onbrdBillIds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Map<String, String>> queryStaffDynamicdimension() {
        throw new UnsupportedOperationException();
    }

    /**
     * 校验入职单所属组织是否还有可用编制，每张入职单占用一个
     */
    @Override
    @SuppressWarnings("unchecked")
    public Map<Long, Optional<String>> validateStaffUse(Collection<Long> onbrdBillIds, String operateKey) {
        // Only id and org are loaded. Ids with no bill produce no entry in the returned map.
        DynamicObject[] onbrdBills = IOnbrdBillDomainService.getInstance().findOnbrdBills("id,org",
                new QFilter[]{new QFilter("id", "in", onbrdBillIds)});
        // Org ids are deduplicated, so haos is asked once for the whole batch.
        Set<Long> orgIds = Arrays.stream(onbrdBills).map(onbrdBill -> onbrdBill.getLong("org.id")).collect(Collectors.toSet());
        // The reply maps org id to its free count. An org missing from it yields null below.
        Map<Long, Integer> freeCounts = (Map<Long, Integer>) HRMServiceHelper.invokeHRMPService("haos",
                "IHAOSStaffService", "queryFreeCount", new Object[]{orgIds});
        Map<Long, Optional<String>> resultMap = new HashMap<>(onbrdBills.length);
        for (DynamicObject onbrdBill : onbrdBills) {
            long orgId = onbrdBill.getLong("org.id");
            Integer freeCount = freeCounts.get(orgId);
            // 未做编制的组织不控制
            if (freeCount != null && freeCount <= 0) {
                // The message names the org through org.name. A bill that is refused does not
                // lower the count.
                resultMap.put(onbrdBill.getLong("id"), Optional.of(ResManager.loadKDString("组织“%s”已无可用编制，无法入职。",
                        "StaffUseServiceImpl_0", "hr-hom-business", onbrdBill.getString("org.name"))));
            } else {
                resultMap.put(onbrdBill.getLong("id"), Optional.empty());
                if (freeCount != null) {
                    // Each accepted bill lowers its org's count so that later bills of the same
                    // org see what is left. For example, with a count of 2 and three bills in one
                    // org, the first two pass (2 to 1, then 1 to 0) and the third gets the
                    // message. The order is the array order returned by findOnbrdBills.
                    freeCounts.put(orgId, freeCount - 1);
                }
            }
        }
        // The map holds one entry per loaded bill: empty when allowed, a message when the org has
        // no free staff left.
        return resultMap;
    }

    @Override
    public String getErrorTipWithException(Exception ex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean judgeIfChangedWithDimension(DynamicObject preBillInfo, DynamicObject curBillInfo, Set<String> dimensions) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<String> getDimensionSet() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<String> getMapFieldSet() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSelectProperties() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Tuple<DynamicObject,DynamicObject>> getBillListChanged(DynamicObject[] newBills, DynamicObject[] preBills) {
        throw new UnsupportedOperationException();
    }
}
