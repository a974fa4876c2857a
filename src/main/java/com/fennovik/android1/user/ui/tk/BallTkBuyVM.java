/*
 * Holds one LiveDataWrap per server request of the order page. Each public method starts one
 * UserHttpApi call, registers it with onScopeStart, and turns the callback into setSuccess or
 * setError on its LiveDataWrap, which BallTkBuyActivity observes. No method returns data directly.
 */
package com.fennovik.android1.user.ui.tk;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.ConfigData;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.user.data.OrderCloseEntity;
import com.fennovik.android1.user.data.OrderEntity;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.data.WalletRecordDetail;

import java.util.List;

public class BallTkBuyVM extends BaseViewModel {

    public LiveDataWrap<WalletRecordDetail> walletRecordLiveData = new LiveDataWrap<>();

    public LiveDataWrap<OrderEntity> orderLiveData = new LiveDataWrap<>();

    public LiveDataWrap<OrderCloseEntity> cancelLiveData = new LiveDataWrap<>();

    public LiveDataWrap<OrderCloseEntity> payingOrderLiveData = new LiveDataWrap<>();

    public LiveDataWrap<List<ConfigData>> contractQqLiveData = new LiveDataWrap<>();

    private UserHttpApi httpApi = new UserHttpApi();

    public BallTkBuyVM(@NonNull Application application) {
        super(application);
    }

    /**
     * When the server gives no error text, a failed close gets a default network message, so the
     * activity's error toast has text to show.
     */
    public void closeOrder(String orderId) {
        onScopeStart(httpApi.closeOrder(orderId, new ApiCallback<OrderCloseEntity>() {
            @Override
            public void onSuccess(OrderCloseEntity data) {
                cancelLiveData.setSuccess(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                cancelLiveData.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常，请稍后再试" : errorMsg);
            }
        }));
    }

    public void fetchContractQq() {
        int type = 3;
        onScopeStart(httpApi.getContractQq(type, new ApiCallback<List<ConfigData>>() {
            @Override
            public void onSuccess(List<ConfigData> data) {
                // Only non-empty lists are posted, so observers can read element 0. A null or
                // empty list, and any failure, post nothing.
                if (data != null && data.size() != 0) {
                    contractQqLiveData.setSuccess(data);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        }));
    }

    /**
     * The reply goes to payingOrderLiveData; as in closeOrder, empty error text is replaced by the
     * default message.
     */
    public void queryPayingOrder(String payOrderId) {
        onScopeStart(httpApi.payingOrder(payOrderId, new ApiCallback<OrderCloseEntity>() {
            @Override
            public void onSuccess(OrderCloseEntity data) {
                payingOrderLiveData.setSuccess(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                payingOrderLiveData.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常，请稍后再试" : errorMsg);
            }
        }));
    }

    public void queryOrder(String payOrderId) {
        onScopeStart(httpApi.queryOrder(payOrderId, new ApiCallback<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity data) {
                orderLiveData.setSuccess(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Unlike the other calls, errorMsg is passed on unchanged and may be empty; the
                // activity's observer does not read it and shows the error page.
                orderLiveData.setError(errorCode, errorMsg);
            }

        }));
    }

    static class WalletRecordCallback implements ApiCallback<WalletRecordDetail>{
        BallTkBuyVM viewModel;
        @Override
        public void onSuccess(WalletRecordDetail data) {
            viewModel.walletRecordLiveData.setSuccess(data);
        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {
            viewModel.walletRecordLiveData.setError(errorCode, errorMsg);
        }
    }
}
