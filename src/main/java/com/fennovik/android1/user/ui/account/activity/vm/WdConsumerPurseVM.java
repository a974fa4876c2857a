/*
 * ViewModel for withdrawing from the consumer purse. It loads the purse, requests a verification
 * code and submits a withdrawal. Each request writes its own LiveDataWrap field, and the three
 * share no state.
 */
package com.fennovik.android1.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.PurseData;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.data.WdData;

public class WdConsumerPurseVM extends BaseViewModel {
    private UserHttpApi userHttpApi = new UserHttpApi();

    public LiveDataWrap<Boolean> boolResult = new LiveDataWrap<>();
    public LiveDataWrap<PurseData> purseResult = new LiveDataWrap<>();
    public LiveDataWrap<WdData> wdResult = new LiveDataWrap<>();
    public LiveDataWrap<String> authCodeResult = new LiveDataWrap<>();

    public WdConsumerPurseVM(@NonNull Application application) {
        super(application);
    }

    public void loadConsumerPurse() {
        onScopeStart(userHttpApi.getConsumerPurseData(new ApiCallback<PurseData>() {
            @Override
            public void onSuccess(PurseData data) {
                // The purse is published even when null, unlike SendPwVM.checkPayPassword, which
                // turns a null purse into an error.
                purseResult.setSuccess(data);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                // A blank server message falls back to the R.string.p_0 text.
                purseResult.setError(errCode, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.p_0) : msg);
            }
        }));
    }

    public void submitWithdraw(int accountType, String accountNum, String mobile, String verifyCode, String capital) {
        onScopeStart(userHttpApi.wdData(accountType, accountNum, mobile, verifyCode, capital, new ApiCallback<WdData>() {
            @Override
            public void onSuccess(WdData data) {
                // A null WdData is turned into a failure with code -1 and the R.string.z_qh text,
                // so a published success carries data.
                if (data != null) {
                    wdResult.setSuccess(data);
                } else {
                    onFailed(-1, AppUtils.getString(R.string.z_qh));
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                // Server messages pass through unchanged here, so msg may be empty.
                wdResult.setError(errCode, msg);
            }
        }));
    }

    public void sendAuthCode(String authToken, String zone) {
        // "7" is passed as in SendPwVM.sendAuthCode, and the returned string is published
        // unchanged.
        onScopeStart(userHttpApi.getAuthCode(authToken, zone, "7", new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                authCodeResult.setSuccess(result);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                // Failure messages are not defaulted, so an empty msg reaches the observer as it
                // came.
                authCodeResult.setError(errCode, msg);
            }
        }));
    }
}
