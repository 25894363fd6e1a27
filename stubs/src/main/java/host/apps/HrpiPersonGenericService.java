/*
 * Stand-in for the host platform: the person app's IHRPIPersonGenericService.saveBatch. It saves
 * the person parameters (entity -> values, ids included) into the store; a person without a name is
 * refused with its error in errinfos.
 */
package host.apps;

import java.util.HashMap;
import java.util.Map;

import host.Store;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;

public class HrpiPersonGenericService {

    @SuppressWarnings("unchecked")
    public Map<String, Object> saveBatch(Map<String, Object> personParams) {
        Map<String, Object> result = new HashMap<>();
        Map<String, Object> person = (Map<String, Object>) personParams.get("hrpi_person");
        if (person == null || HRStringUtils.isBlank((String) person.get("name"))) {
            result.put("success", Boolean.FALSE);
            result.put("errinfos", "人员姓名不能为空");
            return result;
        }
        Map<String, Object> savedIds = new HashMap<>();
        personParams.forEach((entity, values) -> {
            DynamicObject record = new DynamicObject(MetadataServiceHelper.getDataEntityType(entity));
            ((Map<String, Object>) values).forEach((field, value) -> {
                if (record.containsProperty(field)) {
                    record.set(field, value);
                }
            });
            savedIds.put(entity, Store.get().save(record));
        });
        result.put("success", Boolean.TRUE);
        result.put("data", savedIds);
        return result;
    }
}
