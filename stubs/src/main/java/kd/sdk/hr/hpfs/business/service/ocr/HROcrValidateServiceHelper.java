/*
 * Stand-in for the host platform: the OCR licence checks. No licence can be had here, so every
 * check refuses, whatever group or template is asked for.
 */
package kd.sdk.hr.hpfs.business.service.ocr;

public class HROcrValidateServiceHelper {

    public static boolean checkOcrLicenseGroup() {
        return false;
    }

    public static boolean checkOcrLicenseTemplateNumber(String templateNumber) {
        return false;
    }

    public static boolean checkOcrLicenseDefaultGroup() {
        return false;
    }
}
