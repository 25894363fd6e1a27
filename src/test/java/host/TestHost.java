package host;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.mq.MQFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.business.servicehelper.HRProducerServiceHelper;

/**
 * Starts a test on a fresh host: empty store, queues, published actions and sent messages, a request
 * context for the user and org, and the test's data file loaded.
 */
public final class TestHost {

    private TestHost() {
    }

    public static RequestContext start(long userId, long orgId, String dataFile) {
        Store.get().clear();
        MQFactory.get().reset();
        HRProducerServiceHelper.clear();
        MessageCenterServiceHelper.clear();
        RequestContext context = RequestContext.getOrCreate();
        context.setCurrUserId(userId);
        context.setOrgId(orgId);
        Store.get().loadData(dataFile);
        return context;
    }

    /** Sets a person-file development parameter (hpfs_devparamconfig), replacing an earlier value. */
    public static void setConfig(String key, String value) {
        Store.get().delete("hpfs_devparamconfig", new QFilter[] {new QFilter("businesskey", "=", key)});
        DynamicObject config = new HRBaseServiceHelper("hpfs_devparamconfig").generateEmptyDynamicObject();
        config.set("businesskey", key);
        config.set("businessvalue", value);
        Store.get().save(config);
    }
}
