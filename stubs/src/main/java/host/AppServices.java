/*
 * Stand-in for the host platform: the registry of other apps' remote services. A service object is
 * registered under app and service name; invoke calls its public method of that name whose
 * parameters take the arguments. An unknown service or method throws. The stand-ins of the other
 * apps are registered here when the registry starts.
 */
package host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import host.apps.BrmRuleService;
import host.apps.CvpOcrService;
import host.apps.HaosStaffService;
import host.apps.HbpmStandardPositionService;
import host.apps.HpfsChgRuleService;
import host.apps.HrcsBlackListService;
import host.apps.HrpiPersonGenericService;
import host.apps.HrpiPersonService;
import host.apps.HrpiPersonUniqueService;
import host.apps.HrpiWorkRoleService;
import kd.bos.exception.KDBizException;

public class AppServices {

    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    static {
        register("hrcs", "IHRCSBlackListService", new HrcsBlackListService());
        register("hrpi", "IHRPIPersonUniqueService", new HrpiPersonUniqueService());
        register("haos", "IHAOSStaffService", new HaosStaffService());
        register("hrpi", "IHRPIPersonGenericService", new HrpiPersonGenericService());
        register("hrpi", "IHRPIWorkRoleService", new HrpiWorkRoleService());
        register("hbpm", "IStandardPositionService", new HbpmStandardPositionService());
        register("hpfs", "IHPFSNewChgService", new HpfsChgRuleService());
        register("hpfs", "IHPFSPersonChgService", new HpfsChgRuleService());
        register("brm", "IBRMRuleService", new BrmRuleService());
        register("hrpi", "IHRPIPersonService", new HrpiPersonService());
        register("cvp", "OcrService", new CvpOcrService());
    }

    public static void register(String app, String service, Object impl) {
        SERVICES.put(app + "/" + service, impl);
    }

    public static Object invoke(String app, String service, String method, Object[] args) {
        Object impl = SERVICES.get(app + "/" + service);
        if (impl == null) {
            throw new KDBizException("no service " + app + "/" + service);
        }
        Object[] params = args == null ? new Object[0] : args;
        for (Method candidate : impl.getClass().getMethods()) {
            if (candidate.getName().equals(method) && fits(candidate.getParameterTypes(), params)) {
                try {
                    return candidate.invoke(impl, params);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new KDBizException(cause.toString());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new KDBizException("no method " + app + "/" + service + "." + method);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !types[i].isInstance(args[i]) && !types[i].isPrimitive()) {
                return false;
            }
        }
        return true;
    }
}
