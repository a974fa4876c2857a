package com.fennovik.android1.baselib.data.live;

public class NoticeBean {
    private String redirectUrl;
    private String browserType;
    private String value;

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
