/*
 * Stand-in for the host platform: the person file's field setters for change bills. An onboarding
 * bill has no change entries, so there is nothing to copy between entries and bill; the built
 * parameters are written to the bill's perchgbizinfo_tag as JSON.
 */
package kd.sdk.hr.hpfs.utils;

import com.alibaba.fastjson.JSON;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.hr.common.bean.PerChgBizInfoNew;

public class PerChgNewBillUtils {

    public static void setEntryAndBillFields(DynamicObject bill) {
    }

    public static void setEntryFields(DynamicObject bill) {
    }

    public static void encodePerChgInfo(PerChgBizInfoNew info, DynamicObject bill) {
        bill.set("perchgbizinfo_tag", JSON.toJSONString(info));
    }
}
