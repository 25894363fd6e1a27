/*
 * Declares the integration between onboarding and the personnel-information platform. It reads a
 * field from the business objects linked to the effective entry of onboarding bills and closes out
 * personnel-change results by updating the message registration record. It also looks up leaders,
 * mentors and reporting lines for organisations, and reads change-validation rules for a batch of
 * changes. The leader lookups pair with a page cache: setLeaderPageCache stores under a cacheId on
 * the view, and getLeaderPageCache must be called later with the same view and id to read it back.
 * The deprecated bill-parameter methods return one value or a list, while getParamMapByOnbrdBills
 * returns a map keyed by Long, one value per organisation and bill as its doc describes.
 */
package kd.hr.hom.business.application.hpfs;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.IFormView;
import kd.hr.hom.business.application.impl.mq.result.HomPerChgBizResult;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.sdk.hr.hpfs.business.perchg.bizentity.PerChgBizResult;

/**
 *
 * 【HR】-人员信息中台-人事成长集成服务
 *
 */
public interface IPersonFileIntegrateService {
    /**
     * Static factory on the interface, so call sites use IPersonFileIntegrateService.getInstance()
     * and never depend on the implementing class.
     */
    static IPersonFileIntegrateService getInstance() {
        // Returns whatever ServiceFactory yields for this interface's Class; nothing in this
        // interface caches it. executeBySyncChgSuccess and executeBySyncChgFail each take one
        // HomPerChgBizResult, while the deprecated updateMessageRecord methods take a list of
        // PerChgBizResult. getChgRuleInfo returns a Tuple whose first map holds, per Long id,
        // lists of Long ids by key, and whose second holds fixed string values by key.
        return ServiceFactory.getService(IPersonFileIntegrateService.class);
    }

    /**
     * 根据入职登记单集合，获取生效分录关联的业务对象根据某个参数key值查询到的单一字段
     *
     * @param boId           业务场景
     * @param bills          入职登记单
     * @param paramKey       参数名，例如“jobid”。 paramKey仅用于生成param的key值，并非为类似“选中行：0“的数据。
     * @param paramEntryType 选中关联哪个分录。MainEntry：基本信息·分录   ProjectEntry：项目经历·分录   ContactsEntry：紧急联系人·分录
     * @return 返回一个map，含有一个param参数
     * 仅用于：1. 提现紧急联系人；2. 住房公积金关联劳动合同；3. 关联劳动合同补充协议
     */
    @Deprecated
    String getParamByOnbrdBills(final Long boId, final List<DynamicObject> bills, final String paramKey, final String paramEntryType);

    /**
     * 根据入职登记单集合，获取标记为生效的业务对象的多个字段数据
     *
     * @param boId
     * @param bills
     * @param paramKey
     * @param paramEntryType
     * @return
     */
    @Deprecated
    List<String> getParamsByOnbrdBills(final Long boId, final List<DynamicObject> bills, final String paramKey, final String paramEntryType);

    /**
     * 根据入职登记单集合，获取组织的生效分录关联的业务对象根据某个参数key值查询到的单一字段
     *
     * @param boId           业务场景
     * @param bills          入职登记单
     * @param paramKey       参数名，例如“jobid”。 paramKey仅用于生成param的key值，并非为类似“选中行：0“的数据。
     * @param paramEntryType 选中关联哪个分录。MainEntry：基本信息·分录   ProjectEntry：项目经历·分录   ContactsEntry：紧急联系人·分录
     * @param adminOrgId     管理组织
     * @return
     */
    @Deprecated
    List<String> getParamsByOnbrdBills(final Long boId, final List<DynamicObject> bills, final String paramKey, final String paramEntryType, Long adminOrgId);

    /**
     * 根据入职登记单和组织,获取每个管理组织+入职登记单的生效分录关联的业务对象根据某个参数key值查询到的单一字段
     *
     * @param boId           业务场景
     * @param bills          入职登记单
     * @param paramKey       参数名，例如“jobid”。 paramKey仅用于生成param的key值，并非为类似“选中行：0“的数据。
     * @param paramEntryType 选中关联哪个分录。MainEntry：基本信息·分录   ProjectEntry：项目经历·分录   ContactsEntry：紧急联系人·分录
     * @param adminOrgs      管理组织
     * @return
     */
    Map<Long, String> getParamMapByOnbrdBills(final Long boId, final List<DynamicObject> bills, final String paramKey, final String paramEntryType, Long adminOrgs);

    /**
     * 凌晨批量关闭入转调离异动失败,更新消息注册记录表
     *
     * @param resultList 业务结果集合
     */
    @Deprecated
    void updateMessageRecordToDB(List<PerChgBizResult> resultList);

    /**
     * 入转调离异动失败,更新消息注册记录表,动作结束,待办关闭后通知webhr
     */
    void executeBySyncChgFail(HomPerChgBizResult homPerChgBizResult);

    /**
     * 入转调离异动成功,更新消息注册记录表,动作结束,待办关闭后通知webhr
     */
    void executeBySyncChgSuccess(HomPerChgBizResult homPerChgBizResult);

    /**
     * 更新消息注册记录表
     *
     * @param resultList 业务结果集合
     */
    @Deprecated
    void updateMessageRecord(List<PerChgBizResult> resultList);

    /**
     * 查询负责人
     *
     * @param view
     */
    void getLeader(IFormView view);

    /**
     * 从服务获取负责人数据
     *
     * @param orgs
     * @return
     */
    List<Map<String, Object>> getMainChargeInfoByOrg(DynamicObject[] orgs);

    /**
     * 批量从服务获取负责人数据
     *
     * @param orgs
     * @return
     */
    Map<Long, List<Map<String, Object>>> getListMainChargeInfoByOrg(DynamicObject[] orgs);


    /**
     * 查询导师
     *
     * @param view
     */
    void getResponsible(IFormView view);

    /**
     * 设置元素到页面缓存中
     * @param view 表单适图
     * @param cacheId 页面缓存标识
     */
    void setLeaderPageCache(IFormView view, String cacheId);

    /**
     * 获取页面缓存值
     * @param view 表单适图
     * @param cacheId 页面缓存标识
     * @return 缓存值
     */
    Object[] getLeaderPageCache(IFormView view, String cacheId);

    /**
     * 获取本地汇报人
     */
    List<Map<String, Object>> getLeaderByRoleIdHrpi(List<Long> roleId);

    /**
     * 批量获取汇报人
     *
     * @param inputs 规则入参列表
     * @return 以id为key的汇报人列表
     */
    Map<Long, List<Map<String, Object>>> getLeaderByRuleFromHRPI(List<Map<String, Object>> inputs);

    /**
     * 批量获取组织的上级汇报人
     *
     * @param orgIds 多个组织的id列表
     * @return 以组织id为key的汇报人列表
     */
    Map<Long, List<Map<String, Object>>> getListSuperiorByOrg(List<Long> orgIds);

    /**
     * 获得一揽子异动对应的异动校验规则
     *
     * @param changeId 异动id
     * @return map<actionId,map<key,List<dy>>>
     */
    Map<Long, Map<String, DynamicObjectCollection>> getChgRuleByActionIds(List<Long> changeId);

    /**
     * 获取一揽子异动取值逻辑和固定分配参数
     *
     * @param changeId 异动id
     * @return <Map<Map<key,List<key>>,Map<key,val>>
     */
    Tuple<Map<Long, Map<String, List<Long>>>, Map<Long, Map<String, String>>> getChgRuleInfo(List<Long> changeId);
}
