/*
 * Holds the fields recognised on a degree certificate: name, gender, birthday, school, major,
 * degree, award date and certificate number, all kept as the strings the OCR service returns.
 * HomToCvpAppServiceImpl.getResultData parses AlgoResultData data into it for template
 * "OPM-CertificateOfDegree"; a field the service does not return stays null.
 */
package kd.hr.hom.common.entity.ocr;

/**
 * 学位证识别结果
 */
public class CertificateOfDegreeResult {

    /** 姓名 */
    private String name;
    /** 性别 */
    private String gender;
    /** 出生日期 */
    private String birthday;
    /** 学校 */
    private String school;
    /** 专业 */
    private String major;
    /** 学位 */
    private String degree;
    /** 授予日期 */
    private String awardDate;
    /** 证书编号 */
    private String certificateNumber;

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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getAwardDate() {
        return awardDate;
    }

    public void setAwardDate(String awardDate) {
        this.awardDate = awardDate;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }
}
