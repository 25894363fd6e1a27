/*
 * Candidate-file service registered in ServiceFactory for IHomToHcfAppService. Only
 * getSingleRowEntity is implemented: it returns the first row of the given single-row hcf entity
 * for the candidate id, read through HcfRepository, or null when there is none. The other members
 * throw UnsupportedOperationException.
 */
package kd.hr.hom.business.application.impl.hcf;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.hr.hom.business.application.hcf.IHomToHcfAppService;
import kd.hr.hom.business.domain.repository.HcfRepository;

/**
 * 候选人档案应用服务
 */
public class HomToHcfAppServiceImpl implements IHomToHcfAppService {

    /**
     * getSingleRowEntity is the only member here that reads data; the others fail at once, so a
     * caller that reaches them through ServiceFactory gets an UnsupportedOperationException rather
     * than an empty result.
     */
    @Override
    public Map<String, DynamicObjectCollection> getCandidate(Long personId, Map<String, String> entityTypeMap, Long onBoardBillId) {
        throw new UnsupportedOperationException();
    }

    /**
     * 候选人的单行子实体数据，无数据时为null
     */
    @Override
    public DynamicObject getSingleRowEntity(Long id, String entityNumber) {
        // The repository is asked about a one-element id list and answers with a map keyed by
        // candidate id, so get(id) picks this candidate's row. When the repository has no row for
        // the id, the map has no entry for it and get returns null, which the caller sees as "no
        // data". Because only one id goes in, the map never holds rows for other candidates. The
        // third argument is passed through as given and shapes nothing this method does with the
        // result.
        return HcfRepository.querySingleRowEntity(Collections.singletonList(id), entityNumber, "").get(id);
    }

    @Override
    public Map<String, Object> saveHisSingleRowEntity(Map<Long, DynamicObject> dataMap, String entityNumber) {
        throw new UnsupportedOperationException();
    }

    /**
     * This overload and the one taking QFilter[] both throw, whatever filters are passed.
     */
    @Override
    public DynamicObjectCollection getHisMultiRowEntity(Long id, String entityNumber) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> saveMultiRowEntityWithoutDelete(Map<Long, DynamicObjectCollection> dataMap, String entityNumber) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> saveMultiRowEntity(Map<Long, DynamicObjectCollection> dataMap, String entityNumber) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> saveHisMultiRowEntity(Map<Long, DynamicObjectCollection> dataMap, String entityNumber) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<DynamicObject> queryAttach(Long dependentId, DynamicObject entryKey) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<DynamicObject> queryAttach(Long dependentId, Set<String> entryKeys, String entityNumber) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> saveOrUpdateCandidates(List<Map<String, DynamicObjectCollection>> dataMaps) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> deleteById(Long billId, String entityNumber) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DynamicObjectCollection getHisMultiRowEntity(Long id, String entityNumber, QFilter[] qFilters) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> deleteByIdNoHis(Long billId, String entityNumber) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteRowEntity(String entityNumber, List<Long> idValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void saveCandidateInfo(Map<String, DynamicObjectCollection> dataMap, Long id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DynamicObjectCollection getHisMultiRowEntityById(Long id, Long obId, String entityNumber) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DynamicObject getById(Long id, String entityNumber) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<DynamicObject> queryAttach(Set<String> attachIds, DynamicObject entryKey, String entityNumber) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void syncCandidateInfo(DynamicObject candidate) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void syncPersonInfo(DynamicObject persons) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void syncInfo(DynamicObject persons) {
        throw new UnsupportedOperationException();
    }
}
