/*
 * Stand-in for the host platform: the phone check. Each number ("+86-13800138000") is parsed and
 * validated by libphonenumber; one result per number, in order; a number it cannot parse fails.
 */
package kd.bos.i18n.mservice;

import java.util.ArrayList;
import java.util.List;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import kd.bos.i18n.api.model.TelephoneVerifyResult;

public class I18nServiceHelper {

    public static List<TelephoneVerifyResult> batchVerifyTelephoneNumber(List<String> phones) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        List<TelephoneVerifyResult> results = new ArrayList<>(phones.size());
        for (String phone : phones) {
            boolean valid;
            try {
                valid = phoneUtil.isValidNumber(phoneUtil.parse(phone, null));
            } catch (NumberParseException e) {
                valid = false;
            }
            results.add(new TelephoneVerifyResult(valid));
        }
        return results;
    }
}
