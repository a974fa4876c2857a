/*
 * Holds one domain string for the whole process; setDomain writes it into both domain and baseUrl,
 * and both read null until the first call.
 */
package com.fennovik.android1.common.api;

public class DomainCacheManager {
    private static final DomainCacheManager instance = new DomainCacheManager();

    public static DomainCacheManager getInstance() {
        return instance;
    }

    private String domain;
    private String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
        this.baseUrl = domain;
    }
}
