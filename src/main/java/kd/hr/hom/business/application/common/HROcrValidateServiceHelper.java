package kd.hr.hom.business.application.common;

/**
 * OCR许可校验
 */
public class HROcrValidateServiceHelper {

    /**
     * 是否有OCR分组许可
     */
    public static boolean checkOcrLicenseGroup() {
        return kd.sdk.hr.hpfs.business.service.ocr.HROcrValidateServiceHelper.checkOcrLicenseGroup();
    }
}
