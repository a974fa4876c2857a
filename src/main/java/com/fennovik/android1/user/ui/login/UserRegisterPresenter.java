/*
 * Issues registration-related HTTP requests through one UserHttpApi and publishes each outcome
 * into its own LiveDataWrap, so a screen can observe user info, a registration token, a finished
 * registration and an auth code independently. Each public method builds an ApiCallback whose
 * success branch calls setSuccess and whose failure branch calls setError on the matching wrapper,
 * and passes whatever the API call returns to onScopeStart. The code enforces no order between
 * these calls.
 */
package com.fennovik.android1.user.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.data.UserTk;

public class UserRegisterPresenter extends BaseViewModel {
    private UserHttpApi userHttpApi;
    /**
     * Each wrapper is written only by the callback of one method below, so an observer never sees
     * another request's result in it.
     */
    public LiveDataWrap<String> authCodeData;
    public LiveDataWrap<UserTk> registerTkData;
    public LiveDataWrap<UserInfo> registerDoneData;
    public LiveDataWrap<UserInfo> userInfoData;

    public UserRegisterPresenter(@NonNull Application application) {
        super(application);
        userHttpApi = new UserHttpApi();
        authCodeData = new LiveDataWrap<>();
        registerTkData = new LiveDataWrap<>();
        registerDoneData = new LiveDataWrap<>();
        userInfoData = new LiveDataWrap<>();
    }

    public void fetchUserInfo() {
        onScopeStart(userHttpApi.getUserInfo(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                userInfoData.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                userInfoData.setError(code, msg);
            }
        }));
    }


    /**
     * Publishes a UserTk to registerTkData; phone, verificationCode and customerId go to the API
     * unchanged.
     */
    public void requestRegisterTk(String phone, String verificationCode, String customerId) {
        onScopeStart(userHttpApi.appRegisterTk(phone, verificationCode, customerId, new ApiCallback<UserTk>() {
            @Override
            public void onSuccess(UserTk data) {
                registerTkData.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                registerTkData.setError(code, msg);
            }
        }));
    }

    /**
     * Sends adminNo along with the same three values as requestRegisterTk, and reports the
     * resulting UserInfo through registerDoneData, not userInfoData.
     */
    public void submitRegister(String phone, String verificationCode, String adminNo, String customerId) {
        onScopeStart(userHttpApi.appRegistDone(phone, verificationCode, adminNo, customerId, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                registerDoneData.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                registerDoneData.setError(code, msg);
            }
        }));
    }

    public void sendAuthCode(String phoneNumber, String type) {
        // The third argument is fixed to "1" for every call; only phoneNumber and type vary
        // between callers.
        onScopeStart(userHttpApi.getAuthCode(phoneNumber, type, "1", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                authCodeData.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                authCodeData.setError(code, msg);
            }
        }));
    }

}
