/*
 * Declares the contract for splitting onboarding bills. It covers querying which bills can be
 * split, validating beforehand, performing the split against a candidate and a registration bill,
 * and showing single or batch result pages. Ids arrive as List<Object> for querying and
 * validation, but as Long[] for opening the split page.
 */
package kd.hr.hom.business.application.onbrd;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.hr.hbp.business.servicehelper.HRExportHeadObject;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.sdk.hr.common.entity.ValidResult;

public interface IOnbrdBreakupAppService {


    /**
     * 工厂方法，获取入职拆单服务的实例
     */
    static IOnbrdBreakupAppService getInstance() {
        return ServiceFactory.getService(IOnbrdBreakupAppService.class);
    }

    /**
     * 获取可拆单的入职单
     */
    DynamicObject[] queryOnbrdBillsForBreakup(List<Object> onbrdIdList);

    /**
     * 拆单
     * @param onbrdBills 入职单
     * @param candidate 候选人
     * @param auditRegBill 录用登记单
     * @param srcChannel 来源渠道
     * @param onbrdRecords 入职记录
     * @return 是否成功
     */
    boolean breakupOnBrd(DynamicObject[] onbrdBills, DynamicObject candidate, DynamicObject auditRegBill, String srcChannel, DynamicObject[] onbrdRecords);

    void showOnbrdBreakupPage(IFormView onbrdListView, Long[] onbrdIds, CloseCallBack closeCallBack);

    /**
     * 拆单 页面参数
     * @param onbrdIds
     * @param closeCallBack
     */
    FormShowParameter onbrdBreakupShowParamPage(Long[] onbrdIds, CloseCallBack closeCallBack);

    void syncPreserveStartDate(DynamicObject[] newOnbrdBill);

    boolean doSomethingsWithBreakup(List<Object> onbrdIds, DynamicObject selectedNewCand,DynamicObject mainBodyBill, String remark, AbstractFormPlugin plugin);

    void showPageBreakupResult(List<DynamicObject> reList, List<DynamicObject> failList, AbstractFormPlugin plugin);

    /**
     * Batch counterpart of showPageBreakupResult: it takes success and failure counts plus row
     * maps and export headers, rather than bill lists.
     */
    void showPageBatchBreakupResult(int totalSuccess, int totalFailed, List<Map<String, Object>> resultList, List<HRExportHeadObject> headList, AbstractFormPlugin plugin);

    /**
     * Returns one ValidResult per id under a Long key, while the ids come in as List<Object>, so
     * callers must map between the two key types.
     */
    Map<Long, ValidResult> validateBreakupData(List<Object> onbrdIds, DynamicObject selectedNewCand);
}
