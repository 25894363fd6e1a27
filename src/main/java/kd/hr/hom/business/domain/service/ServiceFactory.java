/*
 * Static registry mapping each service interface to its implementation class; new services must be
 * added here. getService returns one shared instance per implementation, built lazily with the
 * no-arg constructor, and throws IllegalArgumentException for an unregistered interface
 * (IllegalStateException if creation fails). getImplService returns an extension interface's
 * implementations keyed by their @Service value, or an empty map when none is registered.
 */
package kd.hr.hom.business.domain.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import kd.hr.hom.business.application.blacklist.IBlackListService;
import kd.hr.hom.business.application.common.Service;
import kd.hr.hom.business.application.cvp.IHomToCvpAppService;
import kd.hr.hom.business.application.hcf.IHomToHcfAppService;
import kd.hr.hom.business.application.hpfs.IDevParamConfigExternalService;
import kd.hr.hom.business.application.hpfs.IPerChgBizService;
import kd.hr.hom.business.application.hpfs.IPersonFileIntegrateService;
import kd.hr.hom.business.application.impl.blacklist.BlackListServiceImpl;
import kd.hr.hom.business.application.impl.cvp.HomToCvpAppServiceImpl;
import kd.hr.hom.business.application.impl.hcf.HomToHcfAppServiceImpl;
import kd.hr.hom.business.application.impl.hpfs.DevParamConfigExternalServiceImpl;
import kd.hr.hom.business.application.impl.hpfs.PerChgBizServiceImpl;
import kd.hr.hom.business.application.impl.hpfs.PersonFileIntegrateServiceImpl;
import kd.hr.hom.business.application.impl.onbrd.OnbrdCommonAppServiceImpl;
import kd.hr.hom.business.application.impl.onbrd.OnbrdConfirmAppServiceImpl;
import kd.hr.hom.business.application.impl.rule.OnbrdConfirmValidatorServiceImpl;
import kd.hr.hom.business.application.impl.staff.StaffUseServiceImpl;
import kd.hr.hom.business.application.onbrd.IOnbrdCommonAppService;
import kd.hr.hom.business.application.onbrd.IOnbrdConfirmAppService;
import kd.hr.hom.business.application.rule.IOnbrdConfirmValidatorService;
import kd.hr.hom.business.application.staff.IStaffUseService;
import kd.hr.hom.business.domain.service.activity.IActivityDomainService;
import kd.hr.hom.business.domain.service.common.IHomConfigService;
import kd.hr.hom.business.domain.service.common.IHomRuleEngineService;
import kd.hr.hom.business.domain.service.common.ISendMessageService;
import kd.hr.hom.business.domain.service.impl.activity.ActivityDomainServiceImpl;
import kd.hr.hom.business.domain.service.impl.common.HomConfigServiceImpl;
import kd.hr.hom.business.domain.service.impl.common.HomRuleEngineServiceImpl;
import kd.hr.hom.business.domain.service.impl.common.SendMessageServiceImpl;
import kd.hr.hom.business.domain.service.impl.integrate.IntegrateServiceImpl;
import kd.hr.hom.business.domain.service.impl.onbrd.ConfirmOnbrdBillExecuteServiceImpl;
import kd.hr.hom.business.domain.service.impl.onbrd.OnbrdBillDomainServiceImpl;
import kd.hr.hom.business.domain.service.integrate.IIntegrateService;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillDomainService;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillExecuteService;

/**
 * 服务工厂：接口到实现类的静态注册表
 */
public class ServiceFactory {

    /**
     * Each interface maps to exactly one implementation class. The map is fixed when the class
     * loads, and Guava's builder rejects a duplicate interface key with IllegalArgumentException
     * at that point.
     */
    private static final Map<Class<?>, Class<?>> SERVICE_MAP = ImmutableMap.<Class<?>, Class<?>>builder()
        .put(IOnbrdBillDomainService.class, OnbrdBillDomainServiceImpl.class)
        .put(IIntegrateService.class, IntegrateServiceImpl.class)
        .put(IOnbrdConfirmAppService.class, OnbrdConfirmAppServiceImpl.class)
        .put(IOnbrdCommonAppService.class, OnbrdCommonAppServiceImpl.class)
        .put(IStaffUseService.class, StaffUseServiceImpl.class)
        .put(IDevParamConfigExternalService.class, DevParamConfigExternalServiceImpl.class)
        .put(IPersonFileIntegrateService.class, PersonFileIntegrateServiceImpl.class)
        .put(IPerChgBizService.class, PerChgBizServiceImpl.class)
        .put(IHomToHcfAppService.class, HomToHcfAppServiceImpl.class)
        .put(IHomToCvpAppService.class, HomToCvpAppServiceImpl.class)
        .put(IOnbrdConfirmValidatorService.class, OnbrdConfirmValidatorServiceImpl.class)
        .put(IBlackListService.class, BlackListServiceImpl.class)
        .put(IActivityDomainService.class, ActivityDomainServiceImpl.class)
        .put(ISendMessageService.class, SendMessageServiceImpl.class)
        .put(IHomRuleEngineService.class, HomRuleEngineServiceImpl.class)
        .put(IHomConfigService.class, HomConfigServiceImpl.class)
        .build();

    private static final Map<Class<?>, List<Class<?>>> IMPL_SERVICE_MAP = ImmutableMap.<Class<?>, List<Class<?>>>builder()
        .put(IOnbrdBillExecuteService.class, ImmutableList.of(ConfirmOnbrdBillExecuteServiceImpl.class))
        .build();

    /**
     * Instances are keyed by implementation class and shared by getService and getImplService, so
     * a class reachable from both is created once. ConcurrentHashMap.computeIfAbsent runs
     * newInstance at most once per class, even under concurrent first calls.
     */
    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    /**
     * 获取接口的实现（单例）
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        // The lookup uses the exact interface class: a subinterface or implementation class passed
        // in is not registered and falls into the exception below.
        Class<?> implClass = SERVICE_MAP.get(clazz);
        if (implClass == null) {
            throw new IllegalArgumentException("no service registered for " + clazz.getName());
        }
        return (T) INSTANCES.computeIfAbsent(implClass, ServiceFactory::newInstance);
    }

    /**
     * 获取扩展接口的实现，按@Service的值为键；没有实现时为空
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> getImplService(Class<T> clazz) {
        // A new map on each call, so callers can change it without touching the cached instances.
        Map<String, T> services = new HashMap<>();
        // An interface with no registration falls back to an empty list, giving an empty map
        // rather than an exception.
        for (Class<?> implClass : IMPL_SERVICE_MAP.getOrDefault(clazz, ImmutableList.of())) {
            // If two implementations carry the same @Service value, the later one in the list
            // replaces the earlier in the returned map.
            services.put(implClass.getAnnotation(Service.class).value(),
                (T) INSTANCES.computeIfAbsent(implClass, ServiceFactory::newInstance));
        }
        return services;
    }

    /**
     * Needs a no-argument constructor that can be reached reflectively. A missing or inaccessible
     * constructor surfaces as a ReflectiveOperationException.
     */
    private static Object newInstance(Class<?> implClass) {
        try {
            return implClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // The checked reflective exception is wrapped so it can leave computeIfAbsent. Since
            // no mapping is stored when the function throws, the next call tries creation again.
            throw new IllegalStateException("cannot create " + implClass.getName(), e);
        }
    }
}
