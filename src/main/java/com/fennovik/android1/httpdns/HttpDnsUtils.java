/*
 * Creates the shared HTTPDNS service at startup and keeps it in a static field that OkHttpDns
 * reads. init must run before getService returns anything but null. It turns off logging and
 * expired-IP reuse, sets a timeout, and then picks one host to pre-resolve based on the build
 * environment.
 */
package com.fennovik.android1.httpdns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.fennovik.android1.baselib.utils.DebugUtils;
import com.fennovik.android1.common.api.HttpApiConstant;

import java.util.ArrayList;
import java.util.Collections;

/**
 * @Description HttpDns 工具类
 */
public class HttpDnsUtils {

    /**
     * httpDns业务的凭证
     */
    private static String appKey = "YOUR_HTTPDNS_ACCOUNT_ID";
    private static HttpDnsService httpDnsService;

    /**
     * 相关Host配置
     */
    private static ArrayList<String> preResolveHostsDebug() {
        // Copies the immutable one-element list into the mutable ArrayList type that these helpers
        // return.
        return new ArrayList<>(Collections.singletonList(HttpApiConstant.testDomain));
    }

    /**
     * 相关Host配置
     */
    private static ArrayList<String> preResolveHostsGray() {
        return new ArrayList<>(Collections.singletonList(HttpApiConstant.releaseDomain));
    }

    /**
     * 相关Host配置
     */
    private static ArrayList<String> preResolveHostsBeta() {
        return new ArrayList<>(Collections.singletonList(HttpApiConstant.betaDomain));
    }

    public static HttpDnsService getService() {
        return httpDnsService;
    }

    public static void init(Context context) {
        httpDnsService = HttpDns.getService(context, appKey);
        // 关闭Log
        httpDnsService.setLogEnabled(false);
        // 设置是否可以过期IP复用
        httpDnsService.setCachedIPEnabled(false);
        // 设置超时时间 单位ms
        httpDnsService.setTimeoutInterval(15 * 1000);

        // Debug is checked first, so it wins if several flags are set. When no flag matches, no
        // hosts are pre-resolved.
        if (DebugUtils.isDebugEnv()) {
            httpDnsService.setPreResolveHosts(preResolveHostsDebug());
        } else if (DebugUtils.isBetaEnv()) {
            httpDnsService.setPreResolveHosts(preResolveHostsBeta());
        } else if (DebugUtils.isGrayEnv()) {
            httpDnsService.setPreResolveHosts(preResolveHostsGray());
        }
    }
}
