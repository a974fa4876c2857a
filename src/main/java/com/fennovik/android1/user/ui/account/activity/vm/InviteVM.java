/*
 * Supplies account data in two ways: as the request behind the ItemTemplateVM base class, and as a
 * one-off load that turns the withdrawn amount into display text in amountResult.
 */
package com.fennovik.android1.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.common.base.template.ItemTemplateVM;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.user.data.InviteBean;
import com.fennovik.android1.user.data.UserHttpApi;

import io.reactivex.disposables.Disposable;

public class InviteVM extends ItemTemplateVM<InviteBean> {
    private UserHttpApi httpApi = new UserHttpApi();

    public MutableLiveData<LiveDataResult<String>> amountResult = new MutableLiveData<>();

    public InviteVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Gives the base class the account request and its Disposable; the callback comes from the
     * caller.
     */
    @Override
    public Disposable request(ApiCallback<InviteBean> apiCallback) {
        return this.httpApi.getAccount(apiCallback);
    }

    //加载账户金额
    public void loadAmount() {
        // A failure publishes nothing, so amountResult keeps its last value.
        onScopeStart(httpApi.getAccount(new ApiCallback<InviteBean>() {
            @Override
            public void onSuccess(InviteBean inviteBean) {
                if (null != inviteBean) {
                    try {
                        LiveDataResult<String> result = new LiveDataResult<>();
                        // Integer division by 100 drops the remainder, so 2599 becomes 25, the
                        // same as the label in WdRecordActivity.
                        result.setData((inviteBean.getAlreadyMoney() / 100) + "");
                        amountResult.setValue(result);
                    } catch (Exception e) {
                        // Any exception thrown while reading or dividing the amount is printed,
                        // and nothing is published.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int i, String s) {

            }
        }));
    }
}
