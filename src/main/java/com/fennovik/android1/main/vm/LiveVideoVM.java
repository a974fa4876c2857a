/*
 * Holds a LiveHttpApi and declares a callback type for LiveDetailEntityV3 responses; no method in
 * this class sends a request.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailEntityV3;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;

public class LiveVideoVM extends BaseViewModel {

    LiveHttpApi api = new LiveHttpApi();

    public LiveVideoVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Both handlers are empty, so a response delivered here changes no state. The constructor
     * passes null to ScopeCallback instead of a view model.
     */
    static class LiveDetailCallback extends ScopeCallback<LiveDetailEntityV3> {

        protected LiveDetailCallback(){
            super(null);
        }

        @Override
        public void onSuccess(LiveDetailEntityV3 data) {
        }

        @Override
        public void onFailed(int code, String msg) {

        }
    }
}
