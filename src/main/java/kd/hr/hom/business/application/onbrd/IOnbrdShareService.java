/*
 * Declares two map-in, map-out services: button display data for an activity, and parameter
 * validation chosen by flagTag. Both take and return String-keyed Object maps.
 */
package kd.hr.hom.business.application.onbrd;

import java.util.Map;

import kd.hr.hom.business.domain.service.ServiceFactory;

public interface IOnbrdShareService {

    /**
     * 工厂方法，获取入职共享服务的实例
     */
    static IOnbrdShareService getInstance() {
        return ServiceFactory.getService(IOnbrdShareService.class);
    }

    /**
     * 根据活动Id获取显示按钮
     * @param paramMap
     */
    Map<String, Object> getButtonViewByActivityId(Map<String, Object> paramMap);

    /**
     * 根据标识验证参数
     * @param flagTag
     * @param paramMap
     */
    Map<String, Object> validateData(String flagTag, Map<String, Object> paramMap);
}
