/*
 * Fetches the banner entries for one slot and publishes them through bannerList. loadBanners sends
 * the request, and its callback routes a null or empty list into the same error path as a network
 * failure.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.List;

public class AdvertisingVM extends BaseViewModel {

    public AdvertisingVM(@NonNull Application application) {
        super(application);
    }
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    public LiveDataWrap<List<CommonBannerInfo>> bannerList = new LiveDataWrap<>();

    public void loadBanners() {
        ScopeCallback<List<CommonBannerInfo>> callback = new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onFailed(int errorCode, String msg) {
                // A blank server message is replaced with a fixed default text, so observers never
                // receive an empty error string.
                bannerList.setError(errorCode, TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~":msg);
            }
            @Override
            public void onSuccess(List<CommonBannerInfo> banners) {
                if (banners != null && banners.size() > 0) {
                    bannerList.setSuccess(banners);
                }else {
                    // An empty or null result reuses onFailed with code -1 and an empty message,
                    // so observers get the default text set above.
                    onFailed(-1, "");
                }
            }
        };
        onScopeStart(liveHttpApi.getBanners("4", callback));

    }


}
