/*
 * Holds the fields recognised on either side of an ID card: name, gender, ethnic group, birthday,
 * address and ID number, plus issuing authority and validity period, all kept as the strings the
 * OCR service returns. HomToCvpAppServiceImpl.getResultData parses AlgoResultData data into it for
 * both templates "OPM-IDCardFront" and "OPM-IdCardBack"; a field the service does not return stays
 * null.
 */
package kd.hr.hom.common.entity.ocr;

/**
 * 身份证识别结果（人像面与国徽面）
 */
public class OcrIdCardResult {

    /** 姓名 */
    private String name;
    /** 性别 */
    private String gender;
    /** 民族 */
    private String nation;
    /** 出生日期 */
    private String birthday;
    /** 住址 */
    private String address;
    /** 公民身份号码 */
    private String idNumber;
    /** 签发机关 */
    private String issueAuthority;
    /** 有效期限 */
    private String validPeriod;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIssueAuthority() {
        return issueAuthority;
    }

    public void setIssueAuthority(String issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    public String getValidPeriod() {
        return validPeriod;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }
}
