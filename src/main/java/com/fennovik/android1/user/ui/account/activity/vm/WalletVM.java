/*
 * ViewModel for the wallet screens. Each public method starts one UserHttpApi request and
 * publishes a LiveDataResult into its own field, so the screen observes balance, recharge
 * visibility, wallet tabs, withdrawal info, withdrawal and recharge outcomes separately. The calls
 * share no state and can run in any order. Only withdraw reads the logged-in user, and only
 * loadPaySwitch also writes to SpUtil. Some callbacks use setValue, which LiveData allows only on
 * the main thread, and others use postValue, which may be called from any thread.
 */
package com.fennovik.android1.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.Amount;
import com.fennovik.android1.user.data.RechargeEntity;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.data.WalletTabList;
import com.fennovik.android1.user.data.WdInfoBean;

import java.util.ArrayList;
import java.util.List;

public class WalletVM extends BaseViewModel {
    private UserHttpApi httpApi = new UserHttpApi();

    public MutableLiveData<LiveDataResult<RechargeEntity>> rechargeResult = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<Amount>> amountResult = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<Boolean>> paySwitchResult = new MutableLiveData<>();

    public LiveDataWrap<List<WalletTabList>> walletTabs = new LiveDataWrap<>();

    // 提现信息
    public MutableLiveData<LiveDataResult<WdInfoBean>> wdInfoResult = new MutableLiveData<>();

    // 发起提现
    public MutableLiveData<LiveDataResult<String>> wdResult = new MutableLiveData<>();

    public WalletVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取当前余额
     */
    public void loadCurAmount() {
        // Only a non-null balance is published. A null body or a failure leaves amountResult
        // unchanged, so observers keep their last value.
        onScopeStart(httpApi.getCurAmount(new ApiCallback<Amount>() {
            @Override
            public void onSuccess(Amount data) {
                if (data != null) {
                    LiveDataResult<Amount> result = new LiveDataResult<>();
                    result.setData(data);
                    amountResult.setValue(result);
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {

            }
        }));
    }

    /**
     * 是否显示充值
     */
    public void loadPaySwitch() {
        onScopeStart(httpApi.getPaySwichInfo(new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                LiveDataResult<Boolean> result = new LiveDataResult<>();
                result.setData(data);

                // The switch is stored under "SP_ShowRecharge" before it is posted, so code
                // reading that key sees the same value the observer gets.
                SpUtil.putBoolean("SP_ShowRecharge", data);

                paySwitchResult.postValue(result);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                // 失败时视为不显示充值
                LiveDataResult<Boolean> result = new LiveDataResult<>();
                result.setData(Boolean.FALSE);

                // The stored flag is overwritten with false as well, replacing any earlier true.
                SpUtil.putBoolean("SP_ShowRecharge", false);

                paySwitchResult.postValue(result);
            }
        }));
    }

    public void loadWalletList() {
        onScopeStart(httpApi.getWalletList(new ApiCallback<List<WalletTabList>>() {
            @Override
            public void onSuccess(List<WalletTabList> walletTabLists) {
                // A null or empty list is turned into a failure with code -1 and the R.string.z_qy
                // text.
                if (walletTabLists == null || walletTabLists.size() <= 0) {
                    onFailed(-1, AppUtils.getString(R.string.z_qy));
                } else {
                    LiveDataResult<List<WalletTabList>> result = new LiveDataResult<>();

                    // 只保留 openClient 中包含 "1" 的项
                    List<WalletTabList> tabList = new ArrayList<>();
                    for (WalletTabList bean : walletTabLists) {
                        // contains is a substring test: an openClient of "1,2" or "11" is kept and
                        // "2,3" is dropped. If every entry is dropped, the empty list is still
                        // published as a success.
                        if (bean.getOpenClient().contains("1")) {
                            tabList.add(bean);
                        }
                    }

                    result.setSuccessed(true);
                    result.setData(tabList);
                    walletTabs.setValue(result);
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<List<WalletTabList>> result = new LiveDataResult<>();
                result.setSuccessed(false);
                result.setError(errCode, msg);
                walletTabs.setValue(result);
            }
        }));
    }

    public void withdraw(String amount) {
        // Without a logged-in user the method returns and publishes nothing, because the request
        // needs the user's nick name.
        if (LoginManager.getUserInfo() == null) {
            return;
        }
        // getWd takes the callback first, then the amount and the nick name read from
        // LoginManager.
        onScopeStart(httpApi.getWd(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                wdResult.postValue(result);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setSuccessed(false);
                result.setError(errCode, msg);
                wdResult.setValue(result);
            }
        }, amount, LoginManager.getUserInfo().getNickName()));
    }

    /**
     * 充值
     */
    public void recharge(String amount, final int payType, String vip, String diamond) {
        // payType is final so the anonymous callback can read it when tagging each result.
        onScopeStart(httpApi.recharge(amount, payType, vip, diamond, new ApiCallback<RechargeEntity>() {
            @Override
            public void onSuccess(RechargeEntity rechargeEntity) {
                // There are three outcomes, each tagged with payType so the observer knows which
                // payment type the result belongs to. A retCode of "SUCCESS" publishes the entity.
                // Any other retCode publishes an error with the server's retMsg. A null entity
                // publishes code -1 with the R.string.z_qn text.
                if (rechargeEntity != null) {
                    if ("SUCCESS".equals(rechargeEntity.getRetCode())) {
                        LiveDataResult<RechargeEntity> result = new LiveDataResult<>();
                        result.setTag(payType);
                        result.setData(rechargeEntity);
                        rechargeResult.setValue(result);
                    } else {
                        LiveDataResult<RechargeEntity> result = new LiveDataResult<>();
                        // Integer.MIN_VALUE marks a rejection reported through retCode, distinct
                        // from the -1 used for a null body.
                        result.setError(Integer.MIN_VALUE, rechargeEntity.getRetMsg());
                        result.setTag(payType);
                        rechargeResult.setValue(result);
                    }
                } else {
                    LiveDataResult<RechargeEntity> result = new LiveDataResult<>();
                    result.setError(-1, AppUtils.getString(R.string.z_qn));
                    result.setTag(payType);
                    rechargeResult.setValue(result);
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<RechargeEntity> result = new LiveDataResult<>();
                result.setError(errCode, msg);
                // Request failures are tagged with payType too, so every recharge result carries
                // the type it was started with.
                result.setTag(payType);
                rechargeResult.setValue(result);
            }
        }));
    }

    public void loadWdInfo() {
        onScopeStart(httpApi.queryWdInfo(new ApiCallback<WdInfoBean>() {
            @Override
            public void onSuccess(WdInfoBean data) {
                LiveDataResult<WdInfoBean> result = new LiveDataResult<>();
                // The info is posted even when null, so observers must handle a null WdInfoBean on
                // success.
                result.setData(data);
                wdInfoResult.postValue(result);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<WdInfoBean> result = new LiveDataResult<>();
                result.setSuccessed(false);
                result.setError(errCode, msg);
                wdInfoResult.setValue(result);
            }
        }));
    }
}
