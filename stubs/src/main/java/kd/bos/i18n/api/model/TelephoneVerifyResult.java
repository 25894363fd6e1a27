/*
 * Stand-in for the host platform: the verdict of the phone check on one number.
 */
package kd.bos.i18n.api.model;

public class TelephoneVerifyResult {

    private final boolean verifySuccess;

    public TelephoneVerifyResult(boolean verifySuccess) {
        this.verifySuccess = verifySuccess;
    }

    public boolean isVerifySuccess() {
        return verifySuccess;
    }
}
