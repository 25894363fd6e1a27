/*
 * Declares the domain operations on onboarding activity tasks. These cover looking up activity
 * records, consenting to or terminating tasks and their workflow instances in batches, resolving
 * task handlers and building handler links. Callers reach an implementation through
 * ServiceFactory, either via the deprecated getInstance or directly. The interface itself holds no
 * state and fixes no call order.
 */
package kd.hr.hom.business.domain.service.activity;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.orm.query.QFilter;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.hr.hom.common.enums.ActivityNumberEnum;
import kd.sdk.annotation.SdkDeprecated;

public interface IActivityDomainService {
    /**
     * Returns whatever ServiceFactory.getService resolves for this interface on each call; the
     * interface keeps no reference of its own.
     */
    @SdkDeprecated
    static IActivityDomainService getInstance() {
        return ServiceFactory.getService(IActivityDomainService.class);
    }

    /**
     * Returns a single record for the entity and filter, unlike findActivityInfos below, which
     * returns every match as an array.
     */
    @SdkDeprecated
    DynamicObject findActivityInfo(String entityName, QFilter filter);

    /**
     * 安活动编号批量同意任务
     *
     * @param billIds        单据id
     * @param activityNumber 活动编号
     * @return 批量操作结果
     */
    OperationResult batchConsentTask(List<Long> billIds, String activityNumber);

    /**
     * 安活动编号批量同意任务
     *
     * @param billIds        单据id
     * @param activityNumber 活动编号
     * @return 批量操作结果
     */
    OperationResult batchConsentTask(List<Long> billIds, ActivityNumberEnum activityNumber);

    /**
     * 安活动id批量同意任务
     *
     * @param billIds    单据id
     * @param activityId 活动id
     * @return 批量操作结果
     */
    OperationResult batchConsentTask(List<Long> billIds, long activityId);

    /**
     * 批量取消待办记录
     *
     * @param billIds 单据id
     * @return 批量操作结果
     */
    OperationResult batchTerminateTask(List<Long> billIds);

    /**
     * 通过业务数据Id终止任务的流程实例
     *
     * @param billIds 单据主键
     */
    void batchTerminateFlow(List<Long> billIds);


    /**
     * 更新单条活动数据
     */
    void updateOne(DynamicObject activityInfo);

    /**
     * 查询活动信息
     */
    DynamicObject[] findActivityInfos(String entityName, QFilter qFilter);

    /**
     * 结束待办
     */
    void workflowToDealActivityData(Map<String, String> map, QFilter qFilter);

    /**
     * 处理hcdm待办
     */
    void dealHcdmActivity(Long orgId, Long billId, Long activityId, int oper);

    /**
     * Both id lists are passed as filters alongside the entity name, and the result is a plain
     * list of ids rather than loaded records, so callers must query again for any field values.
     */
    List<Long> findWorkTableOnbrd(String entityName, List<Long> primaryFilters, List<Long> secondFilters);

    /**
     * 构建待办连接
     *
     * @param dynamicObject 业务数据
     * @param billId        单据id
     * @return 连接
     */
    String buildHandlerUrl(DynamicObject dynamicObject, Long billId);

    /**
     * Paired with isAuditNodeAllComplete below: both take the same activity record and answer a
     * yes or no question about its audit flow, so one loaded record can serve both checks.
     */
    boolean isHasAuditFlow(DynamicObject activityInfoObj);

    boolean isAuditNodeAllComplete(DynamicObject activityInfoObj);

    /**
     * 自动同意任务
     *
     * @param userId         要操作的用户id
     * @param activityNumber 活动编号
     */
    OperationResult autoConsentTask(Long billId, Long userId, ActivityNumberEnum activityNumber);

    /**
     * 批量获取环节责任人
     *
     * @param billIds        单据id集合
     * @param activityNumber 活动编号
     * @return 环节责任人集合
     */
    Map<Long, List<Long>> getActivityHandlerMap(List<Long> billIds, ActivityNumberEnum activityNumber);
}
