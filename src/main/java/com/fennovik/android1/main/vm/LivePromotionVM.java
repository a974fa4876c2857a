/*
 * Fetches the registration-money activities and publishes every outcome, success or error, as a
 * new LiveDataResult in activitiesLive. When AnchorConfig reports anchors disabled, nothing is
 * requested and activitiesLive keeps its previous value.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.RegisterMoneyActivities;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.config.anchor.AnchorConfig;

/**
 * 直播间优惠活动
 */
public class LivePromotionVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();
    public LiveDataWrap<RegisterMoneyActivities> activitiesLive = new LiveDataWrap<>();

    public LivePromotionVM(@NonNull Application application) {
        super(application);
    }

    public void loadPromotion(){
        if(!AnchorConfig.isAnchorEnabled()){
            return;
        }
        api.getRegisterActivities(new ScopeCallback<RegisterMoneyActivities>(this) {
            @Override
            public void onSuccess(RegisterMoneyActivities data) {
                if(data != null){
                    // A fresh LiveDataResult is built for each response instead of reusing one, so
                    // each setValue gives observers a separate object.
                    LiveDataResult<RegisterMoneyActivities> result = new LiveDataResult<>();
                    result.setData(data);
                    activitiesLive.setValue(result);
                } else {
                    // A null body is turned into an error result with code 0 and an empty message,
                    // so observers never get a success without data.
                    this.onFailed(0, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<RegisterMoneyActivities> result = new LiveDataResult<>();
                // The code and message from the request are stored unchanged in the error result.
                result.setError(code, msg);
                activitiesLive.setValue(result);
            }
        });
    }
}
