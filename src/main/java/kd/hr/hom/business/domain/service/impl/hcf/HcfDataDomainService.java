/*
 * Sends candidate data to and from the onboarding bill. It copies candidate contact and base
 * fields onto an onboarding bill, saves candidates and their attached sub-entities, and reads them
 * back keyed by candidate number or id. Most methods hand the work to HcfRepository. saveCandidate
 * saves first and then queries again by number, so the returned objects carry boid. The single-row
 * and multi-row queries pick their path by whether a property list is given: an empty list goes
 * through the batch loader and unwraps each entity's collection, while a non-empty list uses the
 * repository's targeted query.
 */
package kd.hr.hom.business.domain.service.impl.hcf;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.common.util.HRArrayUtils;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hom.business.application.hcf.IHomToHcfAppService;
import kd.hr.hom.business.domain.repository.HcfRepository;
import kd.hr.hom.business.domain.repository.common.HomCommonRepository;
import kd.hr.hom.business.domain.service.hcf.IHcfDataDomainService;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillDomainService;
import kd.sdk.annotation.SdkDeprecated;

/**
 * @Description 人事云的数据仓库 - 查询、保存数据实现类，以满足hr单据的需求
 */
public class HcfDataDomainService implements IHcfDataDomainService {

    @Override
    public void syncDataFormHcfToHom(Long onbrdId) {
        // The bill is loaded with an empty property string, and both candidate lookups below use
        // its candidate.id. Each sub-entity is copied only when a row was found, so missing
        // contact info leaves the bill's phone and email as they were.
        DynamicObject onbrdBillDyn = HomCommonRepository.queryDynamicObjectByPk("hom_onbrdbillbase" , "", onbrdId);
        IHomToHcfAppService homToHcfAppService = IHomToHcfAppService.getInstance();
        DynamicObject candidateConInfo = homToHcfAppService.getSingleRowEntity(onbrdBillDyn.getLong("candidate.id"), "hcf_cancontactinfo");
        DynamicObject canBaseInfo = homToHcfAppService.getSingleRowEntity(onbrdBillDyn.getLong("candidate.id"), "hcf_canbaseinfo");

        if(!HRObjectUtils.isEmpty(candidateConInfo)) {
            onbrdBillDyn.set("phone", candidateConInfo.get("phone"));
            onbrdBillDyn.set("peremail", candidateConInfo.get("peremail"));
        }
        if(!HRObjectUtils.isEmpty(canBaseInfo)) {
            onbrdBillDyn.set("gender", canBaseInfo.get("gender"));
            onbrdBillDyn.set("name", canBaseInfo.get("name")); 
        }
        // The whole bill is written back even when neither lookup found data.
        HomCommonRepository.updateDynamicObject("hom_onbrdbillbase", onbrdBillDyn);
    }    

    @Override
    public Map<String, Object> saveCandidateWithResult(DynamicObject[] candidates) {
        // A null or empty array returns null rather than an empty map, and saveCandidate treats
        // that null as a failed save.
        if (HRArrayUtils.isEmpty(candidates)) {
            return null;
        }
        // The array is wrapped in a DynamicObjectCollection because the repository save takes a
        // collection.
        DynamicObjectCollection collection = Arrays.stream(candidates).collect(Collectors.toCollection(DynamicObjectCollection::new));
        return HcfRepository.saveCandidateData("hcf_candidate", collection);
    }

    @Override
    public Map<String, DynamicObject> saveCandidate(DynamicObject[] candidates) {
        //2、保存候选人数据
        Map<String, Object> saveResult = this.saveCandidateWithResult(candidates);
        // An empty or null save result stops before the query runs again, so the caller gets null.
        if (CollectionUtils.isEmpty(saveResult)) {
            return null;
        }
        // Numbers go into a set, so duplicate numbers in the input give one filter value and one
        // map key.
        Set<String> candidateNumSet = Arrays.stream(candidates).map(candidate -> candidate.getString("number")).collect(Collectors.toSet());

        //3、查询候选人数据(带出 boid 属性)
        QFilter qFilter = new QFilter("number", "in", candidateNumSet);
        // The saved rows are read again selecting boid, so callers get the boid assigned during
        // the save. The map is keyed by number, and for duplicate numbers the later row wins.
        return queryCandidate("boid", new QFilter[]{qFilter});
    }

    @SdkDeprecated
    @Override
    public DynamicObject saveCandidate(DynamicObject candidate) {
        //2、保存候选人数据
        Map<String, DynamicObject> resultMap = this.saveCandidate(new DynamicObject[]{candidate});
        if (CollectionUtils.isEmpty(resultMap)) {
            return null;
        }
        // The lookup uses the candidate's own number and returns null when that number is not
        // among the rows read back.
        return resultMap.get(candidate.getString("number"));
    }

    @Override
    public void saveHcfToHom(Long onbrdId, Map<String, Object> param) {
        // The method silently does nothing for a null or zero id or an empty param map.
        if (onbrdId != null && !onbrdId.equals(0L) && !HRObjectUtils.isEmpty(param) && param.size() > 0){
            IOnbrdBillDomainService onbrdBillDomainService = IOnbrdBillDomainService.getInstance();
            // The param keys also serve as the select list. For example, keys phone and name give
            // "phone,name", so only those fields are loaded, overwritten with the map values and
            // saved.
            String selectProperties = param.keySet().stream().collect(Collectors.joining(","));
            DynamicObject onbrdBillObj = onbrdBillDomainService.findOnbrdBillById(selectProperties, onbrdId);
            for (Map.Entry<String, Object> entry : param.entrySet()){
                onbrdBillObj.set(entry.getKey(), entry.getValue());
            }
            onbrdBillDomainService.saveOnbrdBillInfo(onbrdBillObj);
        }
    }

    @Override
    public DynamicObject getAddressType(String addressTypeNumber) {
        return HcfRepository.getAddressType(addressTypeNumber);
    }

    @Override
    public DynamicObject getAddressTypeById(Long addressTypeId) {
        return HcfRepository.getAddressTypeById(addressTypeId);
    }

    @Override
    public Map<String, DynamicObject> queryCandidate(String propertiesSelected, QFilter[] qFilters) {
        DynamicObject[] candidateFromDBs = HcfRepository.queryCandidate(propertiesSelected, qFilters);
        // When two rows share a number, the merge function keeps the later one.
        return Arrays.stream(candidateFromDBs).collect(Collectors.toMap(candidate -> candidate.getString("number"), candidate -> candidate, (oldValue, newValue) -> newValue));
    }

    @Override
    public DynamicObject[] queryHcfAttachedData(String hcfEntityName, String hcfProperties, QFilter[] qFilters) {
        return HcfRepository.queryHcfAttachedData(hcfEntityName, hcfProperties, qFilters);
    }

    @Override
    public DynamicObject[] queryHcfAttachedData(Collection<Long> candidateIds, String hcfEntityName, String hcfProperties) {
        return HcfRepository.queryHcfAttachedData(candidateIds, hcfEntityName, hcfProperties);
    }

    @Override
    public Map<Long, Map<String, DynamicObjectCollection>> queryOrLoadHcfAttachedData(List<Long> candidateIds, Map<String, String> entityFieldsMap) {
        return HcfRepository.getCandidateBatch(candidateIds, entityFieldsMap);
    }

    @Override
    public Map<Long, DynamicObject> querySingleRowEntity(Collection<Long> candidateIds, String hcfEntityName, String hcfProperties) {
        // An empty property string means the whole sub-entity is loaded through the batch loader
        // instead of the targeted repository query.
        if (HRStringUtils.isEmpty(hcfProperties)) {
            // A single entry mapping the entity name to an empty field string asks the batch
            // loader for that entity. The expected size only sets the capacity.
            Map<String, String> entityFieldsMap = Maps.newHashMapWithExpectedSize(2);
            entityFieldsMap.put(hcfEntityName, "");
            List<Long> candidateIdList = new ArrayList<>(candidateIds);
            //获取候选人单行子实体的信息
            Map<Long, Map<String, DynamicObjectCollection>> candidateInfoMaps
                    = this.queryOrLoadHcfAttachedData(candidateIdList, entityFieldsMap);
            // Candidates with no map, or with an empty collection for this entity, are dropped, so
            // they have no key instead of a null value. For the rest, the first row of the
            // collection is taken as the single row.
            return candidateInfoMaps.entrySet().stream()
                    .filter(entry -> {
                        Map<String, DynamicObjectCollection> entityMap = entry.getValue();
                        //没有数据时相关实体会为空或不报错
                        boolean isNoData = CollectionUtils.isEmpty(entityMap)
                                || CollectionUtils.isEmpty(entityMap.get(hcfEntityName));
                        return !isNoData;
                    })
                    .collect(Collectors.toMap(Map.Entry::getKey, entry -> entry.getValue().get(hcfEntityName).get(0), (oldValue, newValue) -> newValue));
        }

        return HcfRepository.querySingleRowEntity(candidateIds, hcfEntityName, hcfProperties);
    }

    @Override
    public Map<Long, DynamicObjectCollection> queryMultiRowEntity(Collection<Long> candidateIds, String hcfEntityName, String hcfProperties) {
        // The ids are copied into a List because both the batch loader and the repository query
        // take a List.
        List<Long> candidateIdList = new ArrayList<>(candidateIds);
        if (HRStringUtils.isEmpty(hcfProperties)) {
            Map<String, String> entityFieldsMap = Maps.newHashMapWithExpectedSize(2);
            entityFieldsMap.put(hcfEntityName, "");
            //获取候选人多行子实体信息
            Map<Long, Map<String, DynamicObjectCollection>> candidateInfoMaps
                    = this.queryOrLoadHcfAttachedData(candidateIdList, entityFieldsMap);

            // Uses the same emptiness filter as querySingleRowEntity, but keeps the whole
            // collection for each candidate rather than only its first row.
            return candidateInfoMaps.entrySet().stream()
                    .filter(entry -> {
                        Map<String, DynamicObjectCollection> entityMap = entry.getValue();
                        //没有数据时相关实体会为空或不报错
                        boolean isNoData = CollectionUtils.isEmpty(entityMap)
                                || CollectionUtils.isEmpty(entityMap.get(hcfEntityName));
                        return !isNoData;
                    })
                    .collect(Collectors.toMap(Map.Entry::getKey, entry -> entry.getValue().get(hcfEntityName), (oldValue, newValue) -> newValue));
        }

        return HcfRepository.queryMultiRowEntity(candidateIdList, hcfEntityName, hcfProperties);
    }

    @Override
    public Map<String, Object> saveHcfAttachedData(String hcfEntityName, DynamicObject[] hcfAttachedDatas) {
        // Uses the same save path as candidates, with the target entity name given by the caller.
        DynamicObjectCollection collection = Arrays.stream(hcfAttachedDatas).collect(Collectors.toCollection(DynamicObjectCollection::new));
        return HcfRepository.saveCandidateData(hcfEntityName, collection);
    }

    @Override
    public Map<String, Object> saveHcfAttachedData(Map<String, Collection<DynamicObject>> hcfEntityInfosMap) {
        Map<String, DynamicObjectCollection> candidateInfoMap = Maps.newHashMapWithExpectedSize(hcfEntityInfosMap.size());
        for (Map.Entry<String, Collection<DynamicObject>> entry : hcfEntityInfosMap.entrySet()) {
            // A value that is already a DynamicObjectCollection is reused as is. Other collections
            // are copied element by element into a new one.
            if (entry.getValue() instanceof DynamicObjectCollection) {
                candidateInfoMap.put(entry.getKey(), (DynamicObjectCollection) entry.getValue());
                continue;
            }
            DynamicObjectCollection collection = new DynamicObjectCollection();
            for (DynamicObject dynamicObject : entry.getValue()) {
                collection.add(dynamicObject);
            }
            candidateInfoMap.put(entry.getKey(), collection);
        }
        // All entities go into one map inside a single-element list, so the repository receives
        // them as one batch.
        List<Map<String, DynamicObjectCollection>> candidateInfoList = new ArrayList<>(2);
        candidateInfoList.add(candidateInfoMap);

        return HcfRepository.saveCandidateData(candidateInfoList);
    }

    @Override
    public Map<Long, Map<String, Object>> deleteByIds(Set<Long> ids, String entityName) {
        // A null or empty id set returns an empty mutable map without calling the repository. A
        // non-empty set returns the repository's result keyed by id.
        if (CollectionUtils.isEmpty(ids)) {
            return new HashMap<>();
        }
        return HcfRepository.deleteByIds(ids, entityName);
    }

    /**
     * Passes the arguments straight to the repository with no empty-list check, unlike
     * deleteByIds.
     */
    @Override
    public void deleteHcfAttachedData(String entityName, List<Long> candidateIds) { HcfRepository.deleteHcfAttachedData(entityName, candidateIds); }
}
