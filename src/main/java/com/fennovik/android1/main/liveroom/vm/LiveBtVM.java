/*
 * Handles BT requests for a live room: submitting a bet, loading the balance and loading BT info.
 * Each request publishes a hand-built LiveDataResult to its own LiveDataWrap. All three share one
 * pattern: a null success payload is turned into onFailed(-1, ""), and an empty failure message is
 * replaced by one default text. As a result, observers never see a null payload marked as success,
 * and never see an empty error text.
 */
package com.fennovik.android1.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.entity.BtBalance;
import com.fennovik.android1.baselib.data.live.data.entity.BtInfo;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.List;

public class LiveBtVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();

    public LiveDataWrap<BtBalance> balanceLiveData = new LiveDataWrap<>();
    /**
     * Bet submissions report here, apart from balanceLiveData, so a plain balance load and a bet
     * result can be observed separately.
     */
    public LiveDataWrap<BtBalance> balanceResultLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<BtInfo>> btInfoLiveData = new LiveDataWrap<>();

    public LiveBtVM(@NonNull Application application) {
        super(application);
    }

    public void queryBtBalance(String recoid,int btOption,int btCount){
        // Sends the chosen option and count for the record id through submitBtBet; the returned
        // balance goes to balanceResultLiveData, not to balanceLiveData.
        api.submitBtBet(recoid, btOption, btCount, new ScopeCallback<BtBalance>(this) {
            @Override
            public void onSuccess(BtBalance btBalance) {
                if (btBalance == null) {
                    // Reuses the failure path, so a null body shows the default error text with
                    // code -1.
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<BtBalance> btBalanceResult = new LiveDataResult<>();
                btBalanceResult.setData(btBalance);
                btBalanceResult.setSuccessed(true);
                balanceResultLiveData.setValue(btBalanceResult);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                LiveDataResult<BtBalance> btBalanceResult = new LiveDataResult<>();
                // For example, code 500 with an empty message publishes code 500 and the default
                // text; a non-empty message is kept as it is.
                btBalanceResult.setError(errorCode, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                balanceResultLiveData.setValue(btBalanceResult);
            }
        });
    }

    public void loadBtBalance() {
        // Uses the same null and empty-message handling as queryBtBalance, but the results land in
        // balanceLiveData.
        api.getBtBalance(new ScopeCallback<BtBalance>(this) {
            @Override
            public void onSuccess(BtBalance btBalance) {
                if (btBalance == null) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<BtBalance> btBalanceResult = new LiveDataResult<>();
                btBalanceResult.setData(btBalance);
                btBalanceResult.setSuccessed(true);
                balanceLiveData.setValue(btBalanceResult);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                LiveDataResult<BtBalance> btBalanceResult = new LiveDataResult<>();
                btBalanceResult.setError(errorCode, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                balanceLiveData.setValue(btBalanceResult);
            }
        });
    }

    public void loadBtInfos(String roomId, String rocordId) {
        api.getBtInfos(roomId, rocordId, new ScopeCallback<List<BtInfo>>(this) {
            @Override
            public void onFailed(int errorCode, String message) {
                LiveDataResult<List<BtInfo>> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                btInfoLiveData.setValue(result);
            }

            @Override
            public void onSuccess(List<BtInfo> btInfos) {
                // Only null counts as a failure; an empty list is published as a success.
                if (btInfos == null) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<BtInfo>> result = new LiveDataResult<>();
                result.setData(btInfos);
                result.setSuccessed(true);
                btInfoLiveData.setValue(result);
            }
        });
    }


}
