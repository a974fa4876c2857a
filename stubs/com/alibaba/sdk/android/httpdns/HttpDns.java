package com.alibaba.sdk.android.httpdns;

import android.content.Context;

/** Stand-in for Aliyun HTTPDNS's entry (not served): one service, which asks the system resolver. */
public final class HttpDns {

    private static HttpDnsService service;

    private HttpDns() {
    }

    public static synchronized HttpDnsService getService(Context context, String accountId) {
        if (service == null) {
            service = new HttpDnsService();
        }
        return service;
    }
}
