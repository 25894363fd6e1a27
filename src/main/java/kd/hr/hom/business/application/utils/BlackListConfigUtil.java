/*
 * Reads an org's blacklist check config from hom_blacklistconfig: the enable flag plus the warning
 * and blocking field lists (comma-separated name, certificate, phone, email) turned into flags.
 * With no row for the org it returns a new BlacklistConfigDTO whose enable flag and field flags are
 * all null; BlackListValidUtil treats a null enable flag as enabled.
 */
package kd.hr.hom.business.application.utils;

import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hom.common.entity.BlacklistConfigDTO;

/**
 * 黑名单校验配置工具
 */
public class BlackListConfigUtil {

    /**
     * 获取管理组织的黑名单校验配置，未配置时返回空配置
     *
     * @param orgId 管理组织
     */
    public static BlacklistConfigDTO getBlackListConfig(long orgId) {
        BlacklistConfigDTO config = new BlacklistConfigDTO();
        DynamicObject configDy = new HRBaseServiceHelper("hom_blacklistconfig").queryOne("enable,warnfields,errorfields",
                new QFilter[]{new QFilter("org.id", "=", orgId)});
        if (configDy == null) {
            return config;
        }
        config.setEnableBlacklistValid(configDy.getBoolean("enable"));
        config.setWarnValidFieldDto(toValidFieldDto(configDy.getString("warnfields")));
        config.setErrorValidFieldDto(toValidFieldDto(configDy.getString("errorfields")));
        return config;
    }

    /**
     * 校验字段（name,certificate,phone,email，逗号分隔）转为校验字段配置
     */
    private static BlacklistConfigDTO.ValidFieldDTO toValidFieldDto(String fields) {
        List<String> fieldList = HRStringUtils.isBlank(fields) ? Arrays.asList() : Arrays.asList(fields.split(","));
        BlacklistConfigDTO.ValidFieldDTO validFieldDto = new BlacklistConfigDTO.ValidFieldDTO();
        validFieldDto.setName(fieldList.contains("name"));
        validFieldDto.setCertificate(fieldList.contains("certificate"));
        validFieldDto.setPhone(fieldList.contains("phone"));
        validFieldDto.setEmail(fieldList.contains("email"));
        return validFieldDto;
    }
}
