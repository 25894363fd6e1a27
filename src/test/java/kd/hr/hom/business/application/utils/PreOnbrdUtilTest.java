/*
 * Tests PreOnbrdUtil's format checks on certificate number, phone and personal email, both for a
 * stored bill and for an import row, plus the batch phone validation. A check returns an empty
 * string when all fields pass. Otherwise it returns one message that names every bad field in the
 * order certificate, phone, email.
 */
package kd.hr.hom.business.application.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.Store;
import host.TestHost;
import kd.bos.dataentity.entity.DynamicObject;

class PreOnbrdUtilTest {

    private final PreOnbrdUtil util = PreOnbrdUtil.getInstance();

    @BeforeEach
    void setUp() {
        TestHost.start(10L, 100L, "confirm-data.json");
    }

    @Test
    void checkFormatNamesEachBadField() {
        DynamicObject bill = Store.get().loadById("hom_onbrdbillbase", 1001L);
        // Bill 1001 passes as loaded. Breaking the email is reported under true.
        assertEquals("", util.checkFormat(bill, true));
        bill.set("peremail", "lisi@example");
        assertEquals("个人邮箱格式不正确，请修改。", util.checkFormat(bill, true));
        bill.set("certificatenumber", "11010119950505");
        // Under false the phone is also reported, although it passed under true, along with the
        // now too-short certificate number.
        assertEquals("证件号码、手机号码、个人邮箱格式不正确，请修改。", util.checkFormat(bill, false));
        // 护照未设号码格式，不校验
        bill.set("certificatetype", 12L);
        assertEquals("手机号码、个人邮箱格式不正确，请修改。", util.checkFormat(bill, false));
    }

    @Test
    void checkFormatForImportJoinsThePhoneAndSkipsTheEmail() {
        JSONObject row = new JSONObject();
        row.put("certificatetype", JSONObject.parseObject("{\"number\": \"ID\"}"));
        row.put("certificatenumber", "11010119950505123X");
        row.put("locationcode", "86");
        row.put("phonecode", "13700137000");
        row.put("peremail", "lisi@");
        // The phone is built as +locationcode-phonecode and written back into the row. The
        // malformed email is not reported for imports.
        assertEquals("", util.checkFormatForImport(row, true));
        assertEquals("+86-13700137000", row.getString("phone"));
        row.put("certificatenumber", "1101011995");
        // Under false a too-short certificate number and the phone are reported.
        assertEquals("证件号码、手机号码格式不正确，请修改。", util.checkFormatForImport(row, false));
    }

    @Test
    void telephoneVerifyRejectsBadNumbersAndUnknownAreaCodes() {
        // The keys are a valid number, a too-short one and an unknown area code; the result maps
        // each input string to its outcome.
        Map<String, Boolean> expected = new HashMap<>();
        expected.put("+86-13800138000", true);
        expected.put("+86-12345", false);
        expected.put("+999-13800138000", false);
        assertEquals(expected, util.telephoneVerify(new ArrayList<>(expected.keySet())));
    }
}
