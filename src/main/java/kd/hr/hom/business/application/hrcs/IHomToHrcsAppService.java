/*
 * Declares the onboarding calls into the task and activity service. These cover transferring,
 * assigning, consenting to, terminating and revoking pending tasks, initialising and reading
 * activity schemes, and permission and dimension lookups. Task operations report their outcome
 * through the return value, as either a Tuple of success flag and message or an OperationResult.
 * batchConsentTask has a deprecated form without a user id and a current form taking the acting
 * user's id.
 */
package kd.hr.hom.business.application.hrcs;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.orm.query.QFilter;
import kd.bos.permission.api.HasPermOrgResult;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.hr.hom.common.entity.DimValueResultDTO;

public interface IHomToHrcsAppService {

    /**
     * 办理任务（任务移交,批量任务指派）
     *
     * @param taskId    待办任务ID
     * @param adminOrgs 管理范围
     * @param taskType  任务服务类型
     * @return Tuple<Boolean, String >
     */
    Tuple<Boolean, String> dealTransfer(List<Long> taskId, Long adminOrgs, String taskType);


    /**
     * 批量指派任务
     *
     * @param taskId    待办任务ID
     * @param adminOrgs 组织ID
     * @param taskType  任务服务类型
     * @return true:成功 ,false 失败
     * @description 批量指派任务
     */
    Tuple<Boolean, String> batchAssignTask(List<Long> taskId, List<Long> adminOrgs, String taskType);

    /**
     * 获取单例实例
     *
     * @return
     */
    static IHomToHrcsAppService getInstance() {
        // Callers obtain the implementation through ServiceFactory by this interface's Class
        // rather than constructing it.
        return ServiceFactory.getService(IHomToHrcsAppService.class);
    }

    /**
     * 获取最新活动任务
     *
     * @param activitySchemeId 活动方案ID
     * @param bizObjId         候选人id
     * @return 最新活动任务
     */
    DynamicObject getLatestActivityTask(Object activitySchemeId, Long bizObjId);

    /**
     * 同意任务
     *
     * @param taskId   待办任务ID
     * @param taskType 任务类型
     * @return OperationResult
     */
    @Deprecated
    OperationResult batchConsentTask(List<Long> taskId, String taskType);

    /**
     * 同意任务 - 协同云调用
     *
     * @param taskId
     * @param userId
     * @param taskType
     * @return
     */
    OperationResult batchConsentTask(List<Long> taskId, Long userId, String taskType);

    /**
     * 终止任务
     *
     * @param taskId   待办任务ID
     * @param taskType 任务类型
     * @return OperationResult
     */
    OperationResult batchTerminateTask(List<Long> taskId, String taskType);

    /**
     * 批量初始化活动流程配置
     *
     * @param schemeId   活动方案Id
     * @param initKey
     * @param initValue
     * @param networkKey
     */
    void initActivityInfo(List<Long> schemeId, Map<Long, Long> initKey,
                          Map<Long, DynamicObjectCollection> initValue,
                          Map<Long, String> networkKey);

    /**
     * 获取活动流程配置
     *
     * @param number
     * @param version
     * @param onboard
     * @return
     */
    DynamicObject getActivitySchemeByNumberAndVersion(String number, String version, String onboard);

    /**
     * 获取到所有人员标签类别
     *
     * @return id ref
     * @see DynamicObject
     */
    DynamicObject getTipByHRCS(Long contRadioId);

    /**
     * Looks up an activity instance by application type and business object id; bizId is a Long,
     * like bizObjId in getLatestActivityTask.
     */
    DynamicObject getActivityInsById(String appType, Long bizId);

    /**
     * Returns a QFilter built from a url and an entity number rather than rows, so the caller
     * applies it to its own query.
     */
    QFilter getDataResult(String url, String entityNumber);

    /**
     * Returns a HasPermOrgResult for an app id and permission item id; getPermPermitemId can
     * supply that item id from an extension id.
     */
    HasPermOrgResult getAllPermOrgs(String appId, String permItemId);

    String getPermPermitemId(String extendId);

    /**
     * 获取活动方案来自流程
     *
     * @param dyOld old活动方案
     * @param type  活动类型
     * @return activity 活动方案
     */
    Map<String, Object> getActivitySchemeFromWorkflow(DynamicObject dyOld, String type);

    /**
     * Takes String ids, unlike the Long task ids of the other batch methods, together with the
     * acting user's id.
     */
    OperationResult batchRevocation(List<String> ids, Long userId);

    /**
     * 根据维度查询包括子孙的成员信息
     *
     * @param dimNumber 维度标识
     * @param member
     * @return
     */
    DimValueResultDTO getDimValueWithSub(String dimNumber, String member);
}
