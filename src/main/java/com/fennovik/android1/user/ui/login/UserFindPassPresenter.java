/*
 * Holds the three network calls behind password recovery and publishes each outcome on its own
 * LiveDataWrap for the activity to observe. Each call starts through onScopeStart, and its
 * ApiCallback maps success to setSuccess and failure to setError with the error code and message.
 * resetPassword depends on LoginManager already holding the phone number and tk stored by the code
 * check.
 */
package com.fennovik.android1.user.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.user.data.UserHttpApi;

public class UserFindPassPresenter extends BaseViewModel {

    private UserHttpApi httpApi = new UserHttpApi();
    /**
     * One wrapper per request lets observers tell which step succeeded or failed.
     */
    public LiveDataWrap<String> authCodeResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> checkAuthCodeResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> resetPasswordResult = new LiveDataWrap<>();

    public UserFindPassPresenter(@NonNull Application application) {
        super(application);
    }


    /**
     * 验证码接口
     *
     * @param phone    手机号
     * @param authCode 验证码
     */
    public void checkAuthCode(String phone, String authCode, String areaNo) {
        onScopeStart(httpApi.checkAuthCode(phone, authCode, areaNo, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                checkAuthCodeResult.setSuccess(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                checkAuthCodeResult.setError(errCode, errMsg);
            }
        }));
    }


    /**
     * 重置密码
     *
     * @param pwd1 新的密码
     */
    public void resetPassword(String pwd1, String areaCode) {
        // The stored token is blanked before the request. A returned user's tk replaces the stored
        // one, and a null result skips that update but is still reported as success.
        LoginManager.setToken("");
        onScopeStart(httpApi.appFindPassword(LoginManager.getPhoneNum(), pwd1, areaCode, LoginManager.getTk(), new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                if (data != null) {
                    LoginManager.setTk(data.getTk());
                }
                resetPasswordResult.setSuccess(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                resetPasswordResult.setError(errCode, errMsg);
            }
        }));
    }

    /**
     * @param num 手机号码
     */
    public void sendAuthCode(String num, String areaCode) {
        // The literal "2" goes to getAuthCode on every send.
        onScopeStart(httpApi.getAuthCode(num, areaCode, "2", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                authCodeResult.setSuccess(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                authCodeResult.setError(errCode, errMsg);
            }
        }));
    }
}
