/*
 * Stand-in for the host platform: the licence count check. No licence can be had here, so it
 * always refuses: infoType FORBIDDEN with a message, whatever the app, entity and count asked.
 */
package kd.hr.hbp.bussiness.cert;

import java.util.HashMap;
import java.util.Map;

public class HRCertCommonHelper {

    public static Map<String, String> verifyCertCount(String appId, String entityNumber, int count) {
        Map<String, String> result = new HashMap<>(2);
        result.put("infoType", HRCertPromptInfoTypeEnum.FORBIDDEN.getName());
        result.put("message", "许可校验未通过，无法执行此操作。");
        return result;
    }
}
