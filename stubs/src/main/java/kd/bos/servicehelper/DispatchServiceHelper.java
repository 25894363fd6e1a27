/*
 * Stand-in for the host platform: calls a business service of a cloud app through the registry.
 */
package kd.bos.servicehelper;

import host.AppServices;

public class DispatchServiceHelper {

    public static Object invokeBizService(String cloud, String app, String service, String method, Object... args) {
        return AppServices.invoke(app, service, method, args);
    }
}
