/*
 * URL helper for message links. dealUrl puts the platform domain context URL, and a "/" if needed,
 * before a relative URL; blank or null URLs and URLs starting with "http" come back unchanged.
 */
package kd.hr.hom.business.domain.service.util;

import kd.bos.url.UrlService;
import kd.hr.hbp.common.util.HRStringUtils;

/**
 * 链接工具
 */
public class HomUrlUtils {

    /**
     * 相对地址前补上平台域名上下文地址；空地址原样返回
     */
    public static String dealUrl(String url) {
        if (HRStringUtils.isBlank(url) || url.startsWith("http")) {
            return url;
        }
        return UrlService.getDomainContextUrl() + (url.startsWith("/") ? "" : "/") + url;
    }
}
