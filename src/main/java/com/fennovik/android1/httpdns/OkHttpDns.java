/*
 * Resolves hostnames for OkHttp through the shared HTTPDNS service. It falls back to the system
 * resolver when the service has not been initialised or gives no IP.
 */
package com.fennovik.android1.httpdns;

import android.text.TextUtils;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

import org.jetbrains.annotations.NotNull;

/**
 * okhttp类
 */
public class OkHttpDns implements Dns {

    private static OkHttpDns instance;

    private OkHttpDns() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static OkHttpDns getInstance() {
        if (instance == null) {
            instance = new OkHttpDns();
        }
        return instance;
    }


    @NotNull
    @Override
    public List<InetAddress> lookup(@NotNull String hostname) throws UnknownHostException {
        if (HttpDnsUtils.getService() != null) {
            String ip = HttpDnsUtils.getService().getIpByHostAsync(hostname);
            Log.d("OkHttpDns", "hostname:" + hostname + ", ip:" + ip);
            if (!TextUtils.isEmpty(ip)) {
                // The value is an IP literal, so getAllByName only parses it and does not run
                // another lookup.
                return Arrays.asList(InetAddress.getAllByName(ip));
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
