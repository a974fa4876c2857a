/*
 * Loads registration money activities for the live input area and publishes either the data or an
 * error into activities, but only when the anchor flag checked by AnchorConfig.isAnchorFlagD is
 * set.
 */
package com.fennovik.android1.main.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.RegisterMoneyActivities;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.config.anchor.AnchorConfig;

public class LiveInputVM extends BaseViewModel {
    private LiveHttpApi liveApi = new LiveHttpApi();
    public LiveDataWrap<RegisterMoneyActivities> activities = new LiveDataWrap<>();

    public LiveInputVM(@NonNull Application application) {
        super(application);
    }

    public void loadActivities() {

        // When the flag is off, no request is made and activities keeps its previous value.
        if (!AnchorConfig.isAnchorFlagD()) {
            return;
        }
        liveApi.getRegisterActivities(new ScopeCallback<RegisterMoneyActivities>(this) {
            @Override
            public void onSuccess(RegisterMoneyActivities t) {
                if (t != null) {
                    LiveDataResult<RegisterMoneyActivities> result = new LiveDataResult<>();
                    result.setData(t);
                    activities.setValue(result);
                } else {
                    // A null response is reported as an error with code 0 and an empty message.
                    onFailed(0, "");
                    return;
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<RegisterMoneyActivities> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                activities.setValue(result);

            }
        });
    }
}
