/*
 * Declares shared onboarding operations used across pages. These include duplicate and in-process
 * checks on persons and certificate numbers, and phone, email, certificate and account validators
 * that return Optional<String> tips. Permission checks return boolean. There are also
 * workflow-instance lookups, mobile login configuration and URL building, and batch validations
 * keyed by onboarding bill id. The lock methods are declared in acquire/release pairs that share
 * the onbrdId and identifier parameters. Several overloads keep a String number parameter that
 * their Javadoc marks as abandoned, next to overloads that take the onboarding id instead.
 */
package kd.hr.hom.business.application.onbrd;

import com.alibaba.fastjson.JSONObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.hr.hom.common.enums.RuleEngineSceneNumberEnum;
import kd.sdk.annotation.SdkDeprecated;

/**
 * 入职公共功能
 */
public interface IOnbrdCommonAppService {
    /**
     * 获取入职公共功能服务的工厂方法
     */
	@SdkDeprecated
    static IOnbrdCommonAppService getInstance() {
        // Looks up the implementation through ServiceFactory, keyed by this interface's Class.
        // Every other member is abstract, so the returned object supplies all the behavior
        // declared below. The method carries @SdkDeprecated.
        return ServiceFactory.getService(IOnbrdCommonAppService.class);
    }

    /**
     * 校验同一个证件号码是否有在流程中
     * @param certificatenum 证件号码
     * @return boolean
     */
    boolean validateDuplicateWithCandidateNum(String certificatenum);

    /**
     * 校验同一个人员是否在流程中
     * @param persondId 人员
     * @param certificatenum 证件号码
     * @return boolean
     */
    boolean validateDuplicateWithCertificate(long persondId, String certificatenum);

    /**
     * 检查是否存在同一个人的在途数据并提示
     * @param iFormView 当前视图
     * @param personIds 入职人员Ids
     * @param pageId 当前页面
     */
    void showMutexMsgWithOnbrdBill(IFormView iFormView, Collection<Long> personIds, String pageId);

    /**
     * 检查是否存在同一个人的在途数据
     * @param personIds  入职人员Ids
     * @param pageId 当前页面
     */
    Map<String, Object> mutexMsgWithOnbrdBill(Collection<Long> personIds, String pageId);

    /**
     * 获取入职单数据
     * @param baseDataId 数据id
     * @param number 页面标识
     */
    @SdkDeprecated
    DynamicObject getOnBrdDyo(long baseDataId , String number);

    /**
     * 刷新入职条件
     * @param candidateIds 候选人id
     * @return key:入职单id,value:是否已刷新
     */
    Map<Long, Boolean> refreshOnbrdCondition(Long[] candidateIds);

    /**
     * 手机号校验
     * @param phone 手机号
     * @return 提示信息
     */
    Optional<String> validatePhone(String phone);

    /**
     * 手机号校验
     * @param phone 手机号
     * @param phoneAreaCode 区号
     * @return 提示信息
     */
    Optional<String> validatePhone(String phone, String phoneAreaCode);

    /**
     * 账号校验
     * @param certificateNum 账号
     * @return 提示信息
     */
    Optional<String> checkAccount(String certificateNum);

    /**
     * 邮箱地址校验
     * @param email 邮箱地址
     * @return 提示信息
     */
    Optional<String> validateEmail(String email);

    /**
     * 邮箱地址校验
     * @param email 邮箱地址
     * @param fieldName 字段名
     * @return 提示信息
     */
    Optional<String> validateEmail(String email, String fieldName);

    /**
     * 证件号码校验
     * @param dyoPerson 人员档案数据
     * @param certificatenum 证件号码
     */
    Optional<String> validateCertificateNum(DynamicObject dyoPerson, String certificatenum);

    /**校验控制入职权限
     * @param permItemId 权限项Id
     * @param onbrdId 入职Id
     * @return 是否可操作
     */
    @Deprecated
    boolean checkPermission(String permItemId, String onbrdId);

    /**校验控制入职权限
     * @param permItemId 权限项Id
     * @param onbrdId 入职Id
     * @param forOperateFlag 操作标识
     * @return 是否可操作
     */
    boolean checkPermission(String permItemId, String onbrdId, String forOperateFlag);

    /**校验控制入职权限
     * @param permItemId 权限项Id
     * @param onbrdId 入职Id
     * @return 是否可操作
     */
    boolean checkPermissionByNum(String permItemId, String onbrdId);

    /**
     * 校验控制入职权限并提示
     * @param permItemId 权限项Id
     * @param onbrdId 入职Id
     * @param iFormView 当前页面
     * @return 是否可操作
     */
    @SdkDeprecated
    boolean checkPermissionAndShowTips(String permItemId, String onbrdId, IFormView iFormView);


    /**
     * 入职单锁定
     * @param onbrdId 入职单
     * @param iFormView 当前页面
     * @param number 页面标识
     */
    @SdkDeprecated
    boolean tryRequireLockWithOnbrdBill(Long onbrdId, IFormView iFormView, String number);

    /**
     * 入职单取消锁定
     * @param number 页面标识
     * @param onbrdId 入职单
     */
    @SdkDeprecated
    boolean releaseLockWithOnbrdBill(Long onbrdId, String number);

    /**
     * 入职单取消锁定
     * @param onbrdId 入职单
     */
    boolean releaseLockWithOnbrdBill(Long onbrdId);

    /**
     * 查询流程实例中业务数据
     * @param instanceIds 流程实例id
     * @param number 已废弃
     * @return 流程实例id 和 数据Map
     */
    Map<Long, DynamicObject> getActivityInsInfoMap(Collection<Long> instanceIds, String number);

    /**
     * 查询流程实例中业务数据
     * @param instanceIds 流程实例id
     * @param onbrdId 对应的业务单据的id（入职档案id）
     * @return 流程实例id 和 数据Map
     */
    Map<Long, DynamicObject> getActivityInsInfoMap(Collection<Long> instanceIds, Long onbrdId);

    /**
     * 批量查询流程实例状态
     * @param instanceIds 流程实例id
     * @param number 已废弃
     * @return 流程实例id 和 流程实例状态
     */
    Map<Long, String> getActTaskStatusMap(Collection<Long> instanceIds, String number);

    /**
     * 批量查询流程实例状态
     * @param instanceIds 流程实例id
     * @param onbrdId 对应的业务单据的id（入职档案）
     * @return 流程实例id 和 流程实例状态
     */
    Map<Long, String> getActTaskStatusMap(Collection<Long> instanceIds, Long onbrdId);

    /**
     * 查询流程实例状态
     * @param activityRecordId 流程实例id
     * @param number 已废弃
     * @return 流程实例状态
     */
    String getActTaskStatus(Long activityRecordId, String number);

    /**
     * 查询流程实例状态
     * @param activityRecordId 流程实例id
     * @param onbrdId 对应的业务单据的id（入职档案）
     * @return 流程实例状态
     */
    String getActTaskStatus(Long activityRecordId, Long onbrdId);

    /**
     * 获取短信验证码
     * @return 验证码
     */
    String getPhoneVerifyCode();

    /**
     * 获取登录配置账号信息Map
     * @param loginConfigIdList
     * @return loginConfigId和账号的Map
     */
    Map<Long, String> getMobLoginConfigMap(Collection<Long> loginConfigIdList);

    /**
     * 获取登录配置Id与入职Id对应关系Map
     * @param onbrdIds
     */
    Map<Long, Long> getOnbrdLoginConfigIdMap(Collection<Long> onbrdIds);

    /**
     * 获取登录页面url
     * @param configId 登录配置
     * @return 登录页面url
     */
    String getMobLoginUrl(Long configId);

    /**
     * 获取登录页面url集合
     * @param configIdUrlMap 登录配置
     * @return configIdUrlMap
     */
    Map<Long, String> getMobLoginUrls(Map<Long, String> configIdUrlMap);

    /**
     * URL 安全转换
     * @param url
     * @param sourceAppId 来源应用id
     * @param sourceKey 来源标识
     * @return url
     */
    String transToSafeLoginUrl(String url, String sourceAppId, String sourceKey);

    /**
     * URL 安全转换
     * @param url
     * @param sourceAppId 来源应用id
     * @param sourceKey 来源标识
     * @param setting 额外设置
     * @return url
     */
    String transToSafeLoginUrl(String url, String sourceAppId, String sourceKey, Map<String,Object> setting);

    /**
     * 验证报到信息是否满足要求
     *  @param checkinInfo 报到信息
     *  @return 报错信息
     */
    Optional<String> validateCheckinInfo(DynamicObject checkinInfo);


    /**
     *  批量校验人员的证件号码是否重复
     *  @param basedatas 档案数据
     *  @return key:报错入职单id,value:报错提示
     */
    Map<Long,String> checkPersonIfExisted(DynamicObject[] basedatas);

    /**
     *  校验手机号和证件号
     *  @param dyoPerson 当前账号对应人员
     *  @param phone 验证手机号
     *  @param certificatenum 验证证件号
     */
    String validPhoneAndNum(DynamicObject dyoPerson, String phone, String certificatenum);

    /**
     * 校验候选人
     * @param candidateIdList 候选人Id
     * @return 提示信息
     */
    String validCandidate(Set<Long> candidateIdList);

    /**
     * 入职单锁定 锁定入职人员所有入职单
     * @param onbrdId 入职单
     * @param iFormView 当前页面
     * @param number 页面标志
     */
    boolean tryRequireLockWithOnbrdCheck(Long onbrdId, IFormView iFormView, String number);

    /**
     * 入职单取消锁定 解锁入职人员所有入职单
     * @param number 页面标志
     * @param onbrdId 入职单
     */
    boolean releaseLockWithOnbrdCheck(Long onbrdId, String number);

    /**
     * 保存入职账号
     * @param onbrdId
     * @param configIdAccountMap
     */
    String saveOnbrdLoginConfig(Long onbrdId, Map<Long,Long> configIdAccountMap);

    /**
     * 校验HOM与其他模块都用到的字段的值是否一致
     * @param sameFieldNames 字段名
     * @param view 视图
     */
    Optional<String> vaildSameFieldByHom(String sameFieldNames, IFormView view);

    /**
     *  校验开始办理入职时，共用字段的值是否一致
     *  @param properties 需校验的字段
     *  @param onbrdBills 入职单
     */
    Set<DynamicObject> validSameFieldByHomForPre(List<String> properties,List<DynamicObject> onbrdBills);

    /**
     * 判断入职单是否已入职并提示
     * @param view
     * @param onbrdId
     */
    boolean isEnrolledWithTip(IFormView view, Long onbrdId);

    /**
     * 校验生效日期是否在公司和组织的生效区间之内
     * @param dyo 入职单数据
     * @return 校验提示信息
     */
    String validateEffectDateWithOrgField(DynamicObject dyo);

    /**
     *  批量校验生效日期是否在公司和组织的生效区间之内
     *  @param dyos
     *  @return key:报错入职单id,value:报错提示
     */
    Map<Long, String> validateEffectDateWithOrgField(DynamicObject[] dyos);


    /**
     * 校验姓名
     * @param iFormView
     */
    @SdkDeprecated
    Optional<String> validateF7Name(IFormView iFormView);

    /**
     * 校验人员编号
     * @param personInfo
     * @param iFormView
     */
    Optional<String> validNumber(DynamicObject personInfo, IFormView iFormView);

    /**
     * 打开候选人信息页面
     * @param iFormView
     * @param onbrdBill
     */
    @SdkDeprecated
    void openOnbrdCandidateInfoPage(IFormView iFormView, DynamicObject onbrdBill);

    /**
     * 开始办理入职时，验证必填字段
     * @param onbrdBills
     */
    Map<Long, Optional<String>> startOnBrdValidateMustInputField(DynamicObject[] onbrdBills);

    /**
     * 入职确认时，验证必填字段
     * @param onbrdBills
     */
    Map<Long, Optional<String>> confirmOnBrdValidateMustInputField(DynamicObject[] onbrdBills);

    /**
     * 对特定字段进行批量校验
     * @param onbrdList 入职单
     * @param fieldNameList 要校验的字段名称
     */
    Set<DynamicObject> batchValidField(List<DynamicObject> onbrdList,List<String> fieldNameList);

    /**
     * 证件号码校验
     * @param person 人员数据
     * @param certificatenum 证件号码
     */
    Optional<String> validateCertificateNum(JSONObject person,String certificatenum);

    /**
     * 通过hcf 的方式加锁
     * @param view
     * @param onbrdId
     * @param operationKey
     * @param number
     */
    boolean tryRequireLockByHCF(IFormView view, Long onbrdId,String operationKey,String number);

    /**
     * 通过hcf 的方式释放锁
     * @param onbrdId
     * @param operationKey
     * @param number
     */
    boolean releaseLockByHCF(Long onbrdId, String operationKey,String number);

    /**
     * Takes the onboarding bills themselves, not their ids, together with a
     * RuleEngineSceneNumberEnum scene. It returns a map from a Long key to a String-keyed map, so
     * each key carries its own set of named result values.
     */
    Map<Long, Map<String, Object>> onbrdToRuleEngineResult(DynamicObject[] onbrdBills, RuleEngineSceneNumberEnum sceneNumber);
}
