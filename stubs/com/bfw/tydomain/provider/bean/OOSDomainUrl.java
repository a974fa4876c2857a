package com.bfw.tydomain.provider.bean;

/** Stand-in for the TYDomain provider's object-storage address of a domain list (not served): url and its kind. */
public class OOSDomainUrl {

    private final String url;
    private final int type;

    public OOSDomainUrl(String url, int type) {
        this.url = url;
        this.type = type;
    }
}
