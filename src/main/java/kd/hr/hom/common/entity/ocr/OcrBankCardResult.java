/*
 * Holds the fields recognised on a bank card: card number, bank name, card type and validity date,
 * all kept as the strings the OCR service returns. HomToCvpAppServiceImpl.getResultData parses
 * AlgoResultData data into it for template "OPM-BankCard"; a missing field stays null.
 */
package kd.hr.hom.common.entity.ocr;

/**
 * 银行卡识别结果
 */
public class OcrBankCardResult {

    /** 卡号 */
    private String cardNumber;
    /** 开户银行 */
    private String bankName;
    /** 卡类型 */
    private String cardType;
    /** 有效期 */
    private String validDate;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
