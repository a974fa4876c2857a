package com.bfw.tydomain.provider.bean;

/** Stand-in for the TYDomain provider's domain entry (not served): the domain, its address, its CDN and the CDN's signing key. */
public class DomainBean {

    private final String domain;
    private final String ip;
    private final String cdn;
    private final String key;

    public DomainBean(String domain, String ip, String cdn, String key) {
        this.domain = domain;
        this.ip = ip;
        this.cdn = cdn;
        this.key = key;
    }

    public String getDomain() {
        return domain;
    }

    public String getKey() {
        return key;
    }
}
