package com.fennovik.android1.skin;

import android.content.Context;

import com.google.gson.JsonObject;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.SpUtil;

import io.reactivex.schedulers.Schedulers;

import rxhttp.RxHttp;

/**
 * Service settings the server hands out: the service domain, the H5 pages' base address and
 * whether chat rooms pull their history. Kept in preferences, so the last values hold until the
 * next answer.
 */
public class ServiceSettingManager {

    private static final String SETTING_URL = StringChartEncrypt.url_qiu + "-support/v1/service/setting";
    private static final ServiceSettingManager INSTANCE = new ServiceSettingManager();

    public static ServiceSettingManager getInstance() {
        return INSTANCE;
    }

    /** Fetches the settings; a failed request keeps the stored ones. */
    public void init(Context context) {
        new BaseHttpApi().getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + SETTING_URL))
                .q(JsonObject.class)
                .subscribeOn(Schedulers.io())
                .subscribe(setting -> {
                    SpUtil.putString("SP_SERVICE_DOMAIN", setting.has("serviceDomain") ? setting.get("serviceDomain").getAsString() : "");
                    SpUtil.putString("SP_H5_BASE_URL", setting.has("h5BaseUrl") ? setting.get("h5BaseUrl").getAsString() : "");
                    SpUtil.putBoolean("SP_PULL_HISTORY", !setting.has("pullHistory") || setting.get("pullHistory").getAsBoolean());
                }, Throwable::printStackTrace);
    }

    /** The domain the server asks the app to use, or "" for the default one. */
    public String getServiceDomain() {
        return SpUtil.getString("SP_SERVICE_DOMAIN", "");
    }

    /** Base address of the H5 pages; the default server's until the server names another. */
    public String getH5BaseUrl() {
        String url = SpUtil.getString("SP_H5_BASE_URL", "");
        return url.isEmpty() ? BaseHttpApi.getH5url() : url;
    }

    public boolean isPullHistoryEnabled() {
        return SpUtil.getBoolean("SP_PULL_HISTORY", true);
    }
}
