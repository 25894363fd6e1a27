/*
 * Stand-in for the host platform: the fields of a business log line for one person change.
 */
package kd.sdk.hr.common.utils;

import java.util.LinkedHashMap;

import kd.sdk.hr.common.bean.PerChgBizInfoNew;

public class LogUtil {

    public static final String mainLogType = "hr_perchg";

    public static LinkedHashMap<String, String> getLogMap(PerChgBizInfoNew info, HRSubLogTypeEnum type, String operation) {
        LinkedHashMap<String, String> logMap = new LinkedHashMap<>();
        logMap.put("type", type.name());
        logMap.put("operation", operation);
        logMap.put("billId", String.valueOf(info.getBillId()));
        logMap.put("billNo", info.getBillNo());
        return logMap;
    }
}
