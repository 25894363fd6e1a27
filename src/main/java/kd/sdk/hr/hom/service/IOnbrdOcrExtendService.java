/*
 * Declares whether info collection may use OCR: isCollectEnableOcr in general,
 * isCollectEnableOcrByOrgId for one organisation. The module's OnbrdOcrServiceImpl answers both
 * through IHomToCvpAppService, ignores dataEntity and needs a non-null orgId; nothing in the module
 * looks the service up.
 */
package kd.sdk.hr.hom.service;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * OCR扩展：信息采集是否启用OCR
 */
public interface IOnbrdOcrExtendService {

    boolean isCollectEnableOcr(DynamicObject dataEntity);

    boolean isCollectEnableOcrByOrgId(DynamicObject dataEntity, Long orgId);
}
