/*
 * Stand-in for the host platform: sets the validity of each person parameter: from the change's
 * effect date to the open end date 9999-12-31.
 */
package kd.sdk.hr.hpfs.utils;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import kd.sdk.hr.common.bean.PerChgBizInfoNew;

public class HpfsSetSysAndEnddateUtils {

    private static final Timestamp END_DATE = Timestamp.valueOf("9999-12-31 00:00:00");

    @SuppressWarnings("unchecked")
    public static void setSysDateAndEnddate(List<PerChgBizInfoNew> infos) {
        for (PerChgBizInfoNew info : infos) {
            if (info.getPersonParams() == null) {
                continue;
            }
            for (Object entityParams : info.getPersonParams().values()) {
                ((Map<String, Object>) entityParams).put("bsed", info.getEffectivedate());
                ((Map<String, Object>) entityParams).put("bsled", END_DATE);
            }
        }
    }
}
