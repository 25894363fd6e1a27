/*
 * Declares record-level mutual-exclusion locks for forms, each identified by a form id, a primary
 * key and a lock label. Batch acquire and release return one Boolean per key, so a caller can tell
 * exactly which records it holds. The single-record forms work against a form view, whose page can
 * be told to clear its cache and be given a message to show.
 */
package kd.hr.hom.business.domain.service.common;

import java.util.Collection;
import java.util.Map;

import kd.bos.form.IFormView;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.sdk.annotation.SdkDeprecated;

public interface IHomDataMutexService {
    /**
     * Resolves the implementation through ServiceFactory on each call.
     */
    @SdkDeprecated
    static IHomDataMutexService getInstance() {
        return ServiceFactory.getService(IHomDataMutexService.class);
    }


    /**
     * 释放锁
     */
    @SdkDeprecated
    boolean release(String formId, String primaryKey, String lockLabel);

    /**
     * 批量申请锁
     */
    Map<Long,Boolean> batchRequire(Collection<Long> primaryKeys, String formId, String lockLabel);

    /**
     * 批量申请锁
     */
    Map<Long,Boolean> batchRequire(Collection<Long> primaryKeys, String formId, String lockLabel,boolean cleanSession);

    /**
     * 释放锁
     */
    Map<Long,Boolean> batchRelease(Collection<Long> primaryKeys, String formId, String lockLabel);

    /**
     * Takes only the view, so the form, key and label to release come from that view's own context
     * rather than from arguments.
     */
    boolean releaseLock(IFormView mainView);

    /**
     * 加锁
     *
     * @param primaryKey   单据ID
     * @param formId       单据标识
     * @param view         页面上下文
     * @param lockLabel    锁标识
     * @param cleanSession 前端清理缓存
     * @param message      前端提示信息
     * @return true加锁成功，false加锁失败
     */
    boolean requireLock(String primaryKey, String formId, IFormView view, String lockLabel,
                        boolean cleanSession, String message);
    void cleanMutexLockCacheBeforeRequireLock(IFormView mainView, String primaryKey, String formId, String lockLabel);
}
