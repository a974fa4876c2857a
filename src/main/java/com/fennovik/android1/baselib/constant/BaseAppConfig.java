package com.fennovik.android1.baselib.constant;

import com.fennovik.android1.common.api.BaseHttpApi;

/**
 * Addresses of the app's own services.
 */
public class BaseAppConfig {

    /** The service that answers a video id with its play address. */
    public static String getM3u8Url() {
        return BaseHttpApi.getLiveBaseUrl() + "-live/vid/play";
    }
}
