package com.alibaba.sdk.android.httpdns;

import android.util.Log;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Aliyun HTTPDNS's service (not served): hands on to the system resolver.
 * getIpByHostAsync answers from what was resolved before and otherwise starts resolving the host
 * in the background and answers null (the caller then asks the system itself).
 */
public class HttpDnsService {

    private final Map<String, String> resolved = new ConcurrentHashMap<>();
    private boolean logEnabled;

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Resolved addresses are kept and reused; there is no expiry to allow or refuse. */
    public void setCachedIPEnabled(boolean enabled) {
    }

    /** The system resolver has its own timeout. */
    public void setTimeoutInterval(int millis) {
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
        resolveLater(hosts);
    }

    public String getIpByHostAsync(String host) {
        String ip = resolved.get(host);
        if (ip == null) {
            resolveLater(java.util.Collections.singletonList(host));
        }
        return ip;
    }

    private void resolveLater(List<String> hosts) {
        new Thread(() -> {
            for (String host : hosts) {
                try {
                    resolved.put(host, InetAddress.getByName(host).getHostAddress());
                } catch (Exception e) {
                    if (logEnabled) {
                        Log.w("HttpDns", "cannot resolve " + host + ": " + e);
                    }
                }
            }
        }, "httpdns").start();
    }
}
