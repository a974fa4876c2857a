/*
 * Fetches the user's anchor application result once per loadResult call and publishes it through
 * resultData. The request is started through onScopeStart with a ScopeCallback tied to this view
 * model, and observers of resultData receive either the returned string or the error code and
 * message.
 */
package com.fennovik.android1.main.anchor.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;

public class AnchorApplyResultVM extends BaseViewModel {
    public LiveDataWrap<String> resultData = new LiveDataWrap<>();
    public AnchorApplyResultVM(@NonNull Application application) {
        super(application);
    }


    public void loadResult() {
        // Each call creates a new LiveHttpApi and a new request, so repeated calls produce
        // repeated emissions on resultData.
        onScopeStart(new LiveHttpApi().fetchApplyResult(new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                resultData.setError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(String data) {
                resultData.setSuccess(data);
            }
        }));
    }
}
