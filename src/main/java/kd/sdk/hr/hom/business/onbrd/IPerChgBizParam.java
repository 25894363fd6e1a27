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
