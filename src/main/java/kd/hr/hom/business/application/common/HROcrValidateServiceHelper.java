/*
 * Module-side entry to the host's OCR license check: checkOcrLicenseGroup reports whether the OCR
 * group license is held, by delegating to the host helper of the same name. HomToCvpAppServiceImpl
 * combines it with the homisocr app parameter to decide whether OCR is offered.
 */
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
