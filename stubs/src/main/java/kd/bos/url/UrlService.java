/*
 * Stand-in for the host platform: the host's addresses. The domain context url comes from the
 * system property "domain.contextUrl", http://localhost when it is unset.
 */
package kd.bos.url;

public class UrlService {

    public static String getDomainContextUrl() {
        return System.getProperty("domain.contextUrl", "http://localhost");
    }
}
