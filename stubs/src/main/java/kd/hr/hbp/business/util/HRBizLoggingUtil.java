/*
 * Stand-in for the host platform: the prefix of a business log line.
 */
package kd.hr.hbp.business.util;

import java.util.Map;

public class HRBizLoggingUtil {

    public static String genLogOutStr(String mainType, Object subType, Map<String, String> params) {
        return "[" + mainType + "][" + subType + "]" + params + " ";
    }
}
