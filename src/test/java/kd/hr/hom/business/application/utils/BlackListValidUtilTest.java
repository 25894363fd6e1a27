/*
 * Checks BlackListValidUtil's batch and per-bill blacklist checks against the confirm-data
 * fixture. Both return a map from bill id to the message to show, holding only bills that hit a
 * list. WARN is the text for a hit that a manually filed bill can ask to ignore; ERROR is the text
 * for a hit that blocks onboarding.
 */
package kd.hr.hom.business.application.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.Store;
import host.TestHost;
import kd.bos.dataentity.entity.DynamicObject;

class BlackListValidUtilTest {

    private static final String WARN = "该员工已被列入黑名单，如需继续办理，请手动填写入职单并申请忽略黑名单拦截原因。"
        + "（原因：劳动纠纷，备注：仲裁中，黑名单管理组织：总部，添加人：管理员，添加时间：2025-03-01 09:30:00）。";
    private static final String ERROR = "该员工已被列入黑名单，无法入职。"
        + "（添加原因：严重违纪，备注：已解除合同，黑名单管理组织：总部，添加人：管理员，添加时间：2025-04-01 10:00:00）。";

    @BeforeEach
    void setUp() {
        TestHost.start(10L, 100L, "confirm-data.json");
    }

    @Test
    void batchCheckWarnsAndBlocks() {
        // 1001 未命中；1003 同时命中警告和拦截，拦截优先；1005 手机为空，跳过警告校验
        assertEquals(expected(), BlackListValidUtil.getInstance().blackListValidBatch(bills(1001L, 1002L, 1003L, 1005L)));
    }

    @Test
    void singleCheckSkipsBillsOfDisabledOrgs() {
        // Adding bill 1004 leaves the result unchanged, because the per-bill check skips each bill
        // whose org is disabled.
        assertEquals(expected(), BlackListValidUtil.getInstance().blackListValid(bills(1001L, 1002L, 1003L, 1004L, 1005L)));
    }

    @Test
    void batchCheckFollowsTheFirstBillsOrg() {
        // The batch check follows only the first bill's org. With 1004 first the whole batch is
        // skipped, so even 1003, which blocks elsewhere, gets no message.
        assertTrue(BlackListValidUtil.getInstance().blackListValidBatch(bills(1004L, 1003L)).isEmpty());
    }

    private static Map<Long, String> expected() {
        Map<Long, String> expected = new HashMap<>();
        expected.put(1002L, WARN);
        expected.put(1003L, ERROR);
        return expected;
    }

    private static DynamicObject[] bills(Long... ids) {
        // Loads straight from the store and keeps argument order, which decides the first bill for
        // the batch check.
        return Arrays.stream(ids).map(id -> Store.get().loadById("hom_onbrdbillbase", id)).toArray(DynamicObject[]::new);
    }
}
