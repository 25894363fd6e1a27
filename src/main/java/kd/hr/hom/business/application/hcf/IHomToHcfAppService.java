/*
 * Declares reads and writes of candidate and person information held outside the employment
 * record. It covers loading a candidate's data by entity type, fetching and saving single-row and
 * multi-row entities and their history, querying attachments, deleting by bill or row id, and
 * syncing candidate or person data. The save methods take maps keyed by stakeholder id and return
 * a Map<String, Object> result that callers must inspect. saveMultiRowEntity and
 * saveMultiRowEntityWithoutDelete differ in whether earlier rows are kept. deleteByIdNoHis is
 * documented as not bypassing history, unlike deleteById. Picking the wrong one changes what
 * survives a save or delete.
 */
package kd.hr.hom.business.application.hcf;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.hr.hom.business.domain.service.ServiceFactory;

public interface IHomToHcfAppService {

	/**
	 * 获取实例
	 * 
	 * @return
	 */
	static IHomToHcfAppService getInstance() {
		// Resolved from ServiceFactory by this interface's Class, so callers depend only on the
		// contract.
		return ServiceFactory.getService(IHomToHcfAppService.class);
	}

	/**
	 * 获取任职履历之外的其他人员信息，包括花名册信息
	 * @param personId 人员ID
	 * @param entityTypeMap <dataEntityType,stageRank>
	 * @param onBoardBillId
	 * 
	 * @return
	 */
	Map<String, DynamicObjectCollection> getCandidate(Long personId, Map<String, String> entityTypeMap,
			Long onBoardBillId);

	/**
	 * 获取单行数据
	 *
	 * @param id
	 * @param entityNumber
	 * @return
	 */
	DynamicObject getSingleRowEntity(Long id, String entityNumber);

	/**
	 * 保存任职之外的单行信息
	 * 
	 * @param dataMap      {@code Map<干系人ID,数据Collection>}
	 * @param entityNumber
	 * @return
	 */
	Map<String, Object> saveHisSingleRowEntity(Map<Long, DynamicObject> dataMap, String entityNumber);

	/**
	 * 获取历史信息(通过bidv批量获取)
	 * 
	 * @param id
	 * @param entityNumber
	 * @return
	 */
	DynamicObjectCollection getHisMultiRowEntity(Long id, String entityNumber);

	/**
	 * 保存任职之外的多行信息（不删除之前数据）
	 * 
	 * @param dataMap      {@code Map<干系人ID,数据Collection>}
	 * @param entityNumber
	 * @return
	 */
	Map<String, Object> saveMultiRowEntityWithoutDelete(Map<Long, DynamicObjectCollection> dataMap, String entityNumber);

	/**
	 * 保存任职之外的多行信息
	 * 
	 * @param dataMap      {@code Map<干系人ID,数据Collection>}
	 * @param entityNumber
	 * @return
	 */
	Map<String, Object> saveMultiRowEntity(Map<Long, DynamicObjectCollection> dataMap, String entityNumber);

	/**
	 * 保存任职之外的多行信息
	 * 
	 * @param dataMap      {@code Map<干系人ID,数据Collection>}
	 * @param entityNumber
	 * @return
	 */
	Map<String, Object> saveHisMultiRowEntity(Map<Long, DynamicObjectCollection> dataMap, String entityNumber);

	/**
	 * 批量查询多个key的附件
	 * 
	 * @param dependentId
	 * @param entryKey
	 * @return
	 */
	List<DynamicObject> queryAttach(Long dependentId, DynamicObject entryKey);

	/**
	 * 批量查询多个key的附件
	 * 
	 * @param dependentId
	 * @param entryKeys
	 * @return
	 */
	List<DynamicObject> queryAttach(Long dependentId, Set<String> entryKeys, String entityNumber);

	/**
	 * 批量保存候选人
	 *
	 * @param dataMaps Map<EntityNumber,DynamicObjectCollection>
	 * @return 保存结果
	 * @description 待完善 1、多线程 2、异常信息
	 */
	Map<String, Object> saveOrUpdateCandidates(List<Map<String, DynamicObjectCollection>> dataMaps);

	/**
	 * 根据单据ID删除数据
	 *
	 * @param billId       单据ID
	 * @param entityNumber 实体标识
	 */
	Map<String, Object> deleteById(Long billId, String entityNumber);

	/**
	 * 获取多行数据
	 *
	 * @param id           干系人/入职登记单ID
	 * @param entityNumber 实体标识
	 * @param qFilters     过滤条件
	 * @return 查询结果
	 */
	DynamicObjectCollection getHisMultiRowEntity(Long id, String entityNumber, QFilter[] qFilters);

	/**
	 * 不绕过历史的根据ID删除
	 *
	 * @param billId       单据ID
	 * @param entityNumber 实体标识
	 */
	Map<String, Object> deleteByIdNoHis(Long billId, String entityNumber);

	/**
	 * 根据ID 删除子表单据
	 *
	 * @param entityNumber -- 分录实体标识
	 * @param idValue      -- 分录唯一标识
	 */
	void deleteRowEntity(String entityNumber, List<Long> idValue);

	/**
	 * 获取人员核心信息并保存
	 *
	 * @param dataMap
	 * @param id
	 */
	void saveCandidateInfo(Map<String, DynamicObjectCollection> dataMap, Long id);

	/**
	 * Takes obId in addition to id, unlike the other getHisMultiRowEntity overloads, which take a
	 * single id and optionally QFilter conditions.
	 */
	DynamicObjectCollection getHisMultiRowEntityById(Long id, Long obId, String entityNumber);

	/**
	 * Single-object lookup by id within the given entity number; compare getSingleRowEntity, which
	 * takes the same two arguments.
	 */
	DynamicObject getById(Long id, String entityNumber);

	/**
	 * 批量查询多个key的附件
	 * @param attachIds
	 * @param entryKey
	 * @param entityNumber
	 * @return
	 */
	List<DynamicObject> queryAttach(Set<String> attachIds, DynamicObject entryKey, String entityNumber);

	/**
	 * 同步候选人信息
	 * @param candidate
	 */
	void syncCandidateInfo(DynamicObject candidate);


	/**
	 * 批量同步人员信息
	 * @param persons
	 */
	void syncPersonInfo(DynamicObject persons);


	/**
	 *同步人员或候选人信息
	 * @param persons
	 */
	void syncInfo(DynamicObject persons);
}
