/*
 * Shows or hides the "donothing_retry" button depending on whether the new template is in use,
 * caching that decision in the page cache.
 */
package kd.hr.hom.business.domain.service.util;

import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hom.business.domain.service.handler.HPFSTemplatePropertyHandler;

public class RetryUtil {

    /**
     * Reads the page cache first and calls HPFSTemplatePropertyHandler only when the entry is
     * empty. It then stores "true" or "false", so later calls on the same page skip the lookup.
     * Any cached string other than "true" (ignoring case) parses as false and hides the button.
     */
    public static void setRetryButtonVisible(IFormView view) {
        IPageCache pageCache = view.getPageCache();
        boolean newChgAction;
        String cache_key = "hom_onbrd_hpfs_new";
        String cacheNewValue = pageCache.get(cache_key);
        if (!HRStringUtils.isEmpty(cacheNewValue)) {
            newChgAction = Boolean.parseBoolean(cacheNewValue);
        } else {
            // 判断使用旧模板还是新模板
            newChgAction = HPFSTemplatePropertyHandler.isNewChgAction(cache_key);
            pageCache.put(cache_key, String.valueOf(newChgAction)); // 缓存使用新模板还是旧模板
        }
        view.setVisible(newChgAction, "donothing_retry"); // 新模板才显示操作
    }

}
