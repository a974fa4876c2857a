/*
 * Caches two per-channel flags in SpUtil. One records whether a permission dialog is needed
 * (key_need_ plus AppUtils.getChannel(), default true). The other records whether the server
 * permission switch is on (key_permission_ plus the channel, default false). getPermissionSwitch
 * refreshes the second flag from the network, and the static getters read the cache.
 */
package com.fennovik.android.xmsport.httpapi;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.SpUtil;

import network.errors.SplashApiErrorHandler;

import rxhttp.RxHttp;

public class SplashHttpApi extends BaseHttpApi {

    private static final String CHANNEL_AUTHORITY_URL = StringChartEncrypt.url_qiu + "-support/v1/app/getAppChannelAuthority";

    public static void setNeedPermissionDialog(boolean need) {
        final String channel = AppUtils.getChannel();
        SpUtil.putBoolean("key_need_" + channel, need);
    }

    public static boolean checkNeedPermissionDialog() {
        final String channel = AppUtils.getChannel();
        return SpUtil.getBoolean("key_need_" + channel, true);
    }

    /**
     * 获取权限开关是否开启
     */
    public void getPermissionSwitch() {
        getApi(RxHttp.u(getBaseUrl() + CHANNEL_AUTHORITY_URL))
                .q(String.class)
                .subscribe(response -> {
                    final String channel = AppUtils.getChannel();
                    // Only the exact response "1" stores true; null or any other text, such as "0"
                    // or "true", stores false.
                    if (response != null && "1".equals(response)) {
                        SpUtil.putBoolean("key_permission_" + channel, true);
                    } else {
                        SpUtil.putBoolean("key_permission_" + channel, false);
                    }
                }, new SplashApiErrorHandler());
    }

    /**
     * On failure the switch is cached as off, which matches the default that
     * getPermissionSwitchCache returns.
     */
    public static void handlePermissionSwitchError(ErrorInfo errorInfo) {
        SpUtil.putBoolean("key_permission_" + AppUtils.getChannel(), false);
    }

    public static boolean getPermissionSwitchCache() {
        final String channel = AppUtils.getChannel();
        return SpUtil.getBoolean("key_permission_" + channel, false);
    }
}
