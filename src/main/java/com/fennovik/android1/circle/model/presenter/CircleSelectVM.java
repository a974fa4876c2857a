/*
 * Loads the list of hot circles and publishes the outcome through circleList. Observers read
 * circleList as either data or an error code with a message. Each call to getCircleSelectList
 * starts a new request.
 */
package com.fennovik.android1.circle.model.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.circle.model.api.CircleApi;
import com.fennovik.android1.circle.model.entity.CircleHotItemBean;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.List;

public class CircleSelectVM extends BaseViewModel {

    private CircleApi api;
    public LiveDataWrap<List<CircleHotItemBean>> circleList = new LiveDataWrap<>();

    public CircleSelectVM(@NonNull Application application) {
        super(application);
        api = new CircleApi();
    }

    public void getCircleSelectList() {
        // The callback is given this view model. On success the list passes through unchanged; on
        // failure the server's code and message pass to setError.
        api.getHotCircles(new ScopeCallback<List<CircleHotItemBean>>(this) {
            @Override
            public void onFailed(int errCode, String message) {
                circleList.setError(errCode, message);
            }

            @Override
            public void onSuccess(List<CircleHotItemBean> data) {
                circleList.setSuccess(data);
            }
        });
    }
}
