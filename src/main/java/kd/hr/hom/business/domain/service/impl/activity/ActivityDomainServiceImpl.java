/*
 * Onboarding activity domain service, registered in ServiceFactory for IActivityDomainService. Only
 * buildHandlerUrl is implemented: through SendMessageUtil.buildURL it returns a platform link with
 * the record's entity name as formId, the bill id as billId and the record id as cooperationId. The
 * other members throw UnsupportedOperationException.
 */
package kd.hr.hom.business.domain.service.impl.activity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.orm.query.QFilter;
import kd.hr.hom.business.application.utils.SendMessageUtil;
import kd.hr.hom.business.domain.service.activity.IActivityDomainService;
import kd.hr.hom.common.enums.ActivityNumberEnum;

/**
 * 入职活动领域服务
 */
public class ActivityDomainServiceImpl implements IActivityDomainService {

    /**
     * Like every member here except buildHandlerUrl, this throws UnsupportedOperationException on
     * every call, whatever the arguments.
     */
    @Override
    public DynamicObject findActivityInfo(String entityName, QFilter filter) {
        throw new UnsupportedOperationException();
    }

    /**
     * The consent overloads, keyed by activity number string, enum or activity id, all throw the
     * same way. No form of consent can be done through this class.
     */
    @Override
    public OperationResult batchConsentTask(List<Long> billIds, String activityNumber) {
        throw new UnsupportedOperationException();
    }

    @Override
    public OperationResult batchConsentTask(List<Long> billIds, ActivityNumberEnum activityNumber) {
        throw new UnsupportedOperationException();
    }

    @Override
    public OperationResult batchConsentTask(List<Long> billIds, long activityId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public OperationResult batchTerminateTask(List<Long> billIds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void batchTerminateFlow(List<Long> billIds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateOne(DynamicObject activityInfo) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DynamicObject[] findActivityInfos(String entityName, QFilter qFilter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void workflowToDealActivityData(Map<String, String> map, QFilter qFilter) {
        throw new UnsupportedOperationException();
    }

    /**
     * The oper argument is never read, because the call throws before doing anything.
     */
    @Override
    public void dealHcdmActivity(Long orgId, Long billId, Long activityId, int oper) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Long> findWorkTableOnbrd(String entityName, List<Long> primaryFilters, List<Long> secondFilters) {
        throw new UnsupportedOperationException();
    }

    /**
     * 打开业务数据办理的链接：业务数据的实体与入职单id
     */
    @Override
    public String buildHandlerUrl(DynamicObject dynamicObject, Long billId) {
        // A new map is built for each call, so the params of one link never leak into the next.
        Map<String, String> params = new HashMap<>();
        // Uses the entity name of the passed record, not of the bill, so the link opens that
        // record's own form.
        params.put("formId", dynamicObject.getDataEntityType().getName());
        // billId is a Long, so String.valueOf picks its Object overload: a null id becomes the
        // text "null" rather than an exception. Example: 1001 gives "1001".
        params.put("billId", String.valueOf(billId));
        // The record itself is also passed to buildURL along with the two params.
        return SendMessageUtil.buildURL(dynamicObject, params);
    }

    @Override
    public boolean isHasAuditFlow(DynamicObject activityInfoObj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isAuditNodeAllComplete(DynamicObject activityInfoObj) {
        throw new UnsupportedOperationException();
    }

    /**
     * The userId and activity number arguments are never read, because the call throws first.
     */
    @Override
    public OperationResult autoConsentTask(Long billId, Long userId, ActivityNumberEnum activityNumber) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, List<Long>> getActivityHandlerMap(List<Long> billIds, ActivityNumberEnum activityNumber) {
        throw new UnsupportedOperationException();
    }
}
