/*
 * Starts a VIP purchase through LiveHttpApi and publishes the outcome as a LiveDataResult.
 * purchaseVip passes its three string arguments to openNobility with a ScopeCallback bound to this
 * view model, and each callback wraps either the data or the error code and message in a new
 * result object.
 */
package com.fennovik.android1.common.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;

public class VipDataVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<String>> resultLiveData = new MutableLiveData<>();

    public VipDataVM(@NonNull Application application) {
        super(application);
    }

    public void purchaseVip(String goodsId, String number, String vipPrice) {
        httpApi.openNobility(goodsId, number, vipPrice, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setError(code, message);
                // setValue is only allowed on the main thread, so this callback must be delivered
                // there; a fresh result per call makes every outcome a new value for observers.
                resultLiveData.setValue(result);
            }

            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                resultLiveData.setValue(result);
            }
        });
    }
}
