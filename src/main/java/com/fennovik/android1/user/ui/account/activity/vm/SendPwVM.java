/*
 * ViewModel for the pay-password screen. Each public method starts one UserHttpApi request and
 * publishes its outcome into its own LiveDataWrap field, which the screen observes. The requests
 * share no state and need no set order. Some callbacks replace a blank server message with the
 * R.string.p_0 text and others pass it on unchanged.
 */
package com.fennovik.android1.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.mission.LineServiceData;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.PurseData;
import com.fennovik.android1.user.data.UserHttpApi;

public class SendPwVM extends BaseViewModel {

    public LiveDataWrap<Boolean> payPasswordResult = new LiveDataWrap<>();
    private UserHttpApi userHttpApi = new UserHttpApi();
    public LiveDataWrap<Boolean> hasPayPassword = new LiveDataWrap<>();
    public LiveDataWrap<LineServiceData> echatUrlResult = new LiveDataWrap<>();
    public LiveDataWrap<String> authCodeResult = new LiveDataWrap<>();

    public SendPwVM(@NonNull Application application) {
        super(application);
    }

    public void checkPayPassword() {
        // hasPayPassword becomes true only when the purse holds a non-empty password, and false
        // when it is null or empty. A null purse is reported as an error through onFailed with
        // code -1.
        onScopeStart(userHttpApi.getConsumerPurseData(new ApiCallback<PurseData>() {
            @Override
            public void onSuccess(PurseData data) {
                if (data != null) {
                    hasPayPassword.setSuccess(!TextUtils.isEmpty(data.getPassword()));
                } else {
                    onFailed(-1, AppUtils.getString(R.string.p_0));
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                // A null or empty server message is replaced by the R.string.p_0 text, so the
                // observer has something to show.
                hasPayPassword.setError(errCode, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.p_0) : msg);
            }
        }));
    }

    public void loadEchatUrl() {
        onScopeStart(userHttpApi.getEchatUrl(new ApiCallback<LineServiceData>() {
            @Override
            public void onSuccess(LineServiceData data) {
                if (data != null) {
                    echatUrlResult.setSuccess(data);
                } else {
                    // The empty message is swapped for the R.string.p_0 text inside onFailed, so a
                    // null body still yields a readable error.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                echatUrlResult.setError(errCode, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.p_0) : msg);
            }
        }));
    }

    public void setPayPassword(String password1, String password2) {
        onScopeStart(userHttpApi.setPayPassword(password1, password2, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The response string is discarded; observers learn only that the request
                // succeeded.
                payPasswordResult.setSuccess(Boolean.TRUE);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                payPasswordResult.setError(errCode, msg);
            }
        }));
    }

    public void sendAuthCode(String authToken, String zone) {
        // The third argument "7" is passed to getAuthCode as-is, the same value WdConsumerPurseVM
        // sends, while UnregisterVM sends "6". Failure messages are not defaulted here, so an
        // empty msg reaches the observer unchanged.
        onScopeStart(userHttpApi.getAuthCode(authToken, zone, "7", new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                authCodeResult.setSuccess(result);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                authCodeResult.setError(errCode, msg);
            }
        }));
    }
}
