/*
 * Declares the contract for onboarding registration bills. Bills are looked up on a named entity
 * by id or by QFilter arrays, or through queryOriginalArray, which its doc reserves for repair
 * logic that needs the initial state. Saving works on one bill or many. Deletion works by
 * candidate ids or bill pk ids and returns the number of rows removed. Enrollment and operability
 * checks take a single candidate or an array, and isEnrolledInfos returns the bill status objects
 * instead of a boolean. Certificate and phone/email uniqueness checks run against a form view.
 * Further methods test audit and saved status, validate imported info into a DataDiv, count bills
 * by filters and handle results returned by the change process. queryByCandidateId returns bills
 * keyed by candidate id.
 */
package kd.hr.hom.business.domain.service.onbrd;

import com.alibaba.fastjson.JSONObject;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.bos.orm.query.QFilter;
import kd.hr.hom.business.application.impl.mq.result.HomPerChgBizResult;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.hr.hom.common.entity.DataDiv;
import kd.sdk.annotation.SdkDeprecated;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 入职登记单据
 */
public interface IOnbrdBillDomainService {

    /**
     * Marked SdkDeprecated, like findOnbrdBillById, findOnbrdBill and generateViewForEnrollStatus.
     * findOnbrdBills with a QFilter array returns all matching bills rather than one.
     */
    @SdkDeprecated
    static IOnbrdBillDomainService getInstance() {
        // The implementation is whatever ServiceFactory returns for IOnbrdBillDomainService.class,
        // and this interface adds no caching of its own.
        return ServiceFactory.getService(IOnbrdBillDomainService.class);
    }

    /**
     * 根据id获取入职登记单据
     *
     * @param entityName 实体名称
     * @param id         id pkValue
     *
     * @return
     */
    @SdkDeprecated
    DynamicObject findOnbrdBillById(String entityName, Object id);

    /**
     * 根据filter获取入职登记单据
     *
     * @param entityName 实体名称
     * @param filters    查询条件
     *
     * @return
     */
    DynamicObject[] findOnbrdBills(String entityName, QFilter[] filters);

    /**
     * 初始查询，用于进行修复数据的逻辑，需要中时创建的缓存，需要记录结果的初始状态
     * 
     * @param entityName 实体名称
     * @param filters    入参
     * @return 数据集合
     */
    DynamicObject[] queryOriginalArray(String entityName, QFilter[] filters);

    /**
     * 根据filter获取入职登记单据
     *
     * @param entityName 实体名称
     * @param filters    查询条件
     *
     * @return
     */
    @SdkDeprecated
    DynamicObject findOnbrdBill(String entityName, QFilter[] filters);

    /**
     * 保存入职登记单据
     *
     * @param inputObj 要保存的单据对象
     *
     * @return  保存结果
     */
    Object saveOnbrdBillInfo(DynamicObject inputObj);


    /**
     * 保存入职登记单据
     *
     * @param objList 要保存的单据对象列表
     *
     * @return
     */
    Object[] saveOnbrdBillInfos(DynamicObject[] objList);

    /**
     * 根据候选人ID删除入职登记单据
     *
     * @param candidateIds 候选人id集合
     *
     * @return int 成功删除的条数
     */
    int deleteByCandidateIds(Collection<Long> candidateIds);

    /**
     * 根据单据ID删除入职登记单据
     *
     * @param pkIds 单据id集合
     *
     * @return int 成功删除的条数
     */
    int deleteByPkIds(Collection<Long> pkIds);

    /**
     * 根据候选人人ID是否已入职登记
     *
     * @param candidateId 候选人id
     *
     * @return boolean 是否已入职登记
     */
    boolean isEnrolled(Long candidateId);

    /**
     * 根据候选人id，判断候选人是否可进行入职登记
     *
     * @param candidateId 候选人id
     *
     * @return boolean 是否已入职登记
     */
    public boolean isCanOperate(Long candidateId);

    /**
     * 候选人是否已做入职登记
     *
     * @param candidateIds 待校验的候选人id集合
     *
     * @return boolean 结果
     */
    boolean isEnrolled(Object[] candidateIds);

    /**
     * 批量判断候选人入职登记状态
     *
     * @param candidateIds 候选人
     *
     * @return 返回入职登记单据状态对象
     */
    DynamicObject[] isEnrolledInfos(Object[] candidateIds);

    /**
     * 根据候选人入职登记状态显示“已入职登记/未入职登记信息”
     *
     * @param candidateId 候选人id
     * @param view        视图
     * @param fieldKey    控件标识
     *
     * @return #isEnrolled(java.lang.Long)
     */
    @SdkDeprecated
    boolean generateViewForEnrollStatus(Long candidateId, IFormView view, String... fieldKey);

    /**
     * 根据候选人批量查询入职登记单据
     *
     * @param candidateIds 候选人集合
     * @param entityName   单据标识（如果为空，则默认取高校预入职）
     *
     * @return 入职登记单据
     */
    Map<Long, DynamicObject> queryByCandidateId(Collection<Long> candidateIds, final String entityName);

    /**
     * 校验高校预入职证件类型证件号码唯一性
     * <p>
     * 比较证件类型名称，证件号码唯一性
     * <p>
     * 回车选人通过证件号校验人员信息
     *
     * @param candidateId 候选人id
     * @param certType    证件类型
     * @param certNum     证件号码
     *
     * @return String 预入职单据编号
     */
    Optional<String> validateCertNum(Long candidateId, String certType, String certNum);

    /**
     * 根据入职登记的单据状态更新对应的候选人为待入职状态
     *
     * @param onbrdBills 单据状态
     */
    void setWaitCheckin(DynamicObject[] onbrdBills);

    /**
     * 证件类型证件号码唯一性校验
     *
     * @param certType    证件类型
     * @param certNum     证件号码
     * @param support     视图
     * @param candidateId 候选人的id
     */
    int certInfoUniqCheck(String certType, String certNum, Long candidateId, IFormView support);

    /**
     * 联系方式(手机,邮箱) / 已入职唯一校验
     *
     * @param infoGroupEntity  联系方式实体
     * @param candidateId  候选人ID
     * @param support      视图
     */
    boolean phoneAndEmailUniqCheck(InfoGroupEntity infoGroupEntity, long candidateId, IFormView support);

    /**
     * 判定入职单据审核状态
     * @param onbrdBillobj 入职单据
     * @return true 审核中  false 其他状态
     */
    boolean isAuditPass(DynamicObject onbrdBillobj);

    /**
     * 判定入职单据是否为保存状态
     * @param onbrdBillobj 入职单据
     * @return true 保存状态  false 其他状态
     */
    boolean isSaveStatus(DynamicObject onbrdBillobj);

    /**
     * 导入信息集校验
     *
     * @param isCover
     * @param jsonObject
     * @param entityNumber
     * @return
     */
    DataDiv<Object> validateImportCadreInfo(boolean isCover, JSONObject jsonObject, String entityNumber);

    /**
     * 根据过滤项获取数据量
     * @param filters 过滤项
     * @return 数据量
     */
    int getCount(QFilter[] filters);

    /**
     * 基于异动回传的异步任务结果，处理业务结果
     * @param chgBizResult
     */
    void executeBySyncChgResult(HomPerChgBizResult chgBizResult);
}
