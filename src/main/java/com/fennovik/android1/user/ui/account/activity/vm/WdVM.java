/*
 * ViewModel that gathers four facts for a withdrawal screen. They are whether withdrawal accounts
 * of type 1 and of type 2 exist, whether the user holds a qualifying identity, and the purse data.
 * Each check runs its own request and writes a separate LiveDataWrap, so they can be started
 * together and finish in any order.
 */
package com.fennovik.android1.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.PurseData;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.data.WdAccount;

import java.util.List;

public class WdVM extends BaseViewModel {

    private UserHttpApi userHttpApi = new UserHttpApi();

    public LiveDataWrap<PurseData> purseResult = new LiveDataWrap<>();

    public LiveDataWrap<Boolean> hasWdAccountType1 = new LiveDataWrap<>();

    public LiveDataWrap<Boolean> hasWdAccountType2 = new LiveDataWrap<>();

    public LiveDataWrap<Boolean> identityVerified = new LiveDataWrap<>();

    public WdVM(@NonNull Application application) {
        super(application);
    }

    public void checkWdAccountType1() {
        // A list with at least one entry gives true, and a null or empty list gives false.
        // checkWdAccountType2 differs only in passing 2 and writing hasWdAccountType2.
        onScopeStart(userHttpApi.getWdAccountList(1, new ApiCallback<List<WdAccount>>() {
            @Override
            public void onSuccess(List<WdAccount> data) {
                boolean has = data != null && !data.isEmpty();
                hasWdAccountType1.setSuccess(has);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                hasWdAccountType1.setError(errCode, msg);
            }
        }));
    }

    public void checkWdAccountType2() {
        onScopeStart(userHttpApi.getWdAccountList(2, new ApiCallback<List<WdAccount>>() {
            @Override
            public void onSuccess(List<WdAccount> data) {
                boolean has = data != null && !data.isEmpty();
                hasWdAccountType2.setSuccess(has);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                hasWdAccountType2.setError(errCode, msg);
            }
        }));
    }

    public void checkIdentity() {
        // The uid is read from LoginManager when the request is built, not when the answer
        // arrives.
        onScopeStart(userHttpApi.getUserIdentity(LoginManager.getUid2(), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                // The user qualifies when any one of three holds: getIsProphecyAuthor() equals 1,
                // isAuthor(), or isAnchor(). For example, a value of 0 with isAnchor() true still
                // passes, and a null info fails.
                boolean identify = data != null && (data.getIsProphecyAuthor() == 1 || data.isAuthor() || data.isAnchor());
                if (identify) {
                    identityVerified.setSuccess(Boolean.TRUE);
                } else {
                    // A non-qualifying user goes through onFailed, which ignores the code and
                    // message.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                // Failure is published as a success holding FALSE. Observers never see an error
                // state here and cannot tell a request failure from a non-qualifying user.
                identityVerified.setSuccess(Boolean.FALSE);
            }
        }));
    }

    public void loadConsumerPurse() {
        onScopeStart(userHttpApi.getConsumerPurseData(new ApiCallback<PurseData>() {
            @Override
            public void onSuccess(PurseData data) {
                purseResult.setSuccess(data);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                // A blank server message falls back to the R.string.p_0 text, the same rule as in
                // WdConsumerPurseVM.
                purseResult.setError(errCode, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.p_0) : msg);
            }
        }));
    }
}
