package host;

import kd.bos.context.RequestContext;
import kd.bos.mq.MQFactory;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;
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
}
