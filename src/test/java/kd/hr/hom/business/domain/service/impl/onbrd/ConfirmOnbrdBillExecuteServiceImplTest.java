/*
 * Checks the onboarding bill service that ServiceFactory registers under the key confirm.
 * Validation should report the most recently added failing check, execution should publish one
 * person-change message, a failing follow-up step should give a generic failure, and
 * IStaffUseService should count headcount use after confirmation. Data comes from
 * confirm-data.json. Every result is a Tuple of success flag and message.
 */
package kd.hr.hom.business.domain.service.impl.onbrd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.AppServices;
import host.Store;
import host.TestHost;
import host.apps.HrpiPersonUniqueService;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.mq.MQFactory;
import kd.hr.hbp.bussiness.cert.HRCertCommonHelper;
import kd.hr.hom.business.application.staff.IStaffUseService;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillExecuteService;
import kd.sdk.hr.hpfs.business.perchg.bizentity.PerChgBizResult;

public class ConfirmOnbrdBillExecuteServiceImplTest {

    /**
     * Expected when the certificate number and phone match an employee already on staff.
     */
    private static final String DUPLICATE = "当前操作数据的“证件号码、手机号码”与在职员工存在信息重复，请修改。";

    private IOnbrdBillExecuteService service;

    @BeforeEach
    void setUp() {
        TestHost.start(10L, 100L, "confirm-data.json");
        // The implementation registered under confirm, fetched fresh for each test.
        service = ServiceFactory.getImplService(IOnbrdBillExecuteService.class).get("confirm");
    }

    @AfterEach
    void restorePersonService() {
        // Puts the default person service back after each test, so SilentPersonService does not
        // reach later tests.
        AppServices.register("hrpi", "IHRPIPersonUniqueService", new HrpiPersonUniqueService());
    }

    @Test
    void licenceRefusesAndGoodBillIsConfirmed() {
        // Validating bill 1001 should fail with whatever message verifyCertCount gives for these
        // arguments. Executing the same bill succeeds with an empty message and publishes once on
        // hpfs_perchg_queue_onbrd.
        assertResult(false, HRCertCommonHelper.verifyCertCount("", "", 1).get("message"),
            service.validateOnbrdBill(bill(1001L)));
        assertResult(true, "", service.executeOnbrdBill(bill(1001L), ""));
        assertEquals(1, MQFactory.get().getPublished("hpfs_perchg_queue_onbrd").size());
    }

    @Test
    void failedFollowUpGivesOperationFailed() {
        // 任职岗位类型为岗位却没有岗位，发布人员变动时出错
        assertResult(false, "操作失败", service.executeOnbrdBill(bill(1006L), ""));
    }

    @Test
    void lastFailingCheckGivesTheMessage() {
        // Failing conditions are added one at a time, and each call must return the newest one's
        // message.
        DynamicObject bill = bill(1001L);
        bill.set("synchstatus", "1");
        assertResult(false, "该入职单人员信息正在同步中，请稍后再试。", service.validateOnbrdBill(bill));
        bill.set("enrollstatus", "2");
        assertResult(false, "该人员已入职，不能重复确认入职。", service.validateOnbrdBill(bill));
        bill.set("certificatenumber", "110101198001010011");
        // A certificate number and a phone with country prefix that the person service is expected
        // to match to an employee.
        bill.set("phone", "+86-13900139000");
        assertResult(false, DUPLICATE, service.validateOnbrdBill(bill));
        bill.set("org", 300L);
        // Saved as well as set, so code that reloads bill 1001 also sees org 300.
        Store.get().save(bill);
        assertResult(false, "组织“华北分部”已无可用编制，无法入职。", service.validateOnbrdBill(bill));
        // 系统执行不做占编校验
        RequestContext.get().setCurrUserId(-1L);
        // With user id -1 the headcount message drops out, leaving the duplicate message as the
        // latest failure.
        assertResult(false, DUPLICATE, service.validateOnbrdBill(bill));
    }

    @Test
    void personServiceWithoutAnswerIsAServiceError() {
        // A person service that answers null is expected to give the service-error message, not a
        // pass.
        AppServices.register("hrpi", "IHRPIPersonUniqueService", new SilentPersonService());
        assertResult(false, "接口服务异常，无法校验人员唯一性。", service.validateOnbrdBill(bill(1001L)));
    }

    @Test
    void confirmedOnboardingUsesOneHeadcount() {
        // Bill 1001 succeeds and is expected to use headcount; 1007 succeeds but is expected to
        // get false; 1002 failed.
        PerChgBizResult used = result(1001L, true);
        PerChgBizResult full = result(1007L, true);
        PerChgBizResult failed = result(1002L, false);
        IStaffUseService.getInstance().sendMsgForOnbrdConfirm(Arrays.asList(used, full, failed));
        // The outcome is written into extendContent keyed by the bill id as a string; the failed
        // result is left without one.
        assertEquals(Boolean.TRUE, used.getExtendContent().get("1001"));
        assertEquals(Boolean.FALSE, full.getExtendContent().get("1007"));
        assertNull(failed.getExtendContent());
        // Only bill 1001's confirmation is counted on staff 71.
        assertEquals(1, Store.get().loadById("haos_staff", 71L).getInt("usecount"));
    }

    private static DynamicObject bill(long id) {
        return Store.get().loadById("hom_onbrdbillbase", id);
    }

    /**
     * Only the bill id and the success flag are set.
     */
    private static PerChgBizResult result(long billId, boolean success) {
        PerChgBizResult result = new PerChgBizResult();
        result.setBillId(billId);
        result.setSuccess(success);
        return result;
    }

    /**
     * Compares both parts of a Tuple result: item1 the success flag, item2 the message.
     */
    private static void assertResult(boolean success, String message, Tuple<Boolean, String> result) {
        assertEquals(success, result.item1);
        assertEquals(message, result.item2);
    }

    /** 不返回查询结果的人员服务 */
    public static class SilentPersonService {
        /**
         * AppServices.invoke picks this method by its name and argument types, so the class needs
         * no interface.
         */
        public Map<String, List<String>> listRepeatFields(Map<String, Map<String, Object>> params) {
            return null;
        }
    }
}
