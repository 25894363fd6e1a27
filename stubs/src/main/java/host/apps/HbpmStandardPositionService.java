/*
 * Stand-in for the host platform: the position app's IStandardPositionService. It enables or
 * disables the dark positions named ({standardposition, position}) in the store and answers per
 * position.
 */
package host.apps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.Store;
import kd.bos.dataentity.entity.DynamicObject;

public class HbpmStandardPositionService {

    public Map<String, Object> enableDarkPosition(List<Map<String, Object>> positions) {
        return setEnable(positions, "1");
    }

    public Map<String, Object> disableDarkPosition(List<Map<String, Object>> positions) {
        return setEnable(positions, "0");
    }

    private Map<String, Object> setEnable(List<Map<String, Object>> positions, String enable) {
        Map<Object, Boolean> done = new HashMap<>();
        for (Map<String, Object> position : positions) {
            DynamicObject darkPosition = Store.get().loadById("hbpm_positionhr", position.get("position"));
            if (darkPosition != null) {
                darkPosition.set("enable", enable);
                Store.get().save(darkPosition);
            }
            done.put(position.get("position"), darkPosition != null);
        }
        Map<String, Object> result = new HashMap<>();
        result.put("success", !done.containsValue(Boolean.FALSE));
        result.put("data", done);
        return result;
    }
}
