/*
 * Declares the extension point kd.sdk.hr.hom.business.onbrd.IConfirmOnbrdService, reached through
 * HRPlugInProxyFactory rather than ServiceFactory.
 * PersonFileIntegrateServiceImpl.updateMessageRecordToDB calls confirmOnbrdCallBack with the
 * onboarding bills after setting their sync results and just before saving them, so what a plugin
 * changes on those objects is saved too.
 */
package kd.sdk.hr.hom.business.onbrd;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 确认入职扩展：入职单保存前回调
 */
public interface IConfirmOnbrdService {

    void confirmOnbrdCallBack(DynamicObject[] onbrdBills);
}
