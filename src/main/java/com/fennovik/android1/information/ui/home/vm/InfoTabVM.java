/*
 * Loads the info tabs once per loadTabs call and publishes them through tabLiveData.
 */
package com.fennovik.android1.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.app.android1.information.http.InfoHttpApi;
import com.fennovik.android1.information.ui.home.bean.TabEntity;

public class InfoTabVM extends BaseViewModel {

    private InfoHttpApi infoHttpApi;
    public LiveDataWrap<TabEntity> tabLiveData = new LiveDataWrap<>();

    public InfoTabVM(@NonNull Application application) {
        super(application);
        infoHttpApi = new InfoHttpApi();
    }

    public void loadTabs() {
        // ScopeCallback ties the request to this view model. A successful TabEntity is passed on
        // unchanged, and so are the error code and message on failure.
        infoHttpApi.getTabs(new ScopeCallback<TabEntity>(this) {
            @Override
            public void onSuccess(TabEntity bannerInfos) {
                tabLiveData.setSuccess(bannerInfos);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                tabLiveData.setError(code, errorMsg);
            }

        });
    }
}
