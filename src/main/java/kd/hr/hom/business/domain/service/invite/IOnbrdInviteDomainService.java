/*
 * Declares onboarding-invite operations. Work-desk methods count pending invites, list their bill
 * ids and send notices. All three are scoped by scene number, app id, permission item, role ids
 * and org ids. Sending goes through sendShortInfo, sendMail, sendInvite and sendShortAndEmail,
 * which return a result map, a boolean or an optional string. Checks before sending cover SMS and
 * email channels, message config per role and whether onboarding has ended. validSms and
 * validEmail append their errors to a StringBuilder supplied by the caller. The remaining methods
 * update remind info and invite-send records.
 */
package kd.hr.hom.business.domain.service.invite;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.hr.hom.common.enums.RuleEngineSceneNumberEnum;
import kd.sdk.annotation.SdkDeprecated;

public interface IOnbrdInviteDomainService {

    /**
     * Unlike the other getInstance methods in this package, this one is not SdkDeprecated. It
     * resolves the implementation through ServiceFactory by interface class.
     */
    static IOnbrdInviteDomainService getInstance() {
        return ServiceFactory.getService(IOnbrdInviteDomainService.class);
    }

    /**
     * 工作桌面入职邀请
     * 获取待入职邀请人数
     */
    Integer workTableInviteCountNum(String sceneNumber, String appId, String permItemId, List<Long> roleIds,
        List<Long> orgIds);

    /**
     * 工作桌面入职邀请
     * 获取待入职邀请单据ID
     */
    List<Long> workTableInviteOnbIds(String sceneNumber, String appId, String permItemId, List<Long> roleIds,
        List<Long> orgIds);

    /**
     * 工作桌面入职邀请
     * 发送入职邀请通知
     */
    void workTableInviteSendNotice(String sceneNumber, String appId, String permItemId, List<Long> roleIds,
        List<Long> orgIds, Boolean isSendEmail);

    /**
     * 获取邮件发送信息
     *
     * @param inviteSendObj
     * @param onbrdBills
     * @return
     */
    Map<String, Object> getEmailInfoMap(DynamicObject inviteSendObj, DynamicObject onbrdBills);

    /**
     * Marked SdkDeprecated. It takes an array of onboarding bill ids. getInviteSendBillById loads
     * a single bill by a long id and chosen select properties.
     */
    @SdkDeprecated
    DynamicObject[] getInviteSendBillObjs(Object[] onbrdBillIds);

    /**
     * 功能描述 短信发送逻辑
     *
     *
     * @param onbrdBillInfo 特定场景的入职人员
     *
     * @return: 短信发送结果信息
     */
    Map<String, Object> sendShortInfo(DynamicObject onbrdBillInfo, RuleEngineSceneNumberEnum sceneNumberEnum);

    /**
     * 邮件发送流程
     *
     * @param eachInviteSendBill
     */
    boolean sendMail(DynamicObject eachInviteSendBill);

    /**
     * 更新开关的信息操作记录
     *
     * @param billObj
     */
    void updateRemindInfo(DynamicObject billObj, IFormView view);

    /**
     * Overload of updateRemindInfo that takes only the invite-send object and no IFormView.
     */
    void updateRemindInfo(DynamicObject onbrdInviteSendObj);

    /**
     * 短信验证消息
     * 
     * @param sb Clint端返回的错误信息
     * 
     * @return 短信是否验证成功
     */
    boolean validSms(StringBuilder sb);

    /**
     * 邮件验证消息
     * 
     * @param sb Clint端返回的错误信息
     * 
     * @return 邮件可否验证成功
     */
    boolean validEmail(StringBuilder sb);

    /**
     * 筛选AllFit， AllNotFit的数据
     *
     * @param onbrdBillList 待筛选的数据列表
     * @param configMap     短信 - 邮件消息模板 Key
     * @return 手机号/邮件地址都满足的数据
     */
    List<DynamicObject> notFitData(List<DynamicObject> onbrdBillList, Map<Long,String> configMap);

    /**
     * 判断当前入职人员是否已完成入职
     *
     * @param obj 待校验单据
     * @return 完成标记
     */
    boolean isEndOnbrd(DynamicObject obj);

    /**
     * Deprecated along with validEmailIsSuccess. Both report failures through a StringBuilder,
     * while the New variants take a batch-operation flag instead.
     */
    @Deprecated
    boolean validSmsIsSuccess(DynamicObject billObj, StringBuilder sb);

    @Deprecated
    boolean validEmailIsSuccess(DynamicObject billObj, StringBuilder sb);

    /**
     * Replacement for validSmsIsSuccess. The isBatchOperate flag is passed per bill, and no error
     * buffer is taken.
     */
    boolean validSmsIsSuccessNew(DynamicObject billObj, boolean isBatchOperate);

    /**
     * Replacement for validEmailIsSuccess, with the same batch-flag signature as
     * validSmsIsSuccessNew.
     */
    boolean validEmailIsSuccessNew(DynamicObject billObj, boolean isBatchOperate);

    /**
     * 校验消息特列格式
     *
     * @param configMap          短信邮件消息模板map
     * @param onbrdInviteSendObj 邀请列表表单
     * @param valSMS             需要校验短信
     * @param valEmail           需要校验邮件
     * @return 可否发送给对应消息角色
     */
    boolean validMessageConfig(Map<Long, String> configMap, DynamicObject onbrdInviteSendObj, boolean valSMS, boolean valEmail);

    /**
     * 执行内容
     * @param billObj 单据对象
     * @param onbrdBillInfo 入职单据
     * @return
     */
    boolean sendInvite(DynamicObject billObj, DynamicObject onbrdBillInfo);

    /**
     * 发送短信 & 邮件
     * @param onbrdBillObj 入职单据
     * @return
     */
    Optional<String> sendShortAndEmail(DynamicObject onbrdBillObj);

    /**
     * 查询邀请发送单据
     * @param onbrdBillId onbrdBillId
     * @param selectProperties 查询字段
     * @return
     */
    DynamicObject getInviteSendBillById(long onbrdBillId, String selectProperties);

    /**
     * 批量更新
     * @param billObjList billObjList
     */
    void updateInviteDatas(DynamicObject[] billObjList);

}
