/*
 * Declares onboarding reservation: booking an expected onboarding date with a handling platform
 * user, cancelling a booking, and checking handlers. Each method reports its result as a boolean
 * and is keyed by the onboarding id.
 */
package kd.hr.hom.business.application.onbrd;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.hr.hom.business.domain.service.ServiceFactory;

public interface IOnbrdReservationService {

    /**
     * 工厂方法，获取入职预约服务的实例
     */
    static IOnbrdReservationService getInstance() {
        // Obtained from ServiceFactory, keyed by this interface's Class.
        return ServiceFactory.getService(IOnbrdReservationService.class);
    }

    /**
     * 入职预约
     * @param view 视图
     * @param onBrdId 入职登记表id
     * @param effectiveDate 期望入职日期
     * @param platformUser 办理人信息
     */
    boolean doReservation(IFormView view, Long onBrdId, Date effectiveDate, DynamicObject platformUser);

    /**
     * 取消预约
     * @param view 视图
     * @param onbrdId 入职登记表id
     */
    boolean cancelReservation(IFormView view, Long onbrdId);


    /**
     * 校验办理人
     * @param onbrdId 入职档案id
     */
    boolean validHandlers(Long onbrdId);

}
