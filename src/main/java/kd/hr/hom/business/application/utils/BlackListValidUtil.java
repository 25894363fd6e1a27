/*
 * Checks onboarding bills against a blacklist and returns, for each bill id that matched, a
 * localized message holding the matched entry's reason, remark, managing org, adder and add time.
 * There are two entry points: the batch one reads one config from the first bill's org and sends a
 * single query keyed by bill id, while the per-bill one reads the config of each bill's own org
 * and queries once per bill. Both run the warning check first and the blocking check second, using
 * fields chosen by the config. Because the blocking message is put into the same map afterwards,
 * it replaces any warning for that bill. The shared instance holds no fields, so it carries no
 * state between calls.
 */
package kd.hr.hom.business.application.utils;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.ArrayUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRMapUtils;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hom.business.application.blacklist.IBlackListService;
import kd.hr.hom.common.entity.BlacklistConfigDTO;

public class BlackListValidUtil {

    private static final Log LOGGER = LogFactory.getLog(BlackListValidUtil.class);
    /**
     * Eagerly created shared instance returned by getInstance; since the class has no instance
     * fields, concurrent callers share nothing mutable.
     */
    private static BlackListValidUtil blackListValidUtil = new BlackListValidUtil();

    public static BlackListValidUtil getInstance() {
        return blackListValidUtil;
    }

    /**
     * 校验逻辑抽象成一个工具类，分三个步骤
     * 1、构建入参，通过onbrdBills获取对应的部分字段信息，构造成入参数据格式
     * 2、调用黑名单的校验接口，传入校验字段
     * 3、根据结果判断是否匹配
     */
    public Map<Long, String> blackListValidBatch(DynamicObject[] onbrdBills) {
        // Null or empty input returns an immutable empty map, so callers must not add to the
        // result in that case.
        if (onbrdBills == null || onbrdBills.length == 0) {
            return Collections.emptyMap();
        }
        LOGGER.info("###BlackListValidUtil.blackListValidBatch,onbrdBills.size:{}", onbrdBills.length);
        Map<Long, String> resultMap = new HashMap<>(onbrdBills.length);
        // 按第一张入职单的管理组织获取配置信息
        BlacklistConfigDTO config = BlackListConfigUtil.getBlackListConfig(onbrdBills[0].getLong("org.id"));
        // Only an explicit FALSE turns the check off; a null enable flag lets the check go ahead.
        if (Boolean.FALSE.equals(config.getEnableBlacklistValid())) {
            return Collections.emptyMap();
        }
        // 获取黑名单接口类 IBlackListService
        IBlackListService blackListService = IBlackListService.getInstance();
        // 根据配置信息拼接字段信息作为入参获取校验结果
        // 1）黑名单警告配置信息拼装
        BlacklistConfigDTO.ValidFieldDTO wConfigDto = config.getWarnValidFieldDto();
        LOGGER.info("###BlackListValidUtil.blackListValidBatch.warnConfigDto:{}", JSON.toJSONString(wConfigDto));
        // 组装校验参数
        Map<String, Object> assembleParamWarnMap = buildValidFieldDto(wConfigDto, onbrdBills);
        // Empty when every bill lacked a required field, in which case the service is not called
        // for warnings.
        if (!HRMapUtils.isEmpty(assembleParamWarnMap)) {
            // 调用接口入参为map<String,object>, Object 为具体的参数map，key 数值需要调用方自定义，标识那条校验结果数数据
            // 具体参数map：{"name": "*","cardtype": 0,"cardnumber": "*","phone": "*","email": "*"}
            // 返回参数为 map<String,object>, key--入参校验key的列表，Object，为匹配上的黑名单列表对应的的属性信息map
            Map<String, Object> blackListWarnMap = blackListService.queryBlackList(assembleParamWarnMap);
            // 构建提示消息
            Set<Map.Entry<String, Object>> entries = blackListWarnMap.entrySet();
            // Each returned key is a bill id string from the request; only entries whose value is
            // a non-empty map produce a message.
            for (Map.Entry<String, Object> entry : entries) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (HRObjectUtils.isEmpty(value)) {
                    continue;
                }
                if (!(value instanceof Map)) {
                    continue;
                }
                Map<String, Object> dyMap = (Map<String, Object>) value;
                // Locale.ROOT keeps formatting independent of the server locale; an attribute
                // missing from the match map is printed as "null".
                String warnTip = String.format(Locale.ROOT, ResManager.loadKDString("该员工已被列入黑名单，如需继续办理，请手动填写入职单并申请忽略黑名单拦截原因。（原因：%1$s，备注：%2$s，黑名单管理组织：%3$s，添加人：%4$s，添加时间：%5$s）。", "BlackListValidUtil_0", "hr-hom-business"),
                        dyMap.get("toreason"),
                        dyMap.get("reasondetail"),
                        dyMap.get("adminororg"),
                        dyMap.get("creator"),
                        dyMap.get("createtime"));

                // 构造数据
                resultMap.put(Long.valueOf(key), warnTip);
            }
        }
        LOGGER.info("BlackListValidUtil.blackListValid.resultMap.after.warn.valid={0}", resultMap);
        // 错误提示
        // 2）黑名单报错配置信息拼装
        BlacklistConfigDTO.ValidFieldDTO eConfigDto = config.getErrorValidFieldDto();
        LOGGER.info("BlackListValidUtil.blackListValid.errConfigDto={0}", eConfigDto);
        // 组装校验参数
        Map<String, Object> assembleParamErrMap = buildValidFieldDto(eConfigDto, onbrdBills);
        if (!HRMapUtils.isEmpty(assembleParamErrMap)) {
            // 调用接口入参为map<String,object>, Object 为具体的参数map，key 数值需要调用方自定义，标识那条校验结果数数据
            // 具体参数map：{"name": "*","cardtype": 0,"cardnumber": "*","phone": "*","email": "*"}
            // 返回参数为 map<String,object>, key--入参校验key的列表，Object，为匹配上的黑名单列表对应的的属性信息map
            Map<String, Object> blackListErrMap = blackListService.queryBlackList(assembleParamErrMap);
            // 构建提示消息
            Set<Map.Entry<String, Object>> entries = blackListErrMap.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (HRObjectUtils.isEmpty(value)) {
                    continue;
                }
                if (!(value instanceof Map)) {
                    continue;
                }
                Map<String, Object> dyMap = (Map<String, Object>) value;
                String warnTip = String.format(Locale.ROOT, ResManager.loadKDString("该员工已被列入黑名单，无法入职。（添加原因：%1$s，备注：%2$s，黑名单管理组织：%3$s，添加人：%4$s，添加时间：%5$s）。", "BlackListValidUtil_1", "hr-hom-business"),
                        dyMap.get("toreason"),
                        dyMap.get("reasondetail"),
                        dyMap.get("adminororg"),
                        dyMap.get("creator"),
                        dyMap.get("createtime"));
                // 构造数据
                resultMap.put(Long.valueOf(key), warnTip);
            }
        }
        LOGGER.info("BlackListValidUtil.blackListValid.result={0}", resultMap);
        return resultMap;
    }

    /**
     * 校验逻辑抽象成一个工具类，分三个步骤
     * 1、构建入参，通过onbrdBills获取对应的部分字段信息，构造成入参数据格式
     * 2、调用黑名单的校验接口，传入校验字段
     * 3、根据结果判断是否匹配
     */
    public Map<Long, String> blackListValid(DynamicObject[] onbrdBills) {
        // Same empty-input rule as the batch method: an immutable empty map comes back.
        if (ArrayUtils.isEmpty(onbrdBills)) {
            return Collections.emptyMap();
        }
        LOGGER.info("###BlackListValidUtil.blackListValid,onbrdBills.size:{}", onbrdBills.length);
        Map<Long, String> resultMap = new HashMap<>(onbrdBills.length);
        for (DynamicObject onbrdBill : onbrdBills) {
            // The id is read first because it is the result key for both checks on this bill.
            long onbrdBillId = onbrdBill.getLong("id");
            // 获取管理组织配置信息
            BlacklistConfigDTO config = BlackListConfigUtil.getBlackListConfig(onbrdBill.getLong("org.id"));
            // A disabled org just leaves this bill out of the result; the other bills are still
            // checked.
            if (Boolean.FALSE.equals(config.getEnableBlacklistValid())) {
                continue;
            }
            // 获取黑名单接口类 IBlackListService
            IBlackListService blackListService = IBlackListService.getInstance();
            // 根据配置信息拼接字段信息作为入参获取校验结果
            // 1）黑名单警告配置信息拼装
            BlacklistConfigDTO.ValidFieldDTO wConfigDto = config.getWarnValidFieldDto();
            LOGGER.info("###BlackListValidUtil.blackListValid.warnConfigDto={}", wConfigDto);
            // 组装校验参数
            Map<String, Object> assembleParamWarnMapSingle = buildValidFieldDtoSingle(wConfigDto, onbrdBill);
            if (!HRMapUtils.isEmpty(assembleParamWarnMapSingle)) {
                // 调用接口传递的参数为具体的参数map
                // 具体参数map：{"name": "*","cardtype": 0,"cardnumber": "*","phone": "*","email": "*"}
                // 返回参数为匹配上的黑名单对应的属性信息map
                Map<String, Object> blackListWarnMap = blackListService.queryBlackListSingle(assembleParamWarnMapSingle);
                LOGGER.info("###BlackListValidUtil.blackListValid.blackListWarnMap={}", blackListWarnMap);
                //具体数据格式，警告
                if (!HRMapUtils.isEmpty(blackListWarnMap)) {
                    // 组装包含黑名单信息的提示
                    String warnTip = String.format(Locale.ROOT, ResManager.loadKDString("该员工已被列入黑名单，如需继续办理，请手动填写入职单并申请忽略黑名单拦截原因。（原因：%1$s，备注：%2$s，黑名单管理组织：%3$s，添加人：%4$s，添加时间：%5$s）。", "BlackListValidUtil_0", "hr-hom-business"),
                            blackListWarnMap.get("toreason"),
                            blackListWarnMap.get("reasondetail"),
                            blackListWarnMap.get("adminororg"),
                            blackListWarnMap.get("creator"),
                            blackListWarnMap.get("createtime"));
                    resultMap.put(onbrdBillId, warnTip);

                }
            }
            LOGGER.info("###BlackListValidUtil.blackListValid.resultMap.after.warn.valid={}", resultMap);
            // 2）黑名单报错校验信息拼装
            BlacklistConfigDTO.ValidFieldDTO eConfigDto = config.getErrorValidFieldDto();
            LOGGER.info("###BlackListValidUtil.blackListValid.errConfigDto={}", eConfigDto);
            // 组装校验参数
            Map<String, Object> assembleParamErrMap = buildValidFieldDtoSingle(eConfigDto, onbrdBill);
            if (!HRMapUtils.isEmpty(assembleParamErrMap)) {
                // 调用接口传递的参数为具体的参数map
                // 具体参数map：{"name": "*","cardtype": 0,"cardnumber": "*","phone": "*","email": "*"}
                // 返回参数为匹配上的黑名单对应的属性信息map
                Map<String, Object> blackListErrMap = blackListService.queryBlackListSingle(assembleParamErrMap);
                LOGGER.info("###BlackListValidUtil.blackListValid.blackListErrMap={}", blackListErrMap);
                //具体数据格式，管控
                if (!HRMapUtils.isEmpty(blackListErrMap)) {
                    // 组装包含黑名单信息的提示
                    String warnTip = String.format(Locale.ROOT, ResManager.loadKDString("该员工已被列入黑名单，无法入职。（添加原因：%1$s，备注：%2$s，黑名单管理组织：%3$s，添加人：%4$s，添加时间：%5$s）。", "BlackListValidUtil_1", "hr-hom-business"),
                            blackListErrMap.get("toreason"),
                            blackListErrMap.get("reasondetail"),
                            blackListErrMap.get("adminororg"),
                            blackListErrMap.get("creator"),
                            blackListErrMap.get("createtime"));
                    // Replaces any warning put for this bill above, so the blocking message is the
                    // one returned.
                    resultMap.put(onbrdBillId, warnTip);
                }
            }
        }
        LOGGER.info("###BlackListValidUtil.blackListValid.result={}", resultMap);
        return resultMap;
    }

    /**
     * 根据ValidFieldDTO字段，从onbrdBills中根据onbrdBills的内码获取对应的字段数值，组装成map<onbrdBillId, map<String,Object>>实体
     * <p>
     * 若需校验的字段在入职单中为空，则跳过该入职单，不返回对应的内码作为key
     *
     * @return {"内码":{"name": "*","cardtype": 0,"cardnumber": "*","phone": "*","email": "*"}}
     */
    private Map<String, Object> buildValidFieldDto(BlacklistConfigDTO.ValidFieldDTO configDto, DynamicObject[] onbrdBills) {
        // 初始化数据， map<String,object>, Object 为具体的参数map
        Map<String, Object> resultMap = new HashMap<>(onbrdBills.length);
        // Each bill is handled on its own; a bill skipped here is simply absent from the request
        // and therefore from the result.
        for (DynamicObject onbrdBill : onbrdBills) {
            long pkId = onbrdBill.getLong("id");
            // All five values are read first, whether or not the config enables them; only enabled
            // ones go into the map.
            Map<String, Object> checkedFieldMap = new HashMap<>(8);
            String name = onbrdBill.getString("name");
            Long certificateType = onbrdBill.getLong("certificatetype.id");
            String certificateNumber = onbrdBill.getString("certificatenumber");
            String phone = onbrdBill.getString("phone");
            String email = onbrdBill.getString("peremail");
            //校验是否需要校验该字段，并且判断是否对应的值已经获取
            if (Boolean.TRUE.equals(configDto.getName())) {
                // 需校验的字段为空，跳过该入职单
                if (HRStringUtils.isBlank(onbrdBill.getString("name"))) {
                    // Skips the whole bill, not just the name: e.g. with name and phone enabled,
                    // bill 101 with a blank name is never queried, even though its phone is
                    // filled.
                    continue;
                }
                checkedFieldMap.put("name", name);


            }
            // The certificate check needs both a type and a number; either one missing skips the
            // bill.
            if (Boolean.TRUE.equals(configDto.getCertificate())) {
                // 需校验的字段为空，跳过该入职单
                if (HRStringUtils.isBlank(certificateNumber) || HRObjectUtils.isEmpty(certificateType)) {
                    continue;
                }
                checkedFieldMap.put("cardtype", certificateType);
                checkedFieldMap.put("cardnumber", certificateNumber);
            }
            if (Boolean.TRUE.equals(configDto.getPhone())) {
                // 需校验的字段为空，跳过该入职单
                if (HRStringUtils.isBlank(phone)) {
                    continue;
                }
                checkedFieldMap.put("phone", phone);
            }
            if (Boolean.TRUE.equals(configDto.getEmail())) {
                // 需校验的字段为空，跳过该入职单
                if (HRStringUtils.isBlank(email)) {
                    continue;
                }
                checkedFieldMap.put("email", email);
            }
            // If the config enables no field, each bill is still added with an empty inner map,
            // e.g. {"1":{},"2":{}}, so the outer map is not empty and the service is queried; the
            // single-bill builder returns an empty map in that case instead.
            resultMap.put(String.valueOf(pkId), checkedFieldMap);
        }
        return resultMap;
    }

    /**
     * 根据ValidFieldDTO字段，从dataEntity中获取对应的字段数值，组装成校验数据map
     * <p>
     * 若需校验的字段在入职单中为空，则返回空map
     *
     * @return {"name": "*","cardtype": 0,"cardnumber": "*","phone": "*","email": "*"}
     */
    private Map<String, Object> buildValidFieldDtoSingle(BlacklistConfigDTO.ValidFieldDTO configDto, DynamicObject dataEntity) {
        // 初始化数据， map<String,object>, Object 为具体的参数map
        Map<String, Object> checkedFieldMap = new HashMap<>(8);
        String name = dataEntity.getString("name");
        Long certificateType = dataEntity.getLong("certificatetype.id");
        String certificateNumber = dataEntity.getString("certificatenumber");
        String phone = dataEntity.getString("phone");
        String email = dataEntity.getString("peremail");
        //校验是否需要校验该字段，并且判断是否对应的值已经获取
        if (Boolean.TRUE.equals(configDto.getName())) {
            // 需校验的字段为空，返回空map
            if (HRStringUtils.isBlank(dataEntity.getString("name"))) {
                // Returns an immutable empty map, which the caller reads as no query needed;
                // entries already put for earlier fields are dropped.
                return Collections.emptyMap();
            }
            checkedFieldMap.put("name", name);
        }
        if (Boolean.TRUE.equals(configDto.getCertificate())) {
            // 需校验的字段为空，返回空map
            if (HRStringUtils.isBlank(certificateNumber) || HRObjectUtils.isEmpty(certificateType)) {
                return Collections.emptyMap();
            }
            checkedFieldMap.put("cardtype", certificateType);
            checkedFieldMap.put("cardnumber", certificateNumber);
        }
        if (Boolean.TRUE.equals(configDto.getPhone())) {
            // 需校验的字段为空，返回空map
            if (HRStringUtils.isBlank(phone)) {
                return Collections.emptyMap();
            }
            checkedFieldMap.put("phone", phone);
        }
        if (Boolean.TRUE.equals(configDto.getEmail())) {
            // 需校验的字段为空，返回空map
            if (HRStringUtils.isBlank(email)) {
                return Collections.emptyMap();
            }
            checkedFieldMap.put("email", email);
        }
        // The map holds only the enabled fields, e.g. {"name":..., "phone":...} when just those
        // two are switched on; it is empty when none are.
        return checkedFieldMap;
    }
}
