/*
 * Declares the onboarding-confirmation contract. It covers confirming directly without a dialog,
 * for one person or several, and loading bills for the selected rows. It also builds and opens the
 * confirmation page and the batch result page, and validates a bill before confirming. Follow-up
 * steps include converting a person's boid values to vid and upgrading dark positions. The
 * single-person overload returns one result map, and the array overload returns a List<Map<String,
 * Object>>, the same shape doSomethinsForOnboarding takes as resultList. Page methods come in
 * pairs: one returns a FormShowParameter and the other shows the page from a given view.
 */
package kd.hr.hom.business.application.onbrd;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.hr.hom.business.domain.service.ServiceFactory;

public interface IOnbrdConfirmAppService{
    /**
     * 工厂方法，获取入职确认服务的实例
     */
    static IOnbrdConfirmAppService getInstance() {
        // Implementation lookup goes through ServiceFactory, keyed by this interface's Class. The
        // interface keeps no fields, so any state lives in whatever object comes back.
        return ServiceFactory.getService(IOnbrdConfirmAppService.class);
    }

    /**
     * 无弹窗直接办理入职确认
     * @param onbrdId 入职档案
     * @param person 人员数据
     * @param type 页面类型
     */
    Map<String, Object> doComfirmWithSimpleInfo(Long onbrdId, DynamicObject person, String type);

    /**
     * 批量办理
     * @param onbrdId
     * @param person 人员数据
     * @param type
     */
    List<Map<String, Object>> doComfirmWithSimpleInfo(Long onbrdId, DynamicObject[] person, String type);

    /**
     * 根据页面上选择行获取入职记录数据
     * @param keyArr 入职档案id集合
     */
    DynamicObject[] getOnbrdBillsForShowPage(Long[] keyArr);

    /**
     * 打开入职确认页面
     * @param onbrdListView
     * @param onBrdBill
     * @param closeCallBack
     * @param closeFlag
     */
    void showOnBrdConfirmPageWithOneData(IFormView onbrdListView, DynamicObject onBrdBill, CloseCallBack closeCallBack, String closeFlag);

    /**
     * 入职确认页面参数
     * @param onBrdInfo
     * @param closeCallBack
     * @param onboardingListView
     */
    FormShowParameter onBrdConfirmshowParamPageWithOneData(DynamicObject onBrdInfo, CloseCallBack closeCallBack, String onboardingListView);

    /**
     * 入职确认 批量入职结果页面
     * @param totalSuccess
     * @param resultFormId
     * @param totalFailed
     * @param failDataInfo
     * @param parallelResultHeaders
     */
    FormShowParameter showOnBrdResultPage(Integer totalSuccess, String resultFormId, Integer totalFailed, String failDataInfo, List<Map<String, Object>> parallelResultHeaders);

    /**
     * 入职确认 参数校验
     * @param onBrdBill
     * @param type
     */
    Optional<String> getOnbrdConfirmErrorMsg(DynamicObject onBrdBill, String type);

    /**
     * 将人员数据中的boid转换为vid
     * @param person
     */
    void changeBoidToVid(DynamicObject person);

    /**
     * 升级入职记录中的暗岗位
     * @param onbrdBillListNew 入职记录数据
     */
    void upgradeDarkPosition(List<DynamicObject> onbrdBillListNew);

    Map<String, Object> getPersonInfoFeedbackMap(DynamicObject person);


    /**
     * 入职的一些后续动作
     * @param onbrdId 当前入职单
     * @param onbrdBills 入职单
     * @param resultList 处理结果集
     * @param pageId 页面区分参数
     */
    void doSomethinsForOnboarding(Long onbrdId, List<DynamicObject> onbrdBills, List<Map<String, Object>> resultList, String pageId);
}
