/*
 * Fetches the active banner entries and publishes them through bannerList, either as a success or
 * as an error carrying the server's code and message.
 */
package com.fennovik.android1.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.user.data.UserHttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActiveCenterVM extends BaseViewModel {
    private UserHttpApi httpApi = new UserHttpApi();

    public LiveDataWrap<List<CommonBannerInfo>> bannerList = new LiveDataWrap<>();

    public ActiveCenterVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends the fixed parameters client APP/H5 and position 16, and passes the request handle to
     * onScopeStart.
     */
    public void loadActiveList() {
        Map<String, String> param = new HashMap<>();
        param.put("client", "APP/H5");
        param.put("position", "16");
        this.onScopeStart(this.httpApi.getUserActiveList(param, new ScopeCallback<List<CommonBannerInfo>>(this) {

            @Override
            public void onFailed(int i, String s) {
                bannerList.setError(i, s);
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> commonBannerInfos) {
                // A null body is published as an empty list, so observers of a success always get
                // a non-null list.
                if (commonBannerInfos != null) {
                    bannerList.setSuccess(commonBannerInfos);
                } else {
                    bannerList.setSuccess(new ArrayList<>());
                }
            }
        }));
    }

}
