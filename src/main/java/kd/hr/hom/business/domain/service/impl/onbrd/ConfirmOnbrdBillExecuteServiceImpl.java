/*
 * Decides whether a single onboarding bill may be confirmed and then carries out the confirmation
 * for it. validateOnbrdBill runs checkConfirm, which chains four checks in a fixed order:
 * certification count, base rules, duplicate-person lookup and staff-quota use. Each check writes
 * into one shared result map. executeOnbrdBill hands the bill to the confirm application service
 * and turns its first result entry into a success flag and a message.
 */
package kd.hr.hom.business.domain.service.impl.onbrd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.util.StringUtils;
import kd.hr.hbp.bussiness.cert.HRCertCommonHelper;
import kd.hr.hbp.bussiness.cert.HRCertPromptInfoTypeEnum;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hom.business.application.common.Service;
import kd.hr.hom.business.application.onbrd.IOnbrdCommonAppService;
import kd.hr.hom.business.application.onbrd.IOnbrdConfirmAppService;
import kd.hr.hom.business.application.rule.IOnbrdConfirmValidatorService;
import kd.hr.hom.business.application.staff.IStaffUseService;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillExecuteService;
import kd.hr.hom.common.util.HOMObjectUtils;

/**
 * The annotation registers this implementation under the key "confirm", beside the other
 * bill-execute services.
 */
@Service("confirm")
public class ConfirmOnbrdBillExecuteServiceImpl implements IOnbrdBillExecuteService {

    private static final Log LOGGER = LogFactory.getLog(ConfirmOnbrdBillExecuteServiceImpl.class);

    /**
     * 入职单待确认 校验是否可以待确认
     * @param onbrdBill 入职单
     * @return 是否可以待确认
     */
    @Override
    public Tuple<Boolean, String> validateOnbrdBill(DynamicObject onbrdBill) {
        return checkConfirm(onbrdBill);
    }

    /**
     * 入职单待确认 待确认执行方法
     * @param onbrdBill 入职单数据
     * @param remark 备注
     * @return 入职执行结果
     */
    @Override
    public Tuple<Boolean, String> executeOnbrdBill(DynamicObject onbrdBill, String remark) {
        List<Map<String, Object>> operationResultList = new ArrayList<>();
        Long userId = RequestContext.get().getCurrUserId();
        // The service fills operationResultList in place, so the list must be created before the
        // call; the current user id goes in as the operator.
        ServiceFactory.getService(IOnbrdConfirmAppService.class).doSomethinsForOnboarding(userId,
                Collections.singletonList(onbrdBill), operationResultList, null);
        // Only the first result entry is read, since exactly one bill was passed in.
        Iterator<Map<String, Object>> iterator = operationResultList.iterator();
        if (iterator.hasNext()) {
            Map<String, Object> operationResult = iterator.next();
            // Boolean.parseBoolean is true only for the text "true" in any case; any other value
            // is treated as failure.
            if (Boolean.parseBoolean(operationResult.get("isSuccess").toString())) {
                return Tuple.create(Boolean.TRUE, "");
            }
            String failOperation = ResManager.loadKDString("操作失败", "OnbrdConfirmPlugin_15", "hr-hom-formplugin");
            return Tuple.create(Boolean.FALSE, failOperation);
        }
        // An empty result list counts as success, with no message.
        return Tuple.create(Boolean.TRUE, "");
    }

    /**
     * 校验入职单是否可以待确认
     * @param onbrdBill 入职单
     * @return 校验结果
     */
    private Tuple<Boolean, String> checkConfirm(DynamicObject onbrdBill) {
        // 1、单个操作校验人员数量认证
        Map<String, String> verifyResult = HRCertCommonHelper.verifyCertCount("1WXB5G9/BL46", "hom_onbrdpersonlist", 1);
        // The raw certification response is logged as JSON so that a forbidden result can be
        // traced later.
        LOGGER.info("###checkConfirm.HRCertCommonHelper.verifyCertCount: {}", HOMObjectUtils.toJSONString(verifyResult));
        String verifyCertInfoType = verifyResult.get("infoType");
        String verifyCertMessage = verifyResult.get("message");

        // 2、基础校验
        Map<String, Object> resultMap = ServiceFactory.getService(IOnbrdConfirmAppService.class)
                .getPersonInfoFeedbackMap(onbrdBill);
        // These defaults replace any isSuccess or failReason keys already in the feedback map; the
        // later checks can only set isSuccess to false.
        resultMap.put("isSuccess", Boolean.TRUE);
        resultMap.put("failReason", "");

        // Only the FORBIDDEN prompt type blocks confirmation; other info types from the
        // certification check leave the result unchanged.
        if (HRStringUtils.equals(HRCertPromptInfoTypeEnum.FORBIDDEN.getName(), verifyCertInfoType)) {
            resultMap.put("failReason", verifyCertMessage);
            resultMap.put("isSuccess", Boolean.FALSE);
        }

        Map<Long, String> baseCheckResultMap = IOnbrdConfirmValidatorService.getInstance()
                .checkEnableForDoComfirm(new DynamicObject[]{onbrdBill}, null);
        // Later checks overwrite failReason, so the message of the last failing check wins. For
        // example, a forbidden certification followed by a validator message "X" returns (false,
        // "X").
        baseCheckResultMap.forEach(
                (onbrdId, errMsg) -> {
                    if (HRStringUtils.isNotEmpty(errMsg)) {
                        resultMap.put("failReason", errMsg);
                        resultMap.put("isSuccess", Boolean.FALSE);
                    }
                }
        );

        Map<Long, String> checkPersonResult = IOnbrdCommonAppService.getInstance()
                .checkPersonIfExisted(new DynamicObject[]{onbrdBill});
        checkPersonResult.forEach(
                (onbrdId, fieldNames) -> {
                    if (StringUtils.isNotEmpty(fieldNames)) {
                        // A specific localized text means the person query returned nothing; it is
                        // reported as a service error instead of as duplicate fields.
                        if (HRStringUtils.equals(ResManager.loadKDString("人员接口未返回查询结果。",
                                "OnbrdConfirmAppServiceImpl_7",
                                "hr-hom-business"), fieldNames)) {
                            resultMap.put("failReason", ResManager.loadKDString("接口服务异常，无法校验人员唯一性。",
                                    "OnbrdConfirmAppServiceImpl_8",
                                    "hr-hom-business"));
                        } else {
                            // fieldNames fills the %s slot, so the message names the fields that
                            // match an active employee.
                            resultMap.put("failReason", String.format(ResManager.loadKDString(
                                    "当前操作数据的“%s”与在职员工存在信息重复，请修改。",
                                    "OnbrdConfirmAppServiceImpl_4",
                                    "hr-hom-business"), fieldNames));
                        }
                        resultMap.put("isSuccess", Boolean.FALSE);
                    }
                }
        );

        Map<Long, Optional<String>> validateStaffUseMap =
                IStaffUseService.getInstance().validateStaffUse(Collections.singletonList(onbrdBill.getLong("id")), "UPDATE");
        validateStaffUseMap.forEach(
                (onbrdId, validateStaffUseResult) -> {
                    // 系统执行不做占编校验
                    boolean isSystemExecute = RequestContext.getOrCreate().getCurrUserId() == -1L;
                    // The ofNullable test guards against a null Optional stored in the map before
                    // isPresent is called on it.
                    if (!isSystemExecute && Optional.ofNullable(validateStaffUseResult).isPresent() && validateStaffUseResult.isPresent()) {
                        resultMap.put("failReason", validateStaffUseResult.get());
                        resultMap.put("isSuccess", Boolean.FALSE);
                    }
                }
        );
        // A null or empty failReason becomes "", so callers always receive a non-null message.
        String errorMsg = HRObjectUtils.isEmpty(resultMap.get("failReason")) ? "" : resultMap.get("failReason").toString();
        return Tuple.create((Boolean) resultMap.get("isSuccess"), errorMsg);
    }

}
