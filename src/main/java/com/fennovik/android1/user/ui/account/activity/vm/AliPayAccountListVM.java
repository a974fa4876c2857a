/*
 * Holds two requests, one for the user's list of linked accounts and one for unbinding an account.
 * Each publishes its outcome into its own LiveData as a new LiveDataResult that carries either
 * data or an error code and message. The two methods are independent and can be called in any
 * order, and each passes its request handle to onScopeStart.
 */
package com.fennovik.android1.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.data.WdAccount;
import com.fennovik.android1.user.data.WdAccountReqBody;

import java.util.List;

/**
 * @className: AliPayAccountListVM
 * @description: 我的支付宝账号列表vm
 */
public class AliPayAccountListVM extends BaseViewModel {

    private final UserHttpApi httpApi = new UserHttpApi();

    /**
     * Gets a fresh LiveDataResult on every load, so an observer sees each success or failure as a
     * separate value.
     */
    public MutableLiveData<LiveDataResult<List<WdAccount>>> accountList = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<String>> unbindResult = new MutableLiveData<>();

    public AliPayAccountListVM(@NonNull Application application) {
        super(application);
    }

    //加载我的支付宝账号
    public void loadAccountList(int type) {
        onScopeStart(httpApi.getWdAccountList(type, new ApiCallback<List<WdAccount>>() {
            @Override
            public void onSuccess(List<WdAccount> list) {
                LiveDataResult<List<WdAccount>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(list);
                // setValue, unlike postValue, is allowed by LiveData only on the main thread.
                accountList.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                LiveDataResult<List<WdAccount>> liveDataResult = new LiveDataResult<>();
                // A null or empty server message is replaced by the request_failed string, so
                // observers always have text to show.
                liveDataResult.setError(errorCode, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.request_failed) : message);
                accountList.setValue(liveDataResult);
            }
        }));
    }

    //解绑支付宝
    public void unbindAccount(WdAccountReqBody body) {
        onScopeStart(httpApi.postWdAccountUnbind(body, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LiveDataResult<String> dataResult = new LiveDataResult<>();
                dataResult.setData(result);
                // On success the server's reply string becomes the data of unbindResult.
                unbindResult.setValue(dataResult);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                LiveDataResult<String> dataResult = new LiveDataResult<>();
                dataResult.setError(errorCode, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.request_failed) : message);
                unbindResult.setValue(dataResult);
            }
        }));
    }
}
