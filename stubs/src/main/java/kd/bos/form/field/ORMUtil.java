/*
 * Stand-in for the host platform: the countries and their phone area codes, taken from
 * libphonenumber's supported regions: region code -> one map whose id is the area code ("+86").
 */
package kd.bos.form.field;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class ORMUtil {

    public static Map<String, List<Map<String, Object>>> getCountryAndAreaCode() {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Map<String, List<Map<String, Object>>> areaCodes = new TreeMap<>();
        for (String region : phoneUtil.getSupportedRegions()) {
            areaCodes.put(region, Collections.singletonList(
                Collections.singletonMap("id", "+" + phoneUtil.getCountryCodeForRegion(region))));
        }
        return areaCodes;
    }
}
