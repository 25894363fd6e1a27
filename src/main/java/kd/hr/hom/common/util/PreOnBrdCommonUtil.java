/*
 * Names the fields at fault in onboarding checks: getMergeAttrName joins the localized names of the
 * flagged fields (certificate number, mobile phone, personal email, in that order) with the Chinese
 * enumeration comma, and returns "" when no flag is set. A true flag means that field is at fault.
 * PreOnbrdUtil appends a bad-format text to the result; OnbrdCommonAppServiceImpl uses it to name
 * repeated fields.
 */
package kd.hr.hom.common.util;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;

/**
 * 预入职公共工具
 */
public class PreOnBrdCommonUtil {

    /**
     * 拼接有误字段的名称
     *
     * @return 字段名称以“、”拼接，无错误时为空字符串
     */
    public static String getMergeAttrName(boolean certErr, boolean phoneErr, boolean emailErr) {
        List<String> attrNames = new ArrayList<>(3);
        if (certErr) {
            attrNames.add(ResManager.loadKDString("证件号码", "PreOnBrdCommonUtil_0", "hr-hom-common"));
        }
        if (phoneErr) {
            attrNames.add(ResManager.loadKDString("手机号码", "PreOnBrdCommonUtil_1", "hr-hom-common"));
        }
        if (emailErr) {
            attrNames.add(ResManager.loadKDString("个人邮箱", "PreOnBrdCommonUtil_2", "hr-hom-common"));
        }
        return String.join("、", attrNames);
    }
}
