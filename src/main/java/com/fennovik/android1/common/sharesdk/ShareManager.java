/*
 * Holds the process-wide ShareConfig in a public static field that login, share and logging code
 * read, and offers three factory methods that build filled-in configs. initialize must run before
 * any share or login that reads config. ShareUtil and LoginUtil call its getters without a null
 * check, while ShareLogger checks for null first.
 */
package com.fennovik.android1.common.sharesdk;

/**
 * 分享系统的入口类
 */
public class ShareManager {

    public static ShareConfig config;
    private static boolean initialized;

    public static ShareConfig createPrimaryConfig() {
        ShareConfig config = new ShareConfig();
        config.setWechatAppId("YOUR_WECHAT_APP_ID_1");
        config.setWechatAppSecret("YOUR_WECHAT_APP_SECRET_1");
        config.setQqAppId("YOUR_QQ_APP_ID_1");
        config.setQqAppKey("YOUR_QQ_APP_KEY_1");

        config.setSinaAppKey("YOUR_SINA_APP_KEY_1");
        config.setSinaAppSecret("YOUR_SINA_APP_SECRET_1");
        return config;
    }

    public static ShareConfig createSecondaryConfig() {
        ShareConfig config = new ShareConfig();
        config.setWechatAppId("YOUR_WECHAT_APP_ID_2");
        config.setWechatAppSecret("YOUR_WECHAT_APP_SECRET_2");
        config.setQqAppId("YOUR_QQ_APP_ID_2");
        config.setQqAppKey("YOUR_QQ_APP_KEY_2");

        config.setSinaAppKey("YOUR_SINA_APP_KEY_2");
        config.setSinaAppSecret("YOUR_SINA_APP_SECRET_2");
        return config;
    }

    /**
     * Sets its own third set of wechat values but reuses the qq and sina values that
     * createPrimaryConfig sets.
     */
    public static ShareConfig createTertiaryConfig() {
        ShareConfig config = new ShareConfig();
        config.setWechatAppId("YOUR_WECHAT_APP_ID_3");
        config.setWechatAppSecret("YOUR_WECHAT_APP_SECRET_3");
        config.setQqAppId("YOUR_QQ_APP_ID_1");
        config.setQqAppKey("YOUR_QQ_APP_KEY_1");

        config.setSinaAppKey("YOUR_SINA_APP_KEY_1");
        config.setSinaAppSecret("YOUR_SINA_APP_SECRET_1");
        return config;
    }

    /**
     * Replaces any earlier config, so calling it again switches every later reader to the new one.
     */
    public static void initialize(ShareConfig config) {
        initialized = true;
        ShareManager.config = config;
    }
}
