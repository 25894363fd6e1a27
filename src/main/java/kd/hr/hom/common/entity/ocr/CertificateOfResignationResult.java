/*
 * Holds the fields recognised on a certificate of resignation: name, ID number, former employer,
 * position, entry date and leave date, all kept as the strings the OCR service returns.
 * HomToCvpAppServiceImpl.getResultData parses AlgoResultData data into it for template
 * "OPM-CertificateOfResignation"; a field the service does not return stays null.
 */
package kd.hr.hom.common.entity.ocr;

/**
 * 离职证明识别结果
 */
public class CertificateOfResignationResult {

    /** 姓名 */
    private String name;
    /** 身份证号 */
    private String idNumber;
    /** 原单位 */
    private String company;
    /** 职位 */
    private String position;
    /** 入职日期 */
    private String entryDate;
    /** 离职日期 */
    private String leaveDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }
}
