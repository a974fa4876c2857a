/*
 * Carries a notice's text value, a redirect URL and a browser type string, all read-only through
 * getters.
 */
package com.fennovik.android1.baselib.data.live;

public class NoticeBean {
    private String value;
    private String browserType;
    private String redirectUrl;

    public String getBrowserType() {
        return browserType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getValue() {
        return value;
    }
}
