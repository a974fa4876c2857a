package com.bfw.tydomain.provider.bean;

/** Stand-in for the TYDomain provider's ping result (not served): whether the ping ran, whether the domain answered, and the domain. */
public class PingResultBean {

    private final String domain;
    private final boolean ok;
    private final boolean available;

    public PingResultBean(String domain, boolean ok, boolean available) {
        this.domain = domain;
        this.ok = ok;
        this.available = available;
    }

    public String getDomain() {
        return domain;
    }

    public boolean isOk() {
        return ok;
    }

    public boolean isAvailable() {
        return available;
    }
}
