/*
 * Stand-in for the host platform: calls another app's remote service through the registry.
 */
package kd.hr.hbp.business.servicehelper;

import host.AppServices;

public class HRMServiceHelper {

    public static Object invokeHRMPService(String app, String service, String method, Object[] args) {
        return AppServices.invoke(app, service, method, args);
    }

    public static Object invokeHRService(String app, String service, String method, Object[] args) {
        return AppServices.invoke(app, service, method, args);
    }
}
