/*
 * Stand-in for the host platform: the person app's uniqueness check. For each request (keyed by the
 * caller) it compares the certificate type and number, the phone and the email given with the
 * active persons in the store (hrpi_personinfo) and answers the keys of the values an active
 * person shares ("certificatenumber", "phone", "peremail"), an empty list when none. Blank values
 * are not compared.
 */
package host.apps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.Store;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.util.HRObjectUtils;

public class HrpiPersonUniqueService {

    private static final List<String> FIELDS = Arrays.asList("certificatenumber", "phone", "peremail");

    public Map<String, List<String>> listRepeatFields(Map<String, Map<String, Object>> params) {
        Map<String, List<String>> answer = new HashMap<>(params.size());
        params.forEach((key, values) -> {
            List<String> repeated = new ArrayList<>();
            for (String field : FIELDS) {
                if (HRObjectUtils.isEmpty(values.get(field))) {
                    continue;
                }
                QFilter filter = new QFilter("active", "=", Boolean.TRUE).and(field, "=", values.get(field));
                if ("certificatenumber".equals(field)) {
                    filter.and("certificatetype.id", "=", values.get("certificatetype"));
                }
                if (!Store.get().query("hrpi_personinfo", new QFilter[]{filter}).isEmpty()) {
                    repeated.add(field);
                }
            }
            answer.put(key, repeated);
        });
        return answer;
    }
}
