/*
 * Runs the two requests behind account binding: it sends the bind request body and asks for a
 * verification code. Each result goes into its own LiveData as a new LiveDataResult. Both requests
 * fall back to the request_failed string when the server sends no message.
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
import com.fennovik.android1.user.data.WdAccountReqBody;

/**
 * @className: AliPayBindVM
 * @description: 绑定支付宝账号vm viewModel
 */
public class AliPayBindVM extends BaseViewModel {

    private final UserHttpApi httpApi = new UserHttpApi();

    public MutableLiveData<LiveDataResult<String>> bindResult = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<String>> authCodeResult = new MutableLiveData<>();

    public AliPayBindVM(@NonNull Application application) {
        super(application);
    }

    //添加绑定
    public void bindAccount(WdAccountReqBody body) {
        // The body is passed through untouched, and the server's reply string becomes the data of
        // bindResult.
        onScopeStart(httpApi.postWdAccountBind(body, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                bindResult.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.request_failed) : message);
                bindResult.setValue(result);
            }
        }));
    }

    //申请验证码
    public void requestAuthCode(String deviceId, String mobileNumber) {
        // The third argument is the fixed string 7, the same value that
        // BindBankCardVM.sendAuthCode sends.
        onScopeStart(httpApi.getAuthCode(deviceId, mobileNumber, "7", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                // The reply string is published as received, without any check on its content.
                result.setData(data);
                authCodeResult.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.request_failed) : message);
                authCodeResult.setValue(result);
            }
        }));
    }
}
