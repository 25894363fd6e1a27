/*
 * Declares the extension point kd.sdk.hr.hom.business.onbrd.IPerChgBizParam, reached through
 * HRPlugInProxyFactory. While PersonFileIntegrateServiceImpl builds the PerChgBizInfo of each
 * onboarding bill, setPerChgBizParam gets the bill and its dataRow (entity name to record ids,
 * already holding the bill id under hom_onbrdbillbase) and may change that map in place; the map is
 * then set on that PerChgBizInfo.
 */
package kd.sdk.hr.hom.business.onbrd;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 人员变动参数扩展：补充入职单的dataRow
 */
public interface IPerChgBizParam {

    void setPerChgBizParam(DynamicObject onbrdBill, Map<String, List<Long>> dataRow);
}
