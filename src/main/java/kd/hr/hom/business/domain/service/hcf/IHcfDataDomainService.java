/*
 * Declares candidate-file data access for onboarding: copying candidate data onto a bill, saving
 * candidates and their sub-entities, querying them by filter or by candidate id (queryCandidate and
 * saveCandidate key their results by candidate number), and deleting rows. Its one implementation,
 * HcfDataDomainService, is created with new, not through ServiceFactory.
 */
package kd.hr.hom.business.domain.service.hcf;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

/**
 * 人事云候选人数据：在候选人档案与入职单之间查询、保存数据
 */
public interface IHcfDataDomainService {

    void syncDataFormHcfToHom(Long onbrdId);

    Map<String, Object> saveCandidateWithResult(DynamicObject[] candidates);

    Map<String, DynamicObject> saveCandidate(DynamicObject[] candidates);

    DynamicObject saveCandidate(DynamicObject candidate);

    void saveHcfToHom(Long onbrdId, Map<String, Object> param);

    DynamicObject getAddressType(String addressTypeNumber);

    DynamicObject getAddressTypeById(Long addressTypeId);

    Map<String, DynamicObject> queryCandidate(String propertiesSelected, QFilter[] qFilters);

    DynamicObject[] queryHcfAttachedData(String hcfEntityName, String hcfProperties, QFilter[] qFilters);

    DynamicObject[] queryHcfAttachedData(Collection<Long> candidateIds, String hcfEntityName, String hcfProperties);

    Map<Long, Map<String, DynamicObjectCollection>> queryOrLoadHcfAttachedData(List<Long> candidateIds,
        Map<String, String> entityFieldsMap);

    Map<Long, DynamicObject> querySingleRowEntity(Collection<Long> candidateIds, String hcfEntityName, String hcfProperties);

    Map<Long, DynamicObjectCollection> queryMultiRowEntity(Collection<Long> candidateIds, String hcfEntityName,
        String hcfProperties);

    Map<String, Object> saveHcfAttachedData(String hcfEntityName, DynamicObject[] hcfAttachedDatas);

    Map<String, Object> saveHcfAttachedData(Map<String, Collection<DynamicObject>> hcfEntityInfosMap);

    Map<Long, Map<String, Object>> deleteByIds(Set<Long> ids, String entityName);

    void deleteHcfAttachedData(String entityName, List<Long> candidateIds);
}
