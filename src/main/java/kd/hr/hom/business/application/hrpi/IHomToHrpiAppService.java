/*
 * Declares the onboarding checks against the personnel-information platform. These validate names
 * and certificate type and number pairs against existing employees, query people by certificate or
 * fuzzy criteria, fetch attachments, and gather the facts needed to decide re-onboarding. Most
 * validators come in pairs, where the older form is deprecated and a newer overload adds a boolean
 * or an org id, so new call sites should use the non-deprecated overload. Results are plain maps
 * keyed by string codes such as "M", "T", "N", "Z" and "S", as documented per method, so producers
 * and consumers must agree on these keys.
 */
package kd.hr.hom.business.application.hrpi;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.sdk.annotation.SdkDeprecated;

/**
 * HR运营平台-人员信息中台调用接口类
 */

public interface IHomToHrpiAppService {
    /**
     * 获取实例
     *
     * @return
     */
    @SdkDeprecated
    static IHomToHrpiAppService getInstance() {
        // Resolves the implementation from ServiceFactory by this interface's Class; marked
        // SdkDeprecated, like queryEmployeeInfo.
        return ServiceFactory.getService(IHomToHrpiAppService.class);
    }

    /**
     * 校验参数与HRPI是否对沉
     * 需要校验类型：姓名、证件类型、证件号码、
     * 姓名：校验是否有敏感词
     * 证件类型、证件号码：校验此人是否为员工，并且当前状态为在职，返回是否存在，是否在职，是否有敏感词标识
     *
     * @param datas 前端传入数据 [{cretype:cretype,crenumber:crenumber}]
     * @return 校验后data
     */
    List<Map<String, Object>> checkPerson(List<Map<String, Object>> datas);

    /**
     * 校验参数与HRPI是否对沉
     * 需要校验类型：姓名、证件类型、证件号码、
     * 姓名：校验是否有敏感词
     * 证件类型、证件号码：校验此人是否为员工，并且当前状态为在职，返回是否存在，是否在职，是否有敏感词标识
     *
     * @param datas 前端传入数据
     * @param opt   operationKey
     * @return 校验后data
     */
    List<Map<String, Object>> checkPersonByOpt(List<Map<String, Object>> datas, String opt);

    /**
     * 批量校验人员是否在职
     * 需要校验类型：证件类型、证件号码、
     * 结果处理如果存在，只返回cretype+crenumber+id,如果不在职也需要返回具体名称
     *
     * @param datas 前端传入数据 [{cretype:cretype,crenumber:crenumber}]
     *              type  操作标识，可以自定义，返回的结果会有一个exec字段
     * @return 校验后data  {person:data1,person2:data2}
     */
    @Deprecated
    Map<String,String> validPersonIsExist(List<Map<String, Object>> datas,String type);
    /**
     * Same inputs as the deprecated overload plus the isHas flag; what the flag changes is decided
     * by the implementation.
     */
    Map<String,String> validPersonIsExist(List<Map<String, Object>> datas,String type, boolean isHas);

    /**
     * 批量校验人员是否在职
     * 需要校验类型：证件类型、证件号码、
     * 结果处理如果存在，只返回cretype+crenumber+id,如果不在职也需要返回具体名称
     *
     * @param dy  前端传入数据  {cretype:cretype,crenumber:crenumber}
     *             </pre>
     * @return 校验后data  {person:data1,person2:data2}
     */
    Optional<String> validOnePersonWithTip(DynamicObject dy,String type);
    /**
     * 批量校验人员是否在职
     * 需要校验类型：证件类型、证件号码、
     * 结果处理如果存在，只返回cretype+crenumber+id,如果不在职也需要返回具体名称
     *
     * @param datas 前端传入数据 [{cretype:cretype,crenumber:crenumber}]
     *              type  操作标识，可以自定义，返回的结果会有一个exec字段
     * @return 校验后data  {person:data1,person2:data2}
     */
    @Deprecated
    Map<String,String> validPersonIsExist(List<Map<String, Object>> datas,List<String> fields);

    /**
     * Non-deprecated counterpart of validPersonIsExist(datas, fields), adding a boolean flag.
     */
    Map<String,String> validPersonIsExist(List<Map<String, Object>> datas,List<String> fields, boolean flag);



    /**
     * Takes DynamicObject persons and field names rather than maps, and returns tip text keyed by
     * Long, as checkAndTipByPersonFields does.
     */
    Map<Long, String> validAllPersonWithTip(List<DynamicObject> personDys, List<String> fields);

    /**
     * 批量校验人员是否在职
     * 需要校验类型：证件类型、证件号码、
     * 结果处理如果存在，只返回cretype+crenumber+id,如果不在职也需要返回具体名称
     *
     * @param personDys  前端传入数据  {cretype:cretype,crenumber:crenumber}
     *                   </pre>
     * @return 校验后data  {person:data1,person2:data2}
     */
    Map<Long, String> checkAndTipByPersonFields(List<DynamicObject> personDys,List<String> fields);

    /**
     * Sends messages to the leader and mentor of the given persons and returns nothing, so the
     * caller gets no per-person outcome from the return value.
     */
    void sendMessageToLeaderAndTeacher(List<DynamicObject> personDys);

    /**
     * 批量查询人的多个属性附件
     *
     * @param personIds 人员ids
     * @param jsonObj   属性附件
     *                  <pre>
     *                                 [ "photos","diplomas","prodegs"]
     *                               </pre>
     * @return 附件列表
     */
    List<Map<String,Object>> listBatchPropPersonAttachs(List<Long> personIds,String entityNumber,String jsonObj);

    /**
     * 根据证件查询人员信息
     * @param params 证件号码、证件类型、证件ID
     * @return 人员信息：{fileStatus:"归档/作废/正常"}，没有对应的员工信息则返回空字符串
     */
    Map<String,Object> getPersonInfoByCert(Map<String, Object> params);

    /**
     * 根据条件模糊查询人员信息
     * @param params 姓名、证件号码、证件类型、证件ID、手机号
     * @return 证件号码、证件类型、证件ID、手机号、姓名 -> 信息
     */
    Map<String,Object> getPersonInfoFuzzy(Map<String, Object> params);

    /**
     * 根据证件号码与证件类型判断是否为原员工
     *
     * @param numberTypes <li>"M": 证件号码 <li>"T": 证件类型
     * @return 格式：<li>人员证件号码-人员证件类型 -> <li>"N": 证件号码（编号）<li>"Z": 证件类型<li>"S": 近三年为系统员工
     * 其中，若证件未找到相应的员工信息，则无该证件的错误标识
     */
    Map<String, Map<String,Object>> isFormerEmployeeByCreNumberAndCreType(List<String> numberTypes, Long All);

    /**
     * 根据手机号、姓名模糊搜索员工信息（去重，查询条件至少填写一项）
     * @param phone 手机号
     * @param number 编号
     * @return ，姓名、员工编号、部门、岗位
     */
    List<Map<String,Object>> getPersonInfoFuzzyDedupByPhoneAndName(String phone,String number);

    /**
     * Queries the entity named by entityName with qFilter, using the fieldName string for the
     * fields, and returns the matches as an array.
     */
    DynamicObject[] listFieldsFilterInfo(String entityName,QFilter qFilter,String fieldName);

    /**
     * 【互斥校验】通过证件类型&证件号码批量查询员工信息，返回一个有序列表，
     * 保持按照离职日期降序，重新入职插值则按照重新入职日期，没有重新入职则按照离职日期
     *
     * @param params ["M": 证件号码, "T": 证件类型, "date": "应聘日期", "U": 原编号]
     * @return fl<l>T-M -> <l>N: 编号, <l>Z: 证件类型, <l>S: 近三年为系统员工,
     * <l>R: 是否重新入职插值, <l>Y: 入职年龄插值, <l>E: 应聘年龄插值,
     * <l>A: 能否重新入职, <l>U: 活动编号, <l>O: 异动编号, <l>MS: 入职模式,
     * <l>L: 单据日期, <l>date: 应聘日期, <l>error: 报错信息
     */
    @SdkDeprecated
    Map<String, Map<String, Object>> queryEmployeeInfo(Map<String, Object> params);

    /**
     * 获取是否存在休假未计算 、 未达转正条件
     */
    @Deprecated
    Map<String, List<DynamicObject>> getHCFInfoForReOnboard(Long personId);

    /**
     * 获取是否存在休假未计算 、 未达转正条件
     */
    Map<String, List<DynamicObject>> getHCFInfoForReOnboard(Long personId, Long orgId);

    /**
     * [招转配][调离定岗][审批动态表单]
     */
    DynamicObject[] queryAppointRemovErels(Long id, String type);

    /**
     * Same inputs as checkAndTipByPersonFields but returns a map keyed by String instead of Long,
     * so results cannot be looked up by a Long person id directly.
     */
    Map<String,String> checkAndTipByPersonFieldsForPre(List<DynamicObject> personDys, List<String> fields);

    /**
     * 批量获取候选人重新入职相关信息
     *
     * @param candidates 候选人信息
     */
    Map<Long, Map<String, List<DynamicObject>>> listHCFInfoForReOnboard(Long reTrigger, List<Map<String, Object>> candidates);
}
