package kd.sdk.hr.hom.service;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * OCR扩展：信息采集是否启用OCR
 */
public interface IOnbrdOcrExtendService {

    boolean isCollectEnableOcr(DynamicObject dataEntity);

    boolean isCollectEnableOcrByOrgId(DynamicObject dataEntity, Long orgId);
}
