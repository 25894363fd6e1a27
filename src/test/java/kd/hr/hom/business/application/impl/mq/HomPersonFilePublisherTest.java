/*
 * Drives HomPersonFilePublisher end to end on the test host and reloads persisted state after each
 * run. On the old path, publish puts one message per bill on hpfs_perchg_queue_onbrd, and draining
 * the MQ lets the consumers update bills, integrate logs and the dark position. On the new path,
 * bill 4 saves the person directly with no queue message and records each step in perchgstatus.
 * The helpers at the end load bills and each bill's person-spot integrate log by bill id.
 */
package kd.hr.hom.business.application.impl.mq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.Store;
import host.TestHost;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.mq.MQFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRProducerServiceHelper;
import kd.hr.hom.business.domain.service.handler.OnbrdHPFSTemplatePropertyHandler;
import kd.hr.hom.business.domain.service.integrate.IIntegrateService;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillDomainService;
import kd.hr.hom.common.enums.IntegrateEnum;
import kd.hr.hom.common.enums.OnbrdStatusEnum;
import kd.hr.hom.common.enums.ProcessStatusEnum;
import kd.hr.hom.common.enums.SynchStatusEnum;

class HomPersonFilePublisherTest {

    @BeforeEach
    void setUp() {
        TestHost.start(10L, 100L, "perchg-data.json");
    }

    @Test
    void oldPathRoundTripOnboardsEachBill() {
        // Two bills give two queue messages. The integrate log already shows send success before
        // anything is consumed.
        HomPersonFilePublisher.publish(10L, bills(1, 2));
        assertEquals(2, MQFactory.get().getPublished("hpfs_perchg_queue_onbrd").size());
        assertEquals(IntegrateEnum.SEND_SUCCESS.getValue(), log(1).getString("sendstatus"));

        // Draining delivers the queued messages to their consumers; only after this do the bills
        // show sync success, end of process, onboarded status and a nonzero affrecord.
        MQFactory.get().drain();
        for (long id : new long[] {1, 2}) {
            DynamicObject bill = bill(id);
            assertEquals(SynchStatusEnum.SYNCH_SUCCESS.getValue(), bill.getString("synchstatus"));
            assertEquals(ProcessStatusEnum.END_PROCESS.getValue(), bill.getString("processstatus"));
            assertEquals(OnbrdStatusEnum.HAS_ONBRD.getValue(), bill.getString("enrollstatus"));
            assertNotEquals(0L, bill.getLong("affrecord"));
            assertEquals(IntegrateEnum.CONSUME_SUCCES.getValue(), log(id).getString("consumestatus"));
        }
        // 只有正式入职发送入职确认消息；暗岗位启用；行政组织换为当前版本
        List<Map<String, Object>> payments = HRProducerServiceHelper.getPublished();
        assertEquals(1, payments.size());
        assertEquals("1", payments.get(0).get("msgNumber"));
        assertEquals("1", Store.get().loadById("hbpm_positionhr", 601L).getString("enable"));
        assertEquals(211L, bill(1).getLong("aadminorg.id"));

        // 再次发布时更新已有的集成日志，不另建
        HomPersonFilePublisher.publish(10L, bills(1));
        // Counts logs with the same bill-and-spot filter the log helper uses, so a second log row
        // from the republish would show up here.
        assertEquals(1, Store.get().query("hom_integratelog", new QFilter[] {new QFilter("onbrd.id", "=", 1L)
            .and("integratespot", "=", IntegrateEnum.INTEGRATE_SPOT_PERSON.getValue())}).size());
    }

    @Test
    void billThePersonFileRejectsFailsAndDisablesItsDarkPosition() {
        // The dark position is enabled first so the failure path can be seen switching it back to
        // "0".
        DynamicObject darkPosition = Store.get().loadById("hbpm_positionhr", 601L);
        darkPosition.set("enable", "1");
        Store.get().save(darkPosition);

        // Bill 3 is rejected when its message is consumed, so sync fails and the log records a
        // consume failure.
        HomPersonFilePublisher.publish(10L, bills(3));
        MQFactory.get().drain();

        assertEquals(SynchStatusEnum.SYNCH_FAIL.getValue(), bill(3).getString("synchstatus"));
        assertEquals(IntegrateEnum.CONSUME_FAIL.getValue(), log(3).getString("consumestatus"));
        assertEquals("0", Store.get().loadById("hbpm_positionhr", 601L).getString("enable"));
    }

    @Test
    void callbackWithoutResultsIsDenied() {
        // An empty JSON array on the result queue carries no results. The message is denied and no
        // bill changes, so bill 1 keeps a null synchstatus.
        MQFactory.get().createSimplePublisher("hr", "hom_perchg_result_queue").publish("[]");
        MQFactory.get().drain();

        assertEquals("[deny]", MQFactory.get().getAcks().values().toString());
        assertEquals(null, bill(1).getString("synchstatus"));
    }

    @Test
    void newPathSavesThePersonAndOnboards() {
        // Bill 4 takes the new path: nothing goes to the onboarding queue and no drain is needed
        // before its status is final.
        HomPersonFilePublisher.publish(10L, bills(4));

        DynamicObject bill = bill(4);
        assertTrue(MQFactory.get().getPublished("hpfs_perchg_queue_onbrd").isEmpty());
        assertEquals(SynchStatusEnum.SYNCH_SUCCESS.getValue(), bill.getString("synchstatus"));
        assertEquals(OnbrdStatusEnum.HAS_ONBRD.getValue(), bill.getString("enrollstatus"));
        // perchgstatus is a comma list of the steps passed; a full success records
        // 100,110,120,130.
        assertEquals("100,110,120,130", bill.getString("perchgstatus"));
        assertEquals("钱五", bill.getString("personfield.person.name"));
    }

    @Test
    void newPathFailsWhenThePersonSaveFails() {
        // This config makes the batch person save fail on the host. The bill then records sync
        // failure and the shorter trail 100,115,135, and no person row is stored.
        TestHost.setConfig("test_fail_hom_hpfs_savebatch", "true");

        HomPersonFilePublisher.publish(10L, bills(4));

        DynamicObject bill = bill(4);
        assertEquals(SynchStatusEnum.SYNCH_FAIL.getValue(), bill.getString("synchstatus"));
        assertEquals("100,115,135", bill.getString("perchgstatus"));
        assertTrue(Store.get().query("hrpi_person", new QFilter[] {new QFilter("name", "=", "钱五")}).isEmpty());
    }

    @Test
    void perChgInfoIsOnlyWrittenIntoTheBills() {
        DynamicObject[] bills = bills(4).toArray(new DynamicObject[0]);
        // setPerChgInfo writes a JSON payload holding the bill id into the given objects only.
        // Reloading bill 4 shows the handler persisted nothing.
        new OnbrdHPFSTemplatePropertyHandler().setPerChgInfo(bills);

        assertTrue(bills[0].getString("perchgbizinfo_tag").contains("\"billId\":4"));
        assertEquals(null, bill(4).getString("perchgbizinfo_tag"));
    }

    /**
     * Keeps argument order, so the publish order matches the ids passed.
     */
    private static List<DynamicObject> bills(long... ids) {
        List<DynamicObject> bills = new ArrayList<>();
        for (long id : ids) {
            bills.add(bill(id));
        }
        return bills;
    }

    private static DynamicObject bill(long id) {
        return IOnbrdBillDomainService.getInstance().findOnbrdBillById("", id);
    }

    /**
     * Looks up the single integrate log for a bill at the person integration spot, the same key
     * the republish check counts on.
     */
    private static DynamicObject log(long billId) {
        return IIntegrateService.getInstance().findIntegrateLog("", new QFilter[] {
            new QFilter("onbrd.id", "=", billId).and("integratespot", "=", IntegrateEnum.INTEGRATE_SPOT_PERSON.getValue())});
    }
}
