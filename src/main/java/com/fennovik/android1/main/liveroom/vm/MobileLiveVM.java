/*
 * Fetches live room detail for the logged-in user, or with a null user id when logged out, and
 * publishes success or error into liveDetail. A loading flag drops repeat calls while a request is
 * in flight. getUserResources is requested alongside each detail fetch.
 */
package com.fennovik.android1.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;

public class MobileLiveVM extends BaseViewModel {
    private LiveHttpApi liveApi = new LiveHttpApi();
    public LiveDataWrap<LiveDetailEntityV4> liveDetail = new LiveDataWrap<>();

    /**
     * Set before the request and cleared in both callbacks. If neither callback runs, later
     * fetches stay blocked.
     */
    private boolean loading = false;

    public MobileLiveVM(@NonNull Application application) {
        super(application);
    }

    public void fetchLiveDetail(String id) {
        if (loading) {
            return;
        }
        loading = true;
        UserInfo userInfo = LoginManager.getUserInfo();
        Long userId = userInfo != null ? userInfo.getUid() : null;
        // Fired before and independently of the detail request, and its result is not used here.
        liveApi.getUserResources();
        onScopeStart(liveApi.getLiveDetail(id, userId, "", new ScopeCallback<LiveDetailEntityV4>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV4 t) {
                loading = false;
                if (t != null) {
                    liveDetail.setSuccess(t);
                } else {
                    onFailed(-1, "");
                    return;
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                loading = false;
                // An empty error message is replaced with a fixed network-error text before being
                // published.
                liveDetail.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常，请稍后再试" : errorMsg);
            }
        }));


    }
}
