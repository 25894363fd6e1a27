/*
 * Reads, saves and deletes candidate-file data: candidates, address types and sub-entities linked
 * by their candidate field. Saves give a row without id a new one, set an unset boid to the id and
 * return {success: true}. Grouped queries key rows by candidate.id: multi-row and batch loads give
 * every requested id an entry, empty when it has no rows, while the single-row query keeps each
 * candidate's first row and leaves out candidates without one.
 */
package kd.hr.hom.business.domain.repository;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hom.business.domain.repository.common.HomCommonRepository;

/**
 * 候选人档案数据仓库：候选人及其子实体（按 candidate 关联）的查询、保存、删除
 */
public class HcfRepository {

    /**
     * Entity name used only by queryCandidate; sub-entity queries take their entity name from the
     * caller.
     */
    private static final String HCF_CANDIDATE = "hcf_candidate";
    /**
     * Field on each sub-entity that points at its candidate: filters use it as "candidate in ids",
     * and grouping reads its id through "candidate.id".
     */
    private static final String CANDIDATE = "candidate";
    private static final String SUCCESS = "success";

    /**
     * 保存一个实体的数据，新数据的 boid 取自身 id
     */
    public static Map<String, Object> saveCandidateData(String entityName, DynamicObjectCollection dataCollection) {
        // Ids are assigned before boid because boid copies the id. New and existing rows are saved
        // together, so new rows need their keys first.
        for (DynamicObject data : dataCollection) {
            // An id of 0 marks a row that has never been saved. It gets a new long id generated by
            // the ORM for this entity.
            if (data.getLong("id") == 0L) {
                data.set("id", ORM.create().genLongId(entityName));
            }
            // Only entities that have a boid field, and only rows whose boid is still 0, are
            // touched; an existing boid is kept. Example: a new row given id 123 also gets boid
            // 123.
            if (data.containsProperty("boid") && data.getLong("boid") == 0L) {
                data.set("boid", data.getLong("id"));
            }
        }
        // The whole collection goes to one save call, after every row has its keys.
        new HRBaseServiceHelper(entityName).save(dataCollection.toArray(new DynamicObject[0]));
        Map<String, Object> result = new HashMap<>(2);
        result.put(SUCCESS, Boolean.TRUE);
        return result;
    }

    /**
     * 批量保存，每个Map为 实体标识 -> 数据
     */
    public static Map<String, Object> saveCandidateData(List<Map<String, DynamicObjectCollection>> dataMaps) {
        for (Map<String, DynamicObjectCollection> dataMap : dataMaps) {
            // Each entry (entity name, rows) goes to the single-entity overload, so each entity in
            // each map is its own save call, in map iteration order.
            dataMap.forEach(HcfRepository::saveCandidateData);
        }
        Map<String, Object> result = new HashMap<>(2);
        result.put(SUCCESS, Boolean.TRUE);
        return result;
    }

    /**
     * Looks up an address type by its number and returns null when none matches.
     */
    public static DynamicObject getAddressType(String addressTypeNumber) {
        return HomCommonRepository.queryDynamicObjectByNumber("hbss_addresstype", "id,number,name", addressTypeNumber);
    }

    public static DynamicObject getAddressTypeById(Long addressTypeId) {
        return HomCommonRepository.queryDynamicObjectByPk("hbss_addresstype", "id,number,name", addressTypeId);
    }

    public static DynamicObject[] queryCandidate(String propertiesSelected, QFilter[] qFilters) {
        return new HRBaseServiceHelper(HCF_CANDIDATE).query(propertiesSelected, qFilters);
    }

    public static DynamicObject[] queryHcfAttachedData(String hcfEntityName, String hcfProperties, QFilter[] qFilters) {
        return new HRBaseServiceHelper(hcfEntityName).query(hcfProperties, qFilters);
    }

    /**
     * 按候选人ID查询子实体数据
     */
    public static DynamicObject[] queryHcfAttachedData(Collection<Long> candidateIds, String hcfEntityName,
        String hcfProperties) {
        return queryHcfAttachedData(hcfEntityName, hcfProperties,
            new QFilter[] {new QFilter(CANDIDATE, "in", candidateIds)});
    }

    /**
     * 批量加载：候选人ID -> (实体标识 -> 该候选人的数据)，无数据时为空集合
     */
    public static Map<Long, Map<String, DynamicObjectCollection>> getCandidateBatch(List<Long> candidateIds,
        Map<String, String> entityFieldsMap) {
        // Every requested id gets an empty inner map up front. This keeps the input order and
        // means result.get(candidateId) in the lambda below never returns null.
        Map<Long, Map<String, DynamicObjectCollection>> result = new LinkedHashMap<>(candidateIds.size());
        for (Long candidateId : candidateIds) {
            result.put(candidateId, new HashMap<>(entityFieldsMap.size()));
        }
        // One query per entity. queryMultiRowEntity returns an entry for every requested id, so
        // each inner map gets every entity name. Example: ids [1,2] and entities {a,b}; if
        // candidate 2 has no rows in b, it still maps b to an empty collection.
        entityFieldsMap.forEach((entityName, fields) -> queryMultiRowEntity(candidateIds, entityName, fields)
            .forEach((candidateId, rows) -> result.get(candidateId).put(entityName, rows)));
        return result;
    }

    /**
     * 候选人单行子实体：取每个候选人的第一行，无数据的候选人不在结果中
     */
    public static Map<Long, DynamicObject> querySingleRowEntity(Collection<Long> candidateIds, String hcfEntityName,
        String hcfProperties) {
        // Entries follow the order in which the query returns rows, not the order of candidateIds.
        Map<Long, DynamicObject> result = new LinkedHashMap<>(candidateIds.size());
        for (DynamicObject row : queryHcfAttachedData(candidateIds, hcfEntityName, hcfProperties)) {
            // putIfAbsent keeps the first row seen for a candidate; later rows are dropped.
            // Example: rows r1 then r2 for candidate 7 give 7 -> r1. No sort is requested, so
            // which row is first depends on the query.
            result.putIfAbsent(row.getLong("candidate.id"), row);
        }
        return result;
    }

    /**
     * 候选人多行子实体：每个候选人一个集合，无数据时为空集合
     */
    public static Map<Long, DynamicObjectCollection> queryMultiRowEntity(List<Long> candidateIds, String hcfEntityName,
        String hcfProperties) {
        Map<Long, DynamicObjectCollection> result = new LinkedHashMap<>(candidateIds.size());
        for (Long candidateId : candidateIds) {
            result.put(candidateId, new DynamicObjectCollection());
        }
        for (DynamicObject row : queryHcfAttachedData(candidateIds, hcfEntityName, hcfProperties)) {
            // get never returns null here, because the filter only returns rows whose candidate is
            // in candidateIds, and every such id was seeded above.
            result.get(row.getLong("candidate.id")).add(row);
        }
        return result;
    }

    /**
     * 按ID删除，返回 ID -> 删除结果
     */
    public static Map<Long, Map<String, Object>> deleteByIds(Set<Long> ids, String entityName) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(entityName);
        Map<Long, Map<String, Object>> result = new HashMap<>(ids.size());
        for (Long id : ids) {
            Map<String, Object> deleteResult = new HashMap<>(2);
            // One delete per id. The result is true when at least one row was removed, so an id
            // with no stored row reports false and does not stop the other ids.
            deleteResult.put(SUCCESS, helper.deleteByFilter(new QFilter[] {new QFilter("id", "=", id)}) > 0);
            result.put(id, deleteResult);
        }
        return result;
    }

    /**
     * 删除候选人的子实体数据
     */
    public static void deleteHcfAttachedData(String entityName, List<Long> candidateIds) {
        // An empty list returns early, so no delete with an empty "in" filter is issued.
        if (CollectionUtils.isEmpty(candidateIds)) {
            return;
        }
        new HRBaseServiceHelper(entityName).deleteByFilter(new QFilter[] {new QFilter(CANDIDATE, "in", candidateIds)});
    }
}
