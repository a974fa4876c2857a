/*
 * Supports bank-card binding: it loads the list of available banks, asks for a verification code
 * and submits the bind body. The bind result goes into a MutableLiveData of LiveDataResult, while
 * the bank list and the code reply use the setSuccess and setError methods of LiveDataWrap. Each
 * request handle is passed to onScopeStart.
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
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.data.WdAccountReqBody;

import java.util.List;

public class BindBankCardVM extends BaseViewModel {

    private UserHttpApi httpApi = new UserHttpApi();

    public LiveDataWrap<List<String>> bankCardList = new LiveDataWrap<>();

    public MutableLiveData<LiveDataResult<String>> bindResult = new MutableLiveData<>();

    public LiveDataWrap<String> authCodeResult = new LiveDataWrap<>();

    public BindBankCardVM(@NonNull Application application) {
        super(application);
    }

    //提交绑定请求
    public void bindBankCard(WdAccountReqBody body) {
        // Uses the same postWdAccountBind call as AliPayBindVM, so the contents of the body decide
        // what gets bound.
        this.onScopeStart(this.httpApi.postWdAccountBind(body, new ApiCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(msg);
                bindResult.setValue(result);
            }

            @Override
            public void onFailed(int i, String s) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setError(i, TextUtils.isEmpty(s) ? AppUtils.getString(R.string.request_failed) : s);
                bindResult.setValue(result);
            }
        }));
    }

    //加载银行列表
    public void loadBankCardList(int type) {
        onScopeStart(httpApi.getRankCardList(type, new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                // A null or empty bank list is sent to this callback's own onFailed with code -1
                // and the bank_list_empty text, so observers see an error instead of an empty
                // success.
                if (strings != null && !strings.isEmpty()) {
                    bankCardList.setSuccess(strings);
                } else {
                    onFailed(-1, AppUtils.getString(R.string.bank_list_empty));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A null or empty message falls back to the request_failed string.
                bankCardList.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.request_failed) : msg);
            }
        }));
    }

    public void sendAuthCode(String deviceId, String mobileNumber) {
        onScopeStart(httpApi.getAuthCode(deviceId, mobileNumber, "7", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                authCodeResult.setSuccess(data);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // Here the server message is passed on as given, with no fallback text, so it may
                // be empty or null.
                authCodeResult.setError(errorCode, message);
            }
        }));
    }

}
