/*
 * ViewModel for deleting an account: it requests a verification code, submits the deletion with
 * that code, and logs out. Results go into MutableLiveData fields holding LiveDataResult objects
 * built by hand. They are published with setValue, which LiveData allows only on the main thread.
 * logout does not wait for the server: local session state is cleared as soon as the request has
 * been started.
 */
package com.fennovik.android1.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.repository.FollowedRepository;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UserHttpApi;

public class UnregisterVM extends BaseViewModel {
    private UserHttpApi userHttpApi = new UserHttpApi();

    public MutableLiveData<LiveDataResult<String>> authCodeResult = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<String>> unregisterResult = new MutableLiveData<>();

    public UnregisterVM(@NonNull Application application) {
        super(application);
    }

    public void sendUnregisterAuthCode(String authToken, String zone) {
        // Sends "6" as the third getAuthCode argument, the same value that unregister passes with
        // the code.
        onScopeStart(userHttpApi.getAuthCode(authToken, zone, "6", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                authCodeResult.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                // A blank failure message falls back to the R.string.p_0 text.
                result.setError(errCode, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.p_0) : msg);
                authCodeResult.setValue(result);
            }
        }));
    }

    public void logout() {
        // The server logout is fired and its result ignored. The local logout below runs in the
        // same call without waiting for a reply.
        onScopeStart(userHttpApi.appLoginOut(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // 无论接口成功或失败，均执行本地登出逻辑，此处不做判断
            }

            @Override
            public void onFailed(int errCode, String msg) {
            }
        }));

        // A uid of 0 skips the clear. The uid is read before LoginManager.logout runs, and the
        // repository is cleared under its decimal text, e.g. 42 becomes "42".
        if (LoginManager.getUid2() != 0) {
            FollowedRepository.clear(LoginManager.getUid2() + "");
        }

        LoginManager.logout();
        // Other parts of the app learn of the logout through the "KEY_LogoutEvent" channel. The
        // event is posted after LoginManager.logout has returned.
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
    }

    public void unregister(String verifyCode) {
        onScopeStart(userHttpApi.unregister(verifyCode, "6", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                unregisterResult.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                // A blank failure message falls back to R.string.z_qf, a different text from the
                // R.string.p_0 used for the code request.
                result.setError(errCode, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.z_qf) : msg);
                unregisterResult.setValue(result);
            }
        }));
    }
}
