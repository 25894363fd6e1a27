/*
 * Onboarding-confirmation service registered in ServiceFactory for IOnbrdConfirmAppService; only
 * changeBoidToVid, getPersonInfoFeedbackMap and doSomethinsForOnboarding are implemented, the rest
 * throw UnsupportedOperationException. doSomethinsForOnboarding passes its first argument to
 * HomPersonFilePublisher.publish as the user id, then adds one id/isSuccess/failReason map per bill
 * to resultList; if publishing throws, every bill is marked failed with the exception message.
 */
package kd.hr.hom.business.application.impl.onbrd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.common.collect.ImmutableList;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.business.servicehelper.HRExportHeadObject;
import kd.hr.hom.business.application.impl.mq.HomPersonFilePublisher;
import kd.hr.hom.business.application.onbrd.IOnbrdConfirmAppService;
import kd.hr.hom.business.application.utils.OnbrdConfirmCheckinUtil;

/**
 * 确认入职应用服务
 */
public class OnbrdConfirmAppServiceImpl implements IOnbrdConfirmAppService {

    /**
     * Used only in doSomethinsForOnboarding to log the exception before it is turned into per-bill
     * failure results.
     */
    private static final Log LOGGER = LogFactory.getLog(OnbrdConfirmAppServiceImpl.class);

    /**
     * 需要由boid转换为vid的字段
     */
    private static final List<String> BOID2VID_FIELDS = ImmutableList.of("ajob", "jobseq", "jobfamily", "jobclass",
        "joblevelscm", "jobgradescm", "acompany", "aadminorg", "aposition", "stdposition");

    @Override
    public Map<String, Object> doComfirmWithSimpleInfo(Long onbrdId, DynamicObject person, String type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Map<String, Object>> doComfirmWithSimpleInfo(Long onbrdId, DynamicObject[] person, String type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DynamicObject[] getOnbrdBillsForShowPage(Long[] keyArr) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showOnBrdConfirmPageWithOneData(IFormView onbrdListView, DynamicObject onBrdBill, CloseCallBack closeCallBack, String closeFlag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public FormShowParameter onBrdConfirmshowParamPageWithOneData(DynamicObject onBrdInfo, CloseCallBack closeCallBack, String onboardingListView) {
        throw new UnsupportedOperationException();
    }

    @Override
    public FormShowParameter showOnBrdResultPage(Integer totalSuccess, String resultFormId, Integer totalFailed, String failDataInfo, List<Map<String, Object>> parallelResultHeaders) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Optional<String> getOnbrdConfirmErrorMsg(DynamicObject onBrdBill, String type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void changeBoidToVid(DynamicObject person) {
        // 引用的基础资料替换为同一boid的当前版本
        for (String field : BOID2VID_FIELDS) {
            // An unset reference is skipped, so only fields that already point at a record are
            // re-pointed.
            DynamicObject ref = person.getDynamicObject(field);
            if (ref == null) {
                continue;
            }
            // The lookup matches records of the same business object (same boid) that are flagged
            // as the current version. For example, a position reference to an old version with
            // boid 100 is swapped for the boid-100 record marked current.
            QFilter filter = new QFilter("boid", "=", ref.getLong("boid")).and("iscurrentversion", "=", Boolean.TRUE);
            // The query runs against the referenced object's own entity type and selects only id,
            // so the new reference carries the id and little else. Each non-null field costs one
            // query, which is at most ten per person.
            DynamicObject current = new HRBaseServiceHelper(ref.getDataEntityType().getName()).queryOne("id",
                new QFilter[] {filter});
            // When no current version is found, the original reference stays in place rather than
            // being cleared.
            if (current != null) {
                person.set(field, current);
            }
        }
    }

    @Override
    public void upgradeDarkPosition(List<DynamicObject> onbrdBillListNew) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> getPersonInfoFeedbackMap(DynamicObject person) {
        // 按确认入职结果的表头取入职单的值，入职单没有的列为空
        Map<String, Object> feedbackMap = new HashMap<>();
        // For a head key such as aadminorg.name, only the first segment aadminorg is checked as a
        // property of the bill, and then the full dotted path is read. A key without a dot is
        // checked as a whole. Columns the bill lacks get "" so that every head still has an entry.
        for (HRExportHeadObject head : OnbrdConfirmCheckinUtil.getHeadDataListWithOpResult()) {
            String key = head.getFieldKey();
            feedbackMap.put(key, person.containsProperty(key.split("\\.")[0]) ? person.get(key) : "");
        }
        return feedbackMap;
    }

    @Override
    public void doSomethinsForOnboarding(Long onbrdId, List<DynamicObject> onbrdBills, List<Map<String, Object>> resultList, String pageId) {
        // 确认入职后发布人员变动，每张入职单记录一条结果
        boolean isSuccess = true;
        String failReason = "";
        try {
            // All bills are published in one call, so a single exception marks every bill in the
            // batch as failed.
            HomPersonFilePublisher.publish(onbrdId, onbrdBills);
        } catch (Exception exception) {
            LOGGER.error("doSomethinsForOnboarding error", exception);
            isSuccess = false;
            // String.valueOf turns a null exception message into the text "null", so failReason is
            // never a null value.
            failReason = String.valueOf(exception.getMessage());
        }
        // resultList belongs to the caller and is only appended to. Each bill gets its own map
        // with the shared isSuccess and failReason.
        for (DynamicObject onbrdBill : onbrdBills) {
            Map<String, Object> result = new HashMap<>();
            result.put("id", onbrdBill.getLong("id"));
            result.put("isSuccess", isSuccess);
            result.put("failReason", failReason);
            resultList.add(result);
        }
    }
}
