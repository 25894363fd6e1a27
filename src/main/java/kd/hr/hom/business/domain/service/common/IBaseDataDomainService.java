/*
 * Declares lookups of HR base data used by onboarding: onboarding types, change actions, job
 * families, levels, grades, admin organizations, standard positions and login configuration. Most
 * methods come in single and batch forms. The batch forms return maps keyed by id or number, so
 * callers can match results back to their inputs. The interface holds no state, and an
 * implementation is obtained through ServiceFactory.
 */
package kd.hr.hom.business.domain.service.common;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.sdk.annotation.SdkDeprecated;

public interface IBaseDataDomainService {
    /**
     * Resolves the implementation through ServiceFactory on each call rather than holding one.
     */
    @SdkDeprecated
    static IBaseDataDomainService getInstance() {
        return ServiceFactory.getService(IBaseDataDomainService.class);
    }

    DynamicObject[] getOnboardTypes(String selectProperty, Set<String> numbers);

    /**
     * Answers only whether any record reached through the given helper matches the filter, so the
     * caller picks the entity to check by the helper it passes.
     */
    boolean isExists(HRBaseServiceHelper helper, QFilter qf);

    String getPermItemNameById(String permItemId);


    @Deprecated
    DynamicObject getHpfsChgactionByNumber(String chgaction, String selectProperties);

    DynamicObject getHpfsChgActionById(Long chgActionId, String selectProperties);

    DynamicObject getHpfsChgactionDefault(String selectProperties);

    @SdkDeprecated
    DynamicObject getBaseDataInfoByNumber(String entityName, String dtoNumber, String selectProperties);

    DynamicObject getBaseDataInfoById(String entityName, Long id, String selectProperties);

    /**
     * Batch counterpart of the single-number lookup above, keyed by number; getBaseDataInfoByIds
     * below does the same keyed by id.
     */
    Map<String, DynamicObject> getBaseDataInfoByNumber(String entityName, Collection<String> numbers, String selectProperties);

    Map<Long, DynamicObject> getBaseDataInfoByIds(String homTaskActivity, Collection<Long> collect, String selectProperties);

    DynamicObject getSexInfo(String entityName, String number);

    Map<Long, DynamicObject> getLoginConfigById(Collection<Long> ids, String selectProperties);

    DynamicObject[] getJobFamilyScmInfosByJobScmIdsAndJobFamilyIds(List<Long> jobScnIds, List<Long> jobFamilyIds);

    Map<Long, Map<String, Object>> getJobRelationInfosByJobIds(List<Long> jobIds);

    Map<Long, Map<String, List<DynamicObject>>> getJobLevelGradesByJobIds(List<Long> jobIds);

    /**
     * Keys its result by String, while getCompanyMapWithAdminorgByRPC below keys by Long org id,
     * so callers joining the two results must convert between the key types.
     */
    Map<String, Map<String, Object>> queryAdminOrgInfos(List<Long> orgIds);

    Map<Long, Long> getCompanyMapWithAdminorgByRPC(List<Long> adminOrgIds);

    List<Long> getChgeventKeys();

    Tuple<List<Long>, String> getHpfsChgactionInfo();

    Map<String, Map<String, Object>> getJobLevelInfoByScmId(List<Map<String, Object>> paramsList);

    Map<String, Map<String, Object>> getJobGradeInfoByScmId(List<Map<String, Object>> paramsList);

    Map<Long, Map<String, Object>> getJobLevelGradeRangeInfoByJobIds(List<Long> jobIds);

    Map<String, Object> getJobLevelGradeRangeInfoByJobId(Long jobId);

    List<Long> getChgActionIdsByHomMetadata();

    /**
     * 根据组织来查找标准岗位信息
     *
     * @param orgIds 组织id
     */
    Map<Long, List<DynamicObject>> queryStdPositionByOrg(List<Long> orgIds);

    /**
     * 校验标准岗位是否在组织下
     * @param datas [positionId,orgId]
     * @return 校验结果
     */
    Map<String,Boolean> valideStdPositionAndOrg(List<Map<String, Long>> datas);
}
