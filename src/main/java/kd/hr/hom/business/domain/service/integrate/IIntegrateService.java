/*
 * Declares the integration-log service: saving one or many log records, finding logs of a given
 * entity type by filters, and writing or removing person log entries from a map of sync person
 * entities keyed by Long id, with an optional action id. It also declares a call to sync an array
 * of person ids to the shared service. Callers get the implementation through ServiceFactory.
 */
package kd.hr.hom.business.domain.service.integrate;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.hr.hom.common.entity.SyncPersonEntity;
import kd.sdk.annotation.SdkDeprecated;

public interface IIntegrateService {

    /**
     * Marked SdkDeprecated. The interface holds no state, so whatever ServiceFactory registers for
     * IIntegrateService.class serves every method below.
     */
    @SdkDeprecated
    static IIntegrateService getInstance() {
        return ServiceFactory.getService(IIntegrateService.class);
    }

    /**
     * 保存集成日志
     *
     * @param logs - 日志对象
     *
     * @return Object[]
     */
    Object[] saveIntegrateLogs(DynamicObject[] logs);

    /**
     * 保存集成日志
     *
     * @param log - 日志对象
     *
     * @return Object
     */
    Object saveIntegrateLog(DynamicObject log);

    /**
     * 查询集成日志
     *
     * @param entityTypeNumber - 表单编码
     * @param filters          -filters
     *
     * @return DynamicObject[]
     */
    DynamicObject[] findIntegrateLogs(String entityTypeNumber, QFilter[] filters);

    /**
     * 查询集成日志
     *
     * @param entityTypeNumber - 表单编码
     * @param filters          -filters
     *
     * @return DynamicObject
     */
    DynamicObject findIntegrateLog(String entityTypeNumber, QFilter[] filters);

    /**
     * 根据日志保存或删除
     *
     * @param syncPersons - 人员信息
     */
    void saveOrUpdIntegraLog(Map<Long, SyncPersonEntity> syncPersons);

    /**
     * 写入或删除集成日志(人员)
     */
    void saveOrUpdIntegraLog(Map<Long, SyncPersonEntity> syncPersons, String actionId);

    /**
     * 同步人员到共享服务
     *
     * @param personIds personIds
     */
    @SdkDeprecated
    void syncHpfs(Long[] personIds);
}
