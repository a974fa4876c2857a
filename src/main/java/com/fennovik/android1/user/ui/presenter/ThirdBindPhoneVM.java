/*
 * Binds a third-party login to a phone number and requests the verification code for that binding.
 * Each outcome is posted to a MutableLiveData the UI observes. Both requests start through
 * onScopeStart, and each callback sets a fresh LiveDataResult.
 */
package com.fennovik.android1.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.user.data.ThirdLoginData;
import com.fennovik.android1.user.data.UserHttpApi;

public class ThirdBindPhoneVM extends BaseViewModel {

    private UserHttpApi userApi = new UserHttpApi();

    /**
     * 绑定第三方登录账号
     */
    public MutableLiveData<LiveDataResult<UserInfo>> bindResult = new MutableLiveData<>();

    /**
     * 发送验证码请求
     */
    public MutableLiveData<LiveDataResult<Boolean>> authCodeResult = new MutableLiveData<>();

    public ThirdBindPhoneVM(@NonNull Application application) {
        super(application);
    }


    /**
     * 绑定信息信息
     *
     * @param cellPhone 手机号
     * @param authCode  验证码
     * @param data      第三方登录信息
     */
    public void bindThirdAccount(String cellPhone, String countryCode, String authCode, ThirdLoginData data) {
        onScopeStart(
                userApi.bindThirdAccount(cellPhone, countryCode, authCode, data, new ApiCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo value) {
                        // A successful response with no user is turned into a failure with code
                        // -1. Its empty message makes onFailed fall back to the default
                        // bind-failure text.
                        if (value != null) {//数据不为空
                            LiveDataResult<UserInfo> result = new LiveDataResult<>();
                            result.setData(value);
                            bindResult.setValue(result);
                        } else {
                            onFailed(-1, "");
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LiveDataResult<UserInfo> result = new LiveDataResult<>();
                        // The server text is used when present; otherwise a fixed bind-failure
                        // message is used.
                        result.setError(code, TextUtils.isEmpty(msg) ? "绑定失败" : msg);
                        bindResult.setValue(result);
                    }
                }));

    }

    /**
     * 发送绑定验证码
     * @param phoneNumber 手机号
     * @param countryCode 国家码
     */
    public void sendAuthCode(String phoneNumber, String countryCode) {

        onScopeStart(
                userApi.getAuthCode(phoneNumber, countryCode, "1", new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String code) {
                        // The returned string is discarded; success is reported only as data true.
                        LiveDataResult<Boolean> result = new LiveDataResult<>();
                        result.setData(true);
                        authCodeResult.setValue(result);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LiveDataResult<Boolean> result = new LiveDataResult<>();
                        // A failure sets data false as well as the error, so observers can check
                        // either the flag or the error code.
                        result.setData(false);
                        result.setError(code, TextUtils.isEmpty(msg) ? "网络开了小差,连接失败~" : msg);
                        authCodeResult.setValue(result);
                    }

                }));

    }


}
