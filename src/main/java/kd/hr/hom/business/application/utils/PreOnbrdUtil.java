/*
 * Validates pre-onboarding data and builds a single localized error message that names every field
 * in a bad format. checkFormat works on a form data package and checks the email itself;
 * checkFormatForImport works on an imported JSON row, skips the email check and writes the
 * combined area code and number back into the row. In both, the caller supplies the phone result,
 * which telephoneVerify can produce in bulk: it rejects numbers whose area code is unknown and
 * sends the rest to the i18n service. The single shared instance holds no state.
 */
package kd.hr.hom.business.application.utils;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.field.ORMUtil;
import kd.bos.i18n.api.model.TelephoneVerifyResult;
import kd.bos.i18n.mservice.I18nServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hom.business.application.impl.onbrd.OnbrdCommonAppServiceImpl;
import kd.hr.hom.business.application.onbrd.IOnbrdCommonAppService;
import kd.hr.hom.common.util.PreOnBrdCommonUtil;

/**
 * 预入职工具类
 */
public class PreOnbrdUtil {

    private static final PreOnbrdUtil PRE_ONBRD_UTILS = new PreOnbrdUtil();

    public static PreOnbrdUtil getInstance() {
        return PRE_ONBRD_UTILS;
    }

    /**
     * 匹配各个字段格式，返回错误提示
     *
     * @param preApplyObject 预入职数据包
     * @param phoneBool 手机号校验标志
     * @return 错误提示，无错误时返回空字符串
     */
    public String checkFormat(DynamicObject preApplyObject, boolean phoneBool) {
        StringBuilder errMsg = new StringBuilder();
        String peremail = preApplyObject.getString("peremail");
        // A blank email is never counted as a format error; only a non-empty value that fails the
        // email check is.
        boolean emailError = Boolean.FALSE;
        if (HRStringUtils.isNotEmpty(peremail)) {
            emailError = !StringUtils.isEmail(peremail);
        }
        IOnbrdCommonAppService onbrdCommonAppService = new OnbrdCommonAppServiceImpl();
        // Only whether the Optional is present matters; the certificate message text itself is not
        // used.
        Optional<String> numMsg = onbrdCommonAppService.validateCertificateNum(preApplyObject.getDynamicObject("certificatetype"), preApplyObject.getString("certificatenumber"));
        boolean cerBool = numMsg.isPresent();
        // phoneBool means the phone passed the check, so it is negated to become the error flag
        // expected by the merge helper.
        String mergeAttrName = PreOnBrdCommonUtil.getMergeAttrName(cerBool, !phoneBool, emailError);
        if (HRStringUtils.isNotEmpty(mergeAttrName)) {
            // The result is the merged field names followed by the "format incorrect, please fix"
            // text; it is an empty string when nothing is wrong.
            return errMsg.append(mergeAttrName).append(ResManager.loadKDString("格式不正确，请修改。", "PreOnbrdUtil_0", "hr-hom-business")).toString();
        }
        return "";
    }

    /**
     * 导入的时候，匹配各个字段格式，返回错误提示
     *
     * @param preApplyObject 预入职JSON包
     * @param phoneError 手机号校验标志
     * @return 错误提示，无错误时返回空字符串
     */
    public String checkFormatForImport(JSONObject preApplyObject, boolean phoneError) {
        StringBuilder errMsg = new StringBuilder();
        IOnbrdCommonAppService onbrdCommonAppService = new OnbrdCommonAppServiceImpl();
        Optional<String> numMsg = onbrdCommonAppService.validateCertificateNum(preApplyObject.getJSONObject("certificatetype"), preApplyObject.getString("certificatenumber"));
        // 拼接区号和手机号
        String locationCode = preApplyObject.getString("locationcode");
        // Normalizes the area code to start with "+", so the phone written below follows the
        // "+code-number" form that telephoneVerify splits on the last "-".
        if (HRStringUtils.isNotEmpty(locationCode) && !locationCode.startsWith("+")) {
            locationCode = "+" + locationCode;
        }
        String phoneCode = preApplyObject.getString("phonecode");
        if (HRStringUtils.isNotEmpty(phoneCode)) {
            // Changes the caller's JSON row in place, so the combined phone is there for the steps
            // that run after this check.
            preApplyObject.put("phone", locationCode + "-" + phoneCode);
        }
        boolean cerBool = numMsg.isPresent();
        // Email is always passed as valid, because imported rows do not have their email checked
        // here.
        String mergeAttrName = PreOnBrdCommonUtil.getMergeAttrName(cerBool, !phoneError, Boolean.FALSE);
        if (HRStringUtils.isNotEmpty(mergeAttrName)) {
            return errMsg.append(mergeAttrName).append(ResManager.loadKDString("格式不正确，请修改。", "PreOnbrdUtil_0", "hr-hom-business")).toString();
        }
        return "";
    }

    /**
     * 批量校验手机号，区号不存在的直接判定为校验失败
     *
     * @param phones 待校验的手机号
     * @return 返回手机号校验结果map
     */
    public Map<String, Boolean> telephoneVerify(List<String> phones) {
        // Every input phone gets an entry: false for an unknown area code, otherwise the service's
        // verdict.
        Map<String, Boolean> telephoneVerifyResultMap = Maps.newHashMapWithExpectedSize(phones.size());
        List<Map<String,Object>> areaCodeInfos = Lists.newArrayListWithCapacity(phones.size());
        // Gathers the area-code entries of every country group; their id values are the set that
        // phone prefixes are compared against.
        ORMUtil.getCountryAndAreaCode().values().forEach(areaCodeInfos::addAll);
        Set<Object> areaCodes = areaCodeInfos.stream().map(info -> info.get("id")).collect(Collectors.toSet());
        // removeIf changes the caller's list, which must therefore be mutable; afterwards it holds
        // only phones with a known area code.
        phones.removeIf(phone -> {
            // Takes the text before the last "-": e.g. "+86-13800000000" gives "+86", which must
            // appear among the known ids for the phone to reach the service.
            String areaCode = HRStringUtils.substringBeforeLast(phone, "-");
            if (!areaCodes.contains(areaCode)) {
                telephoneVerifyResultMap.put(phone, Boolean.FALSE);
                return true;
            }
            return false;
        });
        // Results are matched to phones by index, so this relies on the service returning one
        // result per phone in the same order.
        List<TelephoneVerifyResult> telephoneVerifyResults = I18nServiceHelper.batchVerifyTelephoneNumber(phones);
        for (int index = 0; index < telephoneVerifyResults.size(); index++) {
            String phone = phones.get(index);
            TelephoneVerifyResult telephoneVerifyResult = telephoneVerifyResults.get(index);
            // A phone listed twice gets one key; the verdict for its later position is the one
            // kept.
            telephoneVerifyResultMap.put(phone, telephoneVerifyResult.isVerifySuccess());
        }
        return telephoneVerifyResultMap;
    }

}
