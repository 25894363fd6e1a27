/*
 * Stand-in for the host platform: the start. It plays the host's part once: sets the request
 * context, loads the example data (host/hom-example-data.json), confirms the onboarding bills
 * through the module's confirm service, drains the MQ (the person-file stand-in answers on the
 * callback queue, the module's consumer applies the result) and prints each bill's statuses and
 * its integration log.
 */
package host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.mq.MQFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hom.business.application.onbrd.IOnbrdConfirmAppService;
import kd.hr.hom.business.domain.service.integrate.IIntegrateService;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillDomainService;

public class HomHostExample {

    public static void main(String[] args) {
        RequestContext context = RequestContext.getOrCreate();
        context.setCurrUserId(10L);
        context.setOrgId(100L);
        context.setTraceId("hom-host-example");
        Store.get().loadData("host/hom-example-data.json");

        List<DynamicObject> bills = Arrays.asList(IOnbrdBillDomainService.getInstance().findOnbrdBills("", null));
        List<Map<String, Object>> results = new ArrayList<>();
        IOnbrdConfirmAppService.getInstance().doSomethinsForOnboarding(context.getCurrUserId(), bills, results, null);
        System.out.println("confirm results: " + results);
        MQFactory.get().drain();
        System.out.println("MQ deliveries: " + MQFactory.get().getAcks());

        for (DynamicObject bill : IOnbrdBillDomainService.getInstance().findOnbrdBills("", null)) {
            System.out.printf("bill %s %s: synchstatus=%s processstatus=%s enrollstatus=%s affrecord=%s%n",
                bill.getString("billno"), bill.getString("name"), bill.getString("synchstatus"),
                bill.getString("processstatus"), bill.getString("enrollstatus"), bill.getLong("affrecord"));
            QFilter filter = new QFilter("onbrd.id", "=", bill.getLong("id"));
            for (DynamicObject log : IIntegrateService.getInstance().findIntegrateLogs("", new QFilter[] {filter})) {
                System.out.printf("  integration log: spot=%s method=%s sendstatus=%s consumestatus=%s%n",
                    log.getString("integratespot"), log.getString("integratemethod"), log.getString("sendstatus"),
                    log.getString("consumestatus"));
            }
        }
    }
}
