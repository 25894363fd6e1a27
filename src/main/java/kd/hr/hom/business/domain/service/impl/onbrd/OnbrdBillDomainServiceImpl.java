/*
 * Onboarding bill domain service, registered in ServiceFactory for IOnbrdBillDomainService. It
 * always works on hom_onbrdbillbase; the String first argument of the find methods is only the
 * select list. Finds, saves and executeBySyncChgResult (which hands a person-change result to
 * IPersonFileIntegrateService's success or failure handler) are implemented; the other members
 * throw UnsupportedOperationException.
 */
package kd.hr.hom.business.domain.service.impl.onbrd;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hom.business.application.hpfs.IPersonFileIntegrateService;
import kd.hr.hom.business.application.impl.mq.result.HomPerChgBizResult;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillDomainService;
import kd.hr.hom.common.entity.DataDiv;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 入职登记单据领域服务
 */
public class OnbrdBillDomainServiceImpl implements IOnbrdBillDomainService {

    /**
     * 调用方传入的第一个参数为查询字段
     */
    private final HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hom_onbrdbillbase");

    @Override
    public DynamicObject findOnbrdBillById(String entityName, Object id) {
        // Loads the bill by primary key. Unlike the query methods, this one ignores entityName, so
        // a select list passed in has no effect.
        return serviceHelper.loadSingle(id);
    }

    @Override
    public DynamicObject[] findOnbrdBills(String entityName, QFilter[] filters) {
        // entityName is used as the select list, for example "id,billno", and the filters run
        // against hom_onbrdbillbase. Only the named fields are filled on the returned objects.
        return serviceHelper.query(entityName, filters);
    }

    /**
     * Throws for any input; findOnbrdBills is the implemented query that returns an array of
     * bills.
     */
    @Override
    public DynamicObject[] queryOriginalArray(String entityName, QFilter[] filters) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DynamicObject findOnbrdBill(String entityName, QFilter[] filters) {
        // Uses the same select-list and filter rules as findOnbrdBills, but the helper returns one
        // object instead of an array.
        return serviceHelper.queryOne(entityName, filters);
    }

    @Override
    public Object saveOnbrdBillInfo(DynamicObject inputObj) {
        // Saves one bill through the hom_onbrdbillbase helper and returns the helper's result
        // unchanged; the entity type of the object passed in is not checked here.
        return serviceHelper.saveOne(inputObj);
    }

    @Override
    public Object[] saveOnbrdBillInfos(DynamicObject[] objList) {
        // Batch form of saveOnbrdBillInfo: the whole array goes to the helper in a single save
        // call.
        return serviceHelper.save(objList);
    }

    @Override
    public int deleteByCandidateIds(Collection<Long> candidateIds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int deleteByPkIds(Collection<Long> pkIds) {
        throw new UnsupportedOperationException();
    }

    /**
     * Both isEnrolled overloads throw, the one for a single candidate id and the one for an id
     * array alike.
     */
    @Override
    public boolean isEnrolled(Long candidateId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isCanOperate(Long candidateId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isEnrolled(Object[] candidateIds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DynamicObject[] isEnrolledInfos(Object[] candidateIds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean generateViewForEnrollStatus(Long candidateId, IFormView view, String... fieldKey) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, DynamicObject> queryByCandidateId(Collection<Long> candidateIds, final String entityName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Optional<String> validateCertNum(Long candidateId, String certType, String certNum) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setWaitCheckin(DynamicObject[] onbrdBills) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int certInfoUniqCheck(String certType, String certNum, Long candidateId, IFormView support) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean phoneAndEmailUniqCheck(InfoGroupEntity infoGroupEntity, long candidateId, IFormView support) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isAuditPass(DynamicObject onbrdBillobj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isSaveStatus(DynamicObject onbrdBillobj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DataDiv<Object> validateImportCadreInfo(boolean isCover, JSONObject jsonObject, String entityNumber) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws for any filters, so this service offers no way to count bills.
     */
    @Override
    public int getCount(QFilter[] filters) {
        throw new UnsupportedOperationException();
    }

    /**
     * Dispatches on the success flag with Boolean.TRUE.equals, so a null flag counts as failure;
     * for example, getSuccess() returning null sends the result to executeBySyncChgFail.
     */
    @Override
    public void executeBySyncChgResult(HomPerChgBizResult chgBizResult) {
        // 人员变动成功与失败分别处理
        if (Boolean.TRUE.equals(chgBizResult.getSuccess())) {
            // The person-file service is looked up through getInstance on each call, and the same
            // result object is passed on unchanged.
            IPersonFileIntegrateService.getInstance().executeBySyncChgSuccess(chgBizResult);
        } else {
            // Reached both for an explicit FALSE and for a null success flag.
            IPersonFileIntegrateService.getInstance().executeBySyncChgFail(chgBizResult);
        }
    }
}
