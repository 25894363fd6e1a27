/*
 * Declares an extension point for executing one onboarding bill. Implementations carry an @Service
 * key and are fetched with ServiceFactory.getImplService (currently only "confirm").
 * validateOnbrdBill and executeOnbrdBill both return a Tuple of success flag and message.
 */
package kd.hr.hom.business.domain.service.onbrd;

import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;

/**
 * 入职单执行服务扩展：按@Service的值区分
 */
public interface IOnbrdBillExecuteService {

    /**
     * 校验入职单是否可以执行
     */
    Tuple<Boolean, String> validateOnbrdBill(DynamicObject onbrdBill);

    /**
     * 执行入职单
     */
    Tuple<Boolean, String> executeOnbrdBill(DynamicObject onbrdBill, String remark);
}
