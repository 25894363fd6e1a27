/*
 * Declares initialization of onboarding bills. Field values and job info are filled in per
 * operation number, working on either raw DynamicObject arrays or HomCommonWrapper lists. It maps
 * HR orgs to HR business partners, or to the legal-entity org one level above. Employee and bill
 * numbers come from code rules, one at a time or in batches, where a count plus the bills yields
 * an array. The remaining methods resolve the action-type id from an onboarding type, sync
 * internship info, and initialize registration-bill fields for an operation key.
 */
package kd.hr.hom.business.domain.service.onbrd;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.hr.hom.common.entity.HomCommonWrapper;
import kd.sdk.annotation.SdkDeprecated;

/**
 * 入职单初始化服务类
 */
public interface IOnbrdInfoInitService {

    /**
     * Marked SdkDeprecated, as is getHRBuOrgMapNew. getOrgAcompanyMap has the same documented
     * purpose but takes an array and returns Long keys instead of String keys.
     */
    @SdkDeprecated
    static IOnbrdInfoInitService getInstance() {
        return ServiceFactory.getService(IOnbrdInfoInitService.class);
    }

    /**
     * 初始化字段值
     *
     * @param bills          bills
     * @param operationNumber 操作类型
     */
    void initFieldValue(DynamicObject[] bills, String operationNumber);

    /**
     * 初始化字段值
     *
     * @param wrappers          单据包装对象列表
     * @param operationNumber 操作类型
     */
    void initFieldValue(List<HomCommonWrapper> wrappers, String operationNumber);

    /**
     * 初始化员工任职信息
     *
     * @param wrappers          入职单据信息
     * @param operationNumber 操作类型
     */
    void initJobInfos(List<HomCommonWrapper> wrappers, String operationNumber);

    /**
     * 根据入职单据信息，获取HR组织-人力业务伙伴映射
     *
     * @param bills 入职单据信息
     *
     * @return HR组织ID-人力业务伙伴ID映射，HRBp为主管
     */
    Map<Long, Long> getHRBuOrgMap(DynamicObject[] bills);

    /**
     * 获取[HR组织->法人组织]的映射关系
     *
     * 仅获取组织的下一级上级组织为法人的组织数据
     *
     * @param bills 入职单或入转调单
     */
    @SdkDeprecated
    Map<String, Long> getHRBuOrgMapNew(List<DynamicObject> bills);

    /**
     * 获取[HR组织->法人组织]的映射关系
     *
     * 仅获取组织的下一级上级组织为法人的组织数据
     *
     * @param bills 入职单或入转调单
     */
    Map<Long, Long> getOrgAcompanyMap(DynamicObject[] bills);

    /**
     * 根据编码规则，查询入职单的员工编号
     *
     * @param codeRuleId      编码规则
     * @param operationNumber 操作类型
     * @param count           数量
     *
     * @return
     */
    String[] getBatchNumberByCodeRule(String codeRuleId, String operationNumber, int count, DynamicObject[] bills);

    /**
     * 根据编码规则，查询入职单的员工编号
     *
     * @param codeRuleId      编码规则
     * @param operationNumber 操作类型
     * @param bill            入职信息
     *
     * @return
     */
    String getNumberByCodeRule(String codeRuleId, String operationNumber, DynamicObject bill);

    /**
     * 根据编码规则，查询入转调单的编号
     *
     * @param bill 入职信息
     * @return 单据编号
     */
    String[] getNumberByCodeRules(DynamicObject bill, String operationType, int count);

    /**
     * 录用类型id
     *
     * @param onbrdTypeObj 入职类型
     *
     * @return HRBD_ACTIONTYPE.ID  对应事务类型id
     */
    Long getChgactionIdByOnbrdType(DynamicObject onbrdTypeObj);

    /**
     * 同步实习经历信息到员工绩效
     * 
     * @param onlineBills 新标准下的入职单据
     */
    void syncInfoToHcf(List<HomCommonWrapper> onlineBills);

    /**
     * 初始化入职登记单据字段
     * 
     * @param onbrdWrappers 待初始化字段的入职登记单据
     * @param operationKey 操作标识（OnbrdInfoInitActionEnum结果取值）
     */
    void initBillInfo(List<HomCommonWrapper> onbrdWrappers, String operationKey);
}
