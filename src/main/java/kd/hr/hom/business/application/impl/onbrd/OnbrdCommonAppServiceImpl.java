/*
 * Onboarding common service, registered in ServiceFactory for IOnbrdCommonAppService and created
 * directly by PreOnbrdUtil. Implemented: both validateCertificateNum overloads (a message when the
 * number fails the certificate type's numberformat regex), three-argument transToSafeLoginUrl and
 * checkPersonIfExisted (bill id to duplicated field names via hrpi, "" if none, or a fixed message
 * if hrpi returns nothing for the bill). The other members throw UnsupportedOperationException.
 */
package kd.hr.hom.business.application.impl.onbrd;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hom.business.application.onbrd.IOnbrdCommonAppService;
import kd.hr.hom.common.enums.RuleEngineSceneNumberEnum;
import kd.hr.hom.common.util.PreOnBrdCommonUtil;

/**
 * 入职公共功能
 */
public class OnbrdCommonAppServiceImpl implements IOnbrdCommonAppService {

    @Override
    public boolean validateDuplicateWithCandidateNum(String certificatenum) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean validateDuplicateWithCertificate(long persondId, String certificatenum) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showMutexMsgWithOnbrdBill(IFormView iFormView, Collection<Long> personIds, String pageId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> mutexMsgWithOnbrdBill(Collection<Long> personIds, String pageId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DynamicObject getOnBrdDyo(long baseDataId , String number) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, Boolean> refreshOnbrdCondition(Long[] candidateIds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Optional<String> validatePhone(String phone) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Optional<String> validatePhone(String phone, String phoneAreaCode) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Optional<String> checkAccount(String certificateNum) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Optional<String> validateEmail(String email) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Optional<String> validateEmail(String email, String fieldName) {
        throw new UnsupportedOperationException();
    }

    /**
     * 证件号码不符合证件类型的号码格式时返回提示；未填证件类型、号码或类型未设格式时不校验
     */
    @Override
    public Optional<String> validateCertificateNum(DynamicObject dyoPerson, String certificatenum) {
        // A missing type object or a blank number gives an empty Optional, the same answer as a
        // number that passes. An empty result therefore only means "no format message", not that a
        // number was present and checked.
        if (dyoPerson == null || HRStringUtils.isBlank(certificatenum)) {
            return Optional.empty();
        }
        // The object passed in is read as a certificate type row: its numberformat holds the
        // regular expression and its name is used in the message. The JSONObject overload passes a
        // hbss_credentialstype row loaded with exactly these two fields.
        String numberFormat = dyoPerson.getString("numberformat");
        // String.matches needs the whole number to fit the pattern, not just a part of it. For
        // example, with format \d{18} the number 12345 does not match and falls through to the
        // message, while an 18-digit number returns empty. A blank format skips the check
        // altogether. A numberformat that is not a valid regular expression makes matches throw
        // PatternSyntaxException, which reaches the caller.
        if (HRStringUtils.isBlank(numberFormat) || certificatenum.matches(numberFormat)) {
            return Optional.empty();
        }
        // The localized text is loaded under key OnbrdCommonAppServiceImpl_0 of hr-hom-business.
        // The type's name fills the %s placeholder, so the user sees which certificate type's
        // format was broken.
        return Optional.of(ResManager.loadKDString("证件号码不符合证件类型“%s”的格式，请修改。", "OnbrdCommonAppServiceImpl_0",
                "hr-hom-business", dyoPerson.getString("name")));
    }

    @Override
    public boolean checkPermission(String permItemId, String onbrdId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean checkPermission(String permItemId, String onbrdId, String forOperateFlag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean checkPermissionByNum(String permItemId, String onbrdId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean checkPermissionAndShowTips(String permItemId, String onbrdId, IFormView iFormView) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean tryRequireLockWithOnbrdBill(Long onbrdId, IFormView iFormView, String number) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean releaseLockWithOnbrdBill(Long onbrdId, String number) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean releaseLockWithOnbrdBill(Long onbrdId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, DynamicObject> getActivityInsInfoMap(Collection<Long> instanceIds, String number) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, DynamicObject> getActivityInsInfoMap(Collection<Long> instanceIds, Long onbrdId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, String> getActTaskStatusMap(Collection<Long> instanceIds, String number) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, String> getActTaskStatusMap(Collection<Long> instanceIds, Long onbrdId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getActTaskStatus(Long activityRecordId, String number) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getActTaskStatus(Long activityRecordId, Long onbrdId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getPhoneVerifyCode() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, String> getMobLoginConfigMap(Collection<Long> loginConfigIdList) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, Long> getOnbrdLoginConfigIdMap(Collection<Long> onbrdIds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getMobLoginUrl(Long configId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, String> getMobLoginUrls(Map<Long, String> configIdUrlMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String transToSafeLoginUrl(String url, String sourceAppId, String sourceKey) {
        // A null url comes back as null and a whitespace-only url comes back unchanged, so nothing
        // is appended to an empty address.
        if (url == null || url.trim().isEmpty()) {
            return url;
        }
        // The separator depends on whether a query string already exists. For example, /m with
        // sourceAppId a and sourceKey k becomes /m?sourceAppId=a&sourceKey=k, while /m?x=1 becomes
        // /m?x=1&sourceAppId=a&sourceKey=k. Both values are appended exactly as given.
        return url + (url.contains("?") ? "&" : "?") + "sourceAppId=" + sourceAppId + "&sourceKey=" + sourceKey;
    }

    @Override
    public String transToSafeLoginUrl(String url, String sourceAppId, String sourceKey, Map<String,Object> setting) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Optional<String> validateCheckinInfo(DynamicObject checkinInfo) {
        throw new UnsupportedOperationException();
    }

    /**
     * 向人员服务查询与在职人员重复的证件号码、手机号码、个人邮箱
     */
    @Override
    @SuppressWarnings("unchecked")
    public Map<Long,String> checkPersonIfExisted(DynamicObject[] basedatas) {
        // The request is keyed by the bill id as a string, and the reply is read back with the
        // same String.valueOf(id) keys. If two bills share an id, the later one's fields replace
        // the earlier ones in the request.
        Map<String, Map<String, Object>> params = new HashMap<>(basedatas.length);
        for (DynamicObject basedata : basedatas) {
            Map<String, Object> param = new HashMap<>(8);
            // Only these four fields go to the person service. The certificate type is sent as its
            // id, so the service compares by type id and number together.
            param.put("certificatetype", basedata.getLong("certificatetype.id"));
            param.put("certificatenumber", basedata.getString("certificatenumber"));
            param.put("phone", basedata.getString("phone"));
            param.put("peremail", basedata.getString("peremail"));
            params.put(String.valueOf(basedata.getLong("id")), param);
        }
        // The hrpi service is expected to return, for each request key, the list of field names
        // that are already used by an existing person. The unchecked cast assumes that shape.
        Map<String, List<String>> repeatFieldMap = (Map<String, List<String>>) HRMServiceHelper.invokeHRMPService("hrpi",
                "IHRPIPersonUniqueService", "listRepeatFields", new Object[]{params});
        Map<Long, String> resultMap = new HashMap<>(basedatas.length);
        for (DynamicObject basedata : basedatas) {
            long onbrdId = basedata.getLong("id");
            // A null reply and a reply without this bill's key are handled the same way. Either
            // way the bill gets the "no result" message, so every input bill ends up with an
            // entry.
            List<String> repeatFields = repeatFieldMap == null ? null : repeatFieldMap.get(String.valueOf(onbrdId));
            if (repeatFields == null) {
                resultMap.put(onbrdId, ResManager.loadKDString("人员接口未返回查询结果。", "OnbrdConfirmAppServiceImpl_7", "hr-hom-business"));
                continue;
            }
            // Only the three names certificatenumber, phone and peremail count, and any other
            // names in the list are ignored. An empty list passes three false flags to
            // getMergeAttrName.
            resultMap.put(onbrdId, PreOnBrdCommonUtil.getMergeAttrName(repeatFields.contains("certificatenumber"),
                    repeatFields.contains("phone"), repeatFields.contains("peremail")));
        }
        // The map holds one entry per distinct bill id, either the "no result" message or the
        // merged field names.
        return resultMap;
    }

    @Override
    public String validPhoneAndNum(DynamicObject dyoPerson, String phone, String certificatenum) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String validCandidate(Set<Long> candidateIdList) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean tryRequireLockWithOnbrdCheck(Long onbrdId, IFormView iFormView, String number) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean releaseLockWithOnbrdCheck(Long onbrdId, String number) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String saveOnbrdLoginConfig(Long onbrdId, Map<Long,Long> configIdAccountMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Optional<String> vaildSameFieldByHom(String sameFieldNames, IFormView view) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<DynamicObject> validSameFieldByHomForPre(List<String> properties,List<DynamicObject> onbrdBills) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isEnrolledWithTip(IFormView view, Long onbrdId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String validateEffectDateWithOrgField(DynamicObject dyo) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, String> validateEffectDateWithOrgField(DynamicObject[] dyos) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Optional<String> validateF7Name(IFormView iFormView) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Optional<String> validNumber(DynamicObject personInfo, IFormView iFormView) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void openOnbrdCandidateInfoPage(IFormView iFormView, DynamicObject onbrdBill) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, Optional<String>> startOnBrdValidateMustInputField(DynamicObject[] onbrdBills) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, Optional<String>> confirmOnBrdValidateMustInputField(DynamicObject[] onbrdBills) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<DynamicObject> batchValidField(List<DynamicObject> onbrdList,List<String> fieldNameList) {
        throw new UnsupportedOperationException();
    }

    /**
     * 导入数据的证件类型按编码查询后校验证件号码格式
     */
    @Override
    public Optional<String> validateCertificateNum(JSONObject person,String certificatenum) {
        // A null person skips the query and passes null on, which the other overload answers with
        // an empty Optional. Otherwise the certificate type is looked up by the JSON's number
        // field and only name and numberformat are loaded, as the other overload needs. If
        // queryOne gives null because no type has that number, the result is also empty, so an
        // unknown type code produces no message.
        DynamicObject certificateType = person == null ? null : new HRBaseServiceHelper("hbss_credentialstype")
                .queryOne("name,numberformat", new QFilter[]{new QFilter("number", "=", person.getString("number"))});
        // Delegating keeps one place for the regex check and the message text for both input
        // forms.
        return validateCertificateNum(certificateType, certificatenum);
    }

    @Override
    public boolean tryRequireLockByHCF(IFormView view, Long onbrdId,String operationKey,String number) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean releaseLockByHCF(Long onbrdId, String operationKey,String number) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, Map<String, Object>> onbrdToRuleEngineResult(DynamicObject[] onbrdBills, RuleEngineSceneNumberEnum sceneNumber) {
        throw new UnsupportedOperationException();
    }
}
