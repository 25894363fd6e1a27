package kd.sdk.hr.hom.business.onbrd;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 确认入职扩展：入职单保存前回调
 */
public interface IConfirmOnbrdService {

    void confirmOnbrdCallBack(DynamicObject[] onbrdBills);
}
