/*
 * Carries an org's blacklist check configuration: the enable flag and the nested ValidFieldDTO
 * flags (name, certificate, phone, email) for the warning check and the blocking check. It is
 * filled by BlackListConfigUtil.getBlackListConfig; an org with no config row gets a new instance
 * whose flags are all null. BlackListValidUtil skips the check only on an explicit FALSE enable
 * flag and checks a field only when its flag is TRUE.
 */
package kd.hr.hom.common.entity;

/**
 * 黑名单校验配置：是否启用、警告校验字段、拦截校验字段
 */
public class BlacklistConfigDTO {

    private Boolean enableBlacklistValid;
    private ValidFieldDTO warnValidFieldDto = new ValidFieldDTO();
    private ValidFieldDTO errorValidFieldDto = new ValidFieldDTO();

    public Boolean getEnableBlacklistValid() {
        return enableBlacklistValid;
    }

    public void setEnableBlacklistValid(Boolean enableBlacklistValid) {
        this.enableBlacklistValid = enableBlacklistValid;
    }

    public ValidFieldDTO getWarnValidFieldDto() {
        return warnValidFieldDto;
    }

    public void setWarnValidFieldDto(ValidFieldDTO warnValidFieldDto) {
        this.warnValidFieldDto = warnValidFieldDto;
    }

    public ValidFieldDTO getErrorValidFieldDto() {
        return errorValidFieldDto;
    }

    public void setErrorValidFieldDto(ValidFieldDTO errorValidFieldDto) {
        this.errorValidFieldDto = errorValidFieldDto;
    }

    /**
     * 校验字段：姓名、证件、手机、邮箱
     */
    public static class ValidFieldDTO {

        private Boolean name;
        private Boolean certificate;
        private Boolean phone;
        private Boolean email;

        public Boolean getName() {
            return name;
        }

        public void setName(Boolean name) {
            this.name = name;
        }

        public Boolean getCertificate() {
            return certificate;
        }

        public void setCertificate(Boolean certificate) {
            this.certificate = certificate;
        }

        public Boolean getPhone() {
            return phone;
        }

        public void setPhone(Boolean phone) {
            this.phone = phone;
        }

        public Boolean getEmail() {
            return email;
        }

        public void setEmail(Boolean email) {
            this.email = email;
        }

        @Override
        public String toString() {
            return "{name=" + name + ", certificate=" + certificate + ", phone=" + phone + ", email=" + email + "}";
        }
    }
}
