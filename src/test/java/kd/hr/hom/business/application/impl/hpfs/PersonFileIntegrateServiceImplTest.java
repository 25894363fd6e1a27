/*
 * Exercises building person-change messages from onboarding bills, and writing batch sync results
 * back to the bills and their integration logs. Each test starts on a fresh host loaded with
 * perchg-data.json. A message is JSON whose billdata.bizInfoList entries carry a dataRow that maps
 * an entity name to a list of record ids.
 */
package kd.hr.hom.business.application.impl.hpfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.TestHost;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.business.servicehelper.HRProducerServiceHelper;
import kd.hr.hom.business.application.hpfs.IPersonFileIntegrateService;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillDomainService;
import kd.hr.hom.common.enums.IntegrateEnum;
import kd.hr.hom.common.enums.SynchStatusEnum;
import kd.sdk.hr.hpfs.business.perchg.bizentity.PerChgBizResult;

class PersonFileIntegrateServiceImplTest {

    private final IPersonFileIntegrateService service = IPersonFileIntegrateService.getInstance();

    @BeforeEach
    void setUp() {
        TestHost.start(10L, 100L, "perchg-data.json");
    }

    @Test
    void messagesNameTheCandidateRecordsAttachmentsAndBill() {
        // Returns one message per bill, keyed by bill id. The last argument is the default change
        // configuration, null here.
        Map<Long, String> messages = service.getParamMapByOnbrdBills(10L, bills(1, 2), "in", "back", null);

        JSONObject info = JSON.parseObject(messages.get(1L)).getJSONObject("billdata").getJSONArray("bizInfoList")
            .getJSONObject(0);
        JSONObject dataRow = info.getJSONObject("dataRow");
        assertEquals("[3011,3012]", dataRow.getString("hcf_cancre"));
        assertEquals("[4001]", dataRow.getString("bos_attachment"));
        assertEquals("[1]", dataRow.getString("hom_onbrdbillbase"));
        // An entity with no records for the candidate still appears, as an empty list.
        assertEquals("[]", dataRow.getString("hcf_canprework"));
        assertEquals("[4002]", JSON.parseObject(messages.get(2L)).getJSONObject("billdata").getJSONArray("bizInfoList")
            .getJSONObject(0).getJSONObject("dataRow").getString("bos_attachment"));
        // 同一候选人的两张入职单各自带上自己的单据，附件只列一次
        List<DynamicObject> sameCandidate = bills(1, 2);
        // Changed in memory only. After this, bill 2 lists attachment 4001 instead of its own
        // 4002, so attachments follow the candidate while each message keeps its own bill id.
        sameCandidate.get(1).set("candidate", 301L);
        Map<Long, String> shared = service.getParamMapByOnbrdBills(10L, sameCandidate, "in", "back", null);
        for (long id : new long[] {1, 2}) {
            JSONObject row = JSON.parseObject(shared.get(id)).getJSONObject("billdata").getJSONArray("bizInfoList")
                .getJSONObject(0).getJSONObject("dataRow");
            assertEquals("[" + id + "]", row.getString("hom_onbrdbillbase"));
            assertEquals("[4001]", row.getString("bos_attachment"));
        }
        // 默认变动配置替换单据自身的变动动作
        assertTrue(service.getParamsByOnbrdBills(10L, bills(1, 2), "in", "back", 500L).stream()
            .allMatch(message -> message.contains("\"actionId\":500")));
        // With no default configuration given, bill 1 keeps its own change action, 1010.
        assertTrue(service.getParamsByOnbrdBills(10L, bills(1), "in", "back").get(0).contains("\"actionId\":1010"));
        // getParamByOnbrdBills puts both bills into a single message, one bizInfoList entry per
        // bill.
        assertEquals(2, JSON.parseObject(service.getParamByOnbrdBills(10L, bills(1, 2), "in", "back"))
            .getJSONObject("billdata").getJSONArray("bizInfoList").size());
    }

    @Test
    void batchResultsUpdateTheBillsAndTheirLogs() {
        // Bill 1 succeeds with affected record 77, and bill 2 fails with no record.
        List<PerChgBizResult> results = Arrays.asList(result(1L, true, 77L), result(2L, false, null));
        service.updateMessageRecordToDB(results);

        assertEquals(SynchStatusEnum.SYNCH_SUCCESS.getValue(), bill(1).getString("synchstatus"));
        assertEquals(77L, bill(1).getLong("affrecord"));
        assertEquals(SynchStatusEnum.SYNCH_FAIL.getValue(), bill(2).getString("synchstatus"));
        assertEquals(IntegrateEnum.CONSUME_FAIL.getValue(), log(2, IntegrateEnum.INTEGRATE_SPOT_PERSON).getString("consumestatus"));
        // These two results, one of them a success, lead to exactly one published action.
        assertEquals(1, HRProducerServiceHelper.getPublished().size());

        // This update touches the number-replace logs rather than the person logs: a success for
        // bill 1 and a failure for bill 2.
        service.updateMessageRecord(results);
        assertEquals(IntegrateEnum.CONSUME_SUCCES.getValue(),
            log(1, IntegrateEnum.INTEGRATE_SPOT_NUMBER_REPLACE).getString("consumestatus"));
        assertEquals(IntegrateEnum.CONSUME_FAIL.getValue(),
            log(2, IntegrateEnum.INTEGRATE_SPOT_NUMBER_REPLACE).getString("consumestatus"));
    }

    private static PerChgBizResult result(Long billId, boolean success, Long recordId) {
        PerChgBizResult result = new PerChgBizResult();
        result.setBillId(billId);
        result.setSuccess(success);
        result.setRecordId(recordId);
        return result;
    }

    private static List<DynamicObject> bills(long... ids) {
        return Arrays.stream(ids).mapToObj(PersonFileIntegrateServiceImplTest::bill).collect(Collectors.toList());
    }

    private static DynamicObject bill(long id) {
        // Reads the bill back through the domain service on every call, so the assertions see what
        // the update saved.
        return IOnbrdBillDomainService.getInstance().findOnbrdBillById("", id);
    }

    private static DynamicObject log(long billId, IntegrateEnum spot) {
        // A bill can have one log per integration spot; integratespot tells them apart.
        return new HRBaseServiceHelper("hom_integratelog").queryOne("", new QFilter[] {
            new QFilter("onbrd.id", "=", billId).and("integratespot", "=", spot.getValue())});
    }
}
