/*
 * Stand-in for the host platform: data access to one entity over the in-memory store. Select lists
 * are ignored (whole records come back); every load gives fresh objects.
 */
package kd.hr.hbp.business.servicehelper;

import java.util.List;

import host.Store;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.MetadataServiceHelper;

public class HRBaseServiceHelper {

    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    public DynamicObject generateEmptyDynamicObject() {
        return new DynamicObject(MetadataServiceHelper.getDataEntityType(entityName));
    }

    public DynamicObject[] query(String selectProperties, QFilter[] filters) {
        return Store.get().query(entityName, filters).toArray(new DynamicObject[0]);
    }

    public DynamicObject queryOne(String selectProperties, QFilter[] filters) {
        List<DynamicObject> found = Store.get().query(entityName, filters);
        return found.isEmpty() ? null : found.get(0);
    }

    public DynamicObject queryOne(String selectProperties, Object pk) {
        return loadSingle(pk);
    }

    public DynamicObject loadSingle(Object pk) {
        return pk == null ? null : Store.get().loadById(entityName, pk);
    }

    public Object saveOne(DynamicObject obj) {
        return Store.get().save(obj);
    }

    public Object[] save(DynamicObject[] objs) {
        Object[] pks = new Object[objs.length];
        for (int i = 0; i < objs.length; i++) {
            pks[i] = Store.get().save(objs[i]);
        }
        return pks;
    }

    public int deleteByFilter(QFilter[] filters) {
        return Store.get().delete(entityName, filters);
    }
}
