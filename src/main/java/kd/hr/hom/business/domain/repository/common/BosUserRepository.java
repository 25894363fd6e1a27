/*
 * Queries platform users (bos_user) with a select list and filters through the shared instance from
 * getInstance(). SendMessageUtil uses it to turn person numbers into enabled user ids.
 */
package kd.hr.hom.business.domain.repository.common;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 平台用户仓库
 */
public class BosUserRepository {

    private static final BosUserRepository INSTANCE = new BosUserRepository();

    private final HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("bos_user");

    public static BosUserRepository getInstance() {
        return INSTANCE;
    }

    public DynamicObject[] query(String properties, QFilter[] filters) {
        return serviceHelper.query(properties, filters);
    }
}
