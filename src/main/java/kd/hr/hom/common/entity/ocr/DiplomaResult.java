/*
 * Holds the fields recognised on a diploma: name, gender, birthday, school, major, education level,
 * start date, graduation date and certificate number, all kept as the strings the OCR service
 * returns. HomToCvpAppServiceImpl.getResultData parses AlgoResultData data into it for template
 * "OPM-Diploma"; a field the service does not return stays null.
 */
package kd.hr.hom.common.entity.ocr;

/**
 * 学历证识别结果
 */
public class DiplomaResult {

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
    /** 学历 */
    private String education;
    /** 入学日期 */
    private String startDate;
    /** 毕业日期 */
    private String graduateDate;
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

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getGraduateDate() {
        return graduateDate;
    }

    public void setGraduateDate(String graduateDate) {
        this.graduateDate = graduateDate;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }
}
