/*
 * Stand-in for the host platform: the change-record steps a bill has passed. The step codes are
 * kept comma-joined on the bill's perchgstatus; a failed step writes its text and the error to the
 * bill's errmsg_tag.
 */
package kd.sdk.hr.hpfs.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.hr.common.bean.PerChgBizInfoNew;
import kd.sdk.hr.hpfs.common.enums.PerChgStatusEnum;

public class ChgRecordMsgUtils {

    /** The step codes the bill has recorded, in order. */
    public static List<String> getStatus(DynamicObject bill) {
        String status = bill.getString("perchgstatus");
        return HRStringUtils.isBlank(status) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(status.split(",")));
    }

    /** True when the step code has not been recorded yet. */
    public static boolean notExistSuccessStep(List<String> status, String stepCode) {
        return !status.contains(stepCode);
    }

    public static void setStatusAndMsgByEnum(DynamicObject bill, PerChgStatusEnum step, boolean success,
        PerChgBizInfoNew info) {
        List<String> status = getStatus(bill);
        status.add(step.getCode());
        bill.set("perchgstatus", String.join(",", status));
        if (!success) {
            String errMsg = info == null || info.getErrMsg() == null ? "" : "：" + info.getErrMsg();
            bill.set("errmsg_tag", step.getText() + errMsg);
        }
    }

    /** True when the person file did not answer success; the bill then records the failed step. */
    public static boolean notSuccessTips(PerChgBizInfoNew info, Map<String, Object> result, DynamicObject bill) {
        if (Boolean.TRUE.equals(result.get("success"))) {
            return false;
        }
        info.setErrMsg(String.valueOf(result.get("errinfos")));
        setStatusAndMsgByEnum(bill, PerChgStatusEnum.SYNC_PERSON_F, false, info);
        return true;
    }
}
