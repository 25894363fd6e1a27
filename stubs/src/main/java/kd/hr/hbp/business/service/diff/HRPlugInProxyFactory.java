/*
 * Stand-in for the host platform: the extension plugins of an extension point. No extension is
 * installed on this host, so every proxy has no plugin to call.
 */
package kd.hr.hbp.business.service.diff;

import java.util.ArrayList;

public class HRPlugInProxyFactory {

    public static <T> HRPluginProxy<T> create(Object defaultPlugin, Class<T> pluginType, String extensionPoint,
        Object filter) {
        return new HRPluginProxy<>(new ArrayList<>());
    }
}
