/*
 * Lets the user pick or type an amount to exchange and shows this month's exchange limits. Six
 * fixed amounts sit in a three-column grid with the first preselected and copied into the input. A
 * cell tap or the all-balance button rewrites the input, and getInputMoney hands its text to
 * callers. A WalletVM obtained with the host activity supplies withdrawal info for the tip, and a
 * successful exchange posts KEY_WALLET_COUNT, clears the input and reloads that info; initVM must
 * set walletVM before bindEvent and initData use it.
 */
package com.fennovik.android1.user.ui.account.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.manager.CallbackWithStatus;
import com.fennovik.android1.manager.ChannelInfoManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.adapter.WalletMoneyExchangeTabAdapter;
import com.fennovik.android1.user.data.WalletMoneyList;
import com.fennovik.android1.user.data.WdInfoBean;
import com.fennovik.android1.user.ui.account.activity.OnlineServiceActivity;
import com.fennovik.android1.user.ui.account.activity.WalletActivity;
import com.fennovik.android1.user.ui.account.activity.vm.WalletVM;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletTabExchangeFragment extends BaseFragment {

    private RecyclerView moneyListView; //显示提现金额选择view
    private WalletMoneyExchangeTabAdapter moneyAdapter; //提现金额选择adapter
    private EditText inputMoneyEdit; //提现金额输入框
    private WalletVM walletVM; //钱包ViewModel
    private TextView exchangeTipView;

    /**
     * Builds a new list on each call, so the adapter's list and the one read in initView are
     * separate objects; only the first entry, "100", starts selected.
     */
    private List<WalletMoneyList> buildMoneyList() {
        List<WalletMoneyList> list = new ArrayList<>();
        list.add(new WalletMoneyList("100", true));
        list.add(new WalletMoneyList("200", false));
        list.add(new WalletMoneyList("300", false));
        list.add(new WalletMoneyList("400", false));
        list.add(new WalletMoneyList("500", false));
        list.add(new WalletMoneyList("600", false));
        return list;
    }

    /**
     * Copies the balance shown by WalletActivity into the input, truncated by the int cast, so
     * "123.75" becomes "123", then moves the cursor to the end; under any other host activity the
     * click does nothing.
     */
    private void onAllInputClick(View view) {
        if (getActivity() instanceof WalletActivity) {
            WalletActivity activity = (WalletActivity) getActivity();
            inputMoneyEdit.setText("" + (int) StringParser.toDouble(activity.getBalanceText()));
            inputMoneyEdit.setSelection(inputMoneyEdit.getText().toString().length());
        }
    }

    /**
     * Marks only the tapped cell, copies its amount into the input and clears every other cell;
     * the whole grid is redrawn because two cells change. Typing afterwards does not clear the
     * highlight.
     */
    private void onMoneyItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<WalletMoneyList> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setSelect(true);
                inputMoneyEdit.setText(list.get(i).getMoney());
            } else {
                list.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 客服
     */
    private void onServiceClick(View v) {
        // Opens the returned data as a web page only when it is non-empty and status is exactly 1;
        // a failure, a null or other status, or empty data falls back to OnlineServiceActivity.
        ChannelInfoManager.INSTANCE.requestChannelInfo(new CallbackWithStatus() {
            @Override
            public void onFailure(@Nullable Integer error, @Nullable String msg) {
                OnlineServiceActivity.Companion.start(getActivity());
            }

            @Override
            public void onSuccess(@Nullable String data, @Nullable Integer status) {
                if (!StringUtils.isEmpty(data) && status != null && status == 1) {
                    WebActivity.start(getContext(), data, AppUtils.getString(R.string.online_service_title), true, false, 1);
                } else {
                    OnlineServiceActivity.Companion.start(getActivity());
                }
            }
        });
    }

    public static WalletTabExchangeFragment newInstance() {
        WalletTabExchangeFragment wrap = new WalletTabExchangeFragment();
        Bundle args = new Bundle();
        wrap.setArguments(args);
        return wrap;
    }

    /**
     * Returns "0" before initView has found the input, otherwise the raw text, which may be empty
     * or not a number since nothing is checked here.
     */
    public String getInputMoney(){
        if(inputMoneyEdit == null){
            return "0";
        }else{
            return inputMoneyEdit.getText().toString();
        }
    }

    @Override
    protected void bindEvent() {
        // Formats two "used/total" pairs into the wallet_exchange_tip resource and renders it as
        // HTML; an exception inside the try leaves the tip's old text, and a failed result only
        // shows its error.
        walletVM.wdInfoResult.observe(this, new Observer<LiveDataResult<WdInfoBean>>() {
            @Override
            public void onChanged(LiveDataResult<WdInfoBean> result) {
                if (result.isSuccessed()) {
                    try {
                        // First pair: drawTimesMonth, a slash, then StringParser.add of
                        // drawTimesMonth and adWNum.
                        String lJ = result.getData().drawTimesMonth + "/" + StringParser.add(result.getData().drawTimesMonth, "" + result.getData().adWNum);
                        // Second pair: drawQuotaMonth and adWAmount, each passed through
                        // StringParser.divide by "100" with scale 0.
                        String edu = StringParser.divide(result.getData().drawQuotaMonth, "100", 0) + "/" + StringParser.divide(result.getData().adWAmount, "100", 0);
                        exchangeTipView.setText(Html.fromHtml(String.format(getResources().getString(R.string.wallet_exchange_tip), lJ, edu)));
                    } catch (Exception e) {

                    }
                } else {
                    ToastUtils.show(result.getErrorMsg());
                }
            }
        });

        walletVM.wdResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result.isSuccessed()) {
                    // WalletTabFragment observes this key and reloads its channels and amount
                    // info; the empty string is only a signal.
                    LiveEventBus.get("KEY_WALLET_COUNT", String.class).post(("")); //刷新余额
                    ToastUtils.show(result.getData());
                    inputMoneyEdit.setText("");
                    walletVM.loadWdInfo();
                } else {
                    // Falls back to a fixed message when the error text is null or empty.
                    ToastUtils.show(TextUtils.isEmpty(result.getErrorMsg()) ? "兑换失败" : result.getErrorMsg());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_tab_exchange;
    }

    @Override
    protected void initData() {
        walletVM.loadWdInfo(); //加载兑换信息
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Same getViewModelWithActivity call with the host activity as WalletTabFragment, so both
        // tabs observe the ViewModel obtained for that activity.
        walletVM = getViewModelWithActivity(WalletVM.class, getActivity());
    }

    @Override
    protected void initView() {
        moneyListView = (RecyclerView) findViewById(R.id.rv_wallet_money_list);
        inputMoneyEdit = (EditText) findViewById(R.id.cetInputMoney);
        View ivKefu = (ImageView) findViewById(R.id.ivKefu);
        exchangeTipView = (TextView) findViewById(R.id.tvExchangeTip); // 可用兑换额度提示
        findViewById(R.id.tvAllInput).setOnClickListener(this::onAllInputClick); //全部提现金额
        moneyAdapter = new WalletMoneyExchangeTabAdapter(buildMoneyList());
        moneyListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        moneyListView.setAdapter(moneyAdapter);
        moneyAdapter.setOnItemClickListener(this::onMoneyItemClick);
        // buildMoneyList is called again only to read its first amount, so the input starts at
        // "100", matching the preselected cell.
        inputMoneyEdit.setText(buildMoneyList().get(0).getMoney()); //兑换的默认金币
        ivKefu.setOnClickListener(this::onServiceClick);
    }
}
