package com.fennovik.android1.common.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the requests for a video's play address: the parameters sorted by name as
 * "name=value&...", and its MD5 digest.
 */
public class VidLiveUtil {

    /** The answer: the address to play. */
    public static class LiveBean {
        private String playUrl;

        public String getPlayUrl() {
            return playUrl;
        }
    }

    public String buildSignContent(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    public String joinParams(Map<String, String> params) {
        return buildSignContent(params);
    }

    public String sign(String content) {
        return MD5Utils.md5(content);
    }
}
