/*
 * Holds the per-platform app ids, keys and secrets plus a debug flag. Its setters return this, so
 * calls can be chained. ShareManager keeps one instance for the whole process. Login and share
 * instance creation read wechatAppId, qqAppId and sinaAppKey from it, and ShareLogger reads the
 * debug flag.
 */
package com.fennovik.android1.common.sharesdk;

/**
 * 分享的配置类
 */
public class ShareConfig {

    private String wechatAppId;
    private String wechatAppSecret;
    private String qqAppId;
    private String qqAppKey;
    private String sinaAppKey;
    private String sinaAppSecret;
    // 回调地址
    private String sinaRedirectUrl = "https://api.weibo.com/oauth2/default.html";
    // 授权范围
    private String sinaScope = "email";
    /**
     * Defaults to false, which keeps ShareLogger silent.
     */
    private boolean debug;

    public String getQqAppId() {
        return qqAppId;
    }

    public String getSinaAppKey() {
        return sinaAppKey;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public boolean isDebug() {
        return debug;
    }

    public ShareConfig setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }

    public ShareConfig setQqAppKey(String qqAppKey) {
        this.qqAppKey = qqAppKey;
        return this;
    }

    public ShareConfig setSinaAppKey(String sinaAppKey) {
        this.sinaAppKey = sinaAppKey;
        return this;
    }

    public ShareConfig setSinaAppSecret(String sinaAppSecret) {
        this.sinaAppSecret = sinaAppSecret;
        return this;
    }

    public ShareConfig setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
        return this;
    }

    public ShareConfig setWechatAppSecret(String wechatAppSecret) {
        this.wechatAppSecret = wechatAppSecret;
        return this;
    }

    public ShareConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }
}
