/*
 * Drives the recharge tab: it loads payment channels and a recharge description from a WalletVM
 * obtained with the host activity and shows the selected channel's preset amounts. The user picks
 * a preset or, on channels whose isCustomize is 1, types an amount, and the listeners keep
 * selectedChannel, selectedIndex, selectedMoney and isCustomInput in step with what is
 * highlighted. When paySwitchResult delivers true, submitRecharge validates the amount and asks
 * the ViewModel for an order. rechargeResult then opens a payment web page for most channels, or
 * hands WX_APP and ALIPAY_MOBILE to PayProvider with a WeChat or Alipay bean. A KEY_WALLET_COUNT
 * event from the exchange tab reloads the channels and amount info.
 */
package com.fennovik.android1.user.ui.account.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.common.api.H5UrlConstant;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.thirdparty.paysdk.AliPayBean;
import com.fennovik.android1.common.thirdparty.paysdk.PayBean;
import com.fennovik.android1.common.thirdparty.paysdk.PayListener;
import com.fennovik.android1.common.thirdparty.paysdk.PayProvider;
import com.fennovik.android1.common.thirdparty.paysdk.WechatPayBean;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.adapter.WalletMoneyTabAdapter;
import com.fennovik.android1.user.adapter.WalletTabAdapter;
import com.fennovik.android1.user.data.Amount;
import com.fennovik.android1.user.data.RechargeEntity;
import com.fennovik.android1.user.data.WalletMoneyList;
import com.fennovik.android1.user.data.WalletTabList;
import com.fennovik.android1.user.ui.account.activity.WalletWebActivity;
import com.fennovik.android1.user.ui.account.activity.vm.WalletVM;
import com.fennovik.android1.user.ui.tk.BallTkBuyActivity;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletTabFragment extends BaseFragment {

    private TextView payServiceView; //充值服务协议
    private RecyclerView channelListView; //支付渠道列表
    private TextView hintView; //充值说明
    private WalletVM walletVM;
    private WalletTabList selectedChannel; //当前选中的支付渠道
    private EditText inputMoneyEdit; //自定义金额输入框
    /**
     * Pay type of the last startPay call, 1 or 3; stays 0 until a native payment starts and tells
     * onDestroyView which provider to release.
     */
    private int payType;
    /**
     * Filled from the fragment arguments by getIntentData.
     */
    private long uid;
    private double mount;
    /**
     * The adapters are built over these lists, so the code changes the lists in place and then
     * notifies the adapter.
     */
    private List<WalletTabList> channelList = new ArrayList<>();
    private WalletTabAdapter channelAdapter = new WalletTabAdapter(channelList);
    private List<WalletMoneyList> moneyList = new ArrayList<>();
    private WalletMoneyTabAdapter moneyAdapter = new WalletMoneyTabAdapter(moneyList);
    /**
     * Amount that submitRecharge will send, as text; an empty string means nothing is selected or
     * typed.
     */
    private String selectedMoney = "";
    /**
     * Index in channelList of the highlighted channel; reset to 0 whenever channels reload.
     */
    private int selectedIndex = 0;
    private boolean isCustomInput = false; //是否为手动输入的金额

    /**
     * uid and mount travel in the arguments so getIntentData can read them back.
     */
    public static WalletTabFragment newInstance(long uid, double mount) {
        WalletTabFragment fragment = new WalletTabFragment();
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        args.putDouble("mount", mount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 根据当前选中的渠道刷新金额列表和输入框
     */
    private void refreshMoneyList() {
        // Needs selectedChannel to be set. The first preset becomes selectedMoney whatever select
        // flags the items carry; a channel without presets leaves it empty.
        moneyList.clear();
        List<WalletMoneyList> list = selectedChannel.replayMoneyList();
        if (list != null && selectedChannel.replayMoneyList().size() > 0) {
            moneyList.addAll(selectedChannel.replayMoneyList());
            selectedMoney = moneyList.get(0).getMoney();
        } else {
            selectedMoney = "";
        }
        moneyAdapter.notifyDataSetChanged();
        // The input is shown only when isCustomize is 1; the hint carries the channel's range, so
        // min 10 and max 5000 put "10-5000" inside it.
        inputMoneyEdit.setVisibility(selectedChannel.getIsCustomize() != 1 ? View.GONE : View.VISIBLE);
        int minAmount = selectedChannel.getMinAmount();
        int maxAmount = selectedChannel.getMaxAmount();
        inputMoneyEdit.setHint("\u8bf7\u8f93\u5165\u8d2d" + StringChartEncrypt.buy_ball + "\u94bb\u6570\u91cf\uff08" + minAmount
                + "-" + maxAmount + "\uff09");
        // Clearing fires the TextWatcher with empty text; parseInt throws there and is caught, so
        // selectedMoney keeps the first preset set above.
        inputMoneyEdit.setText("");
    }

    private String formatDescription(String description) {
        return description.replace("\u3002", "\u3002\n").replace("\n\n", "\n");
    }

    /**
     * Checks run in order and each failure shows a toast and returns: no channel, empty amount
     * (the invalid-amount message on custom channels, the empty message otherwise), an amount
     * equal to zero, then the range.
     */
    private void submitRecharge() {
        String money = selectedMoney;
        WalletTabList channel = selectedChannel;
        if (channel == null) {
            return;
        }
        if (channel.getIsCustomize() == 1 && TextUtils.isEmpty(money)) {
            ToastUtils.show(AppUtils.getString(R.string.wallet_amount_invalid));
            return;
        }
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show(AppUtils.getString(R.string.wallet_amount_empty));
            return;
        }
        if (Double.parseDouble(money) == 0.0) {
            ToastUtils.show(AppUtils.getString(R.string.wallet_amount_zero));
            return;
        }
        // Only typed amounts on custom channels are range-checked; with min 10 and max 500, typing
        // 600 is rejected while a preset is not checked at all.
        if (isCustomInput && selectedChannel.getIsCustomize() == 1
                && (Double.parseDouble(money) > selectedChannel.getMaxAmount() || Double.parseDouble(money) < selectedChannel.getMinAmount())) {
            ToastUtils.show(AppUtils.getString(R.string.wallet_amount_invalid));
            return;
        }
        if (selectedChannel != null && !TextUtils.isEmpty(selectedChannel.getChannelId())) {
            // The loading dialog stays up until the rechargeResult observer hides it.
            showDialogLoading(AppUtils.getString(R.string.wallet_loading));
            String source = StringChartEncrypt.user_buy_live_ball_money;
            // The amount is sent as StringParser.toInt of the text, and the same source string
            // fills both of the last two arguments.
            walletVM.recharge(selectedChannel.getChannelId(), StringParser.toInt(money), source, source);
            return;
        }
        ToastUtils.show(AppUtils.getString(R.string.wallet_channel_missing));
    }

    private void startPay(RechargeEntity entity) {
        PayBean bean;
        // WX_APP gets a WeChat bean built from the JSON in payParams; any other channel reaching
        // here gets an Alipay bean whose order info is payParams as received.
        if (selectedChannel.getChannelId().equals("WX_APP")) {
            WechatPayBean wechatBean = new WechatPayBean();
            bean = wechatBean;
            RechargeEntity.PayParamsBean params = null;
            try {
                // A JSON error is caught and a null payParams gives null, so both fall through to
                // an empty PayParamsBean and the bean gets whatever its getters return.
                params = new Gson().fromJson(entity.getPayParams(), new TypeToken<RechargeEntity.PayParamsBean>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (params == null) {
                params = new RechargeEntity.PayParamsBean();
            }
            wechatBean.setSign(params.getSign());
            wechatBean.setAppId(params.getAppId());
            wechatBean.setTimeStamp(params.getTimeStamp());
            wechatBean.setPartnerId(params.getPartnerId());
            wechatBean.setPackageValue("Sign=WXPay");
            wechatBean.setNonceStr(params.getNonceStr());
            wechatBean.setPrepayId(params.getPrepayId());
        } else {
            AliPayBean aliBean = new AliPayBean();
            bean = aliBean;
            aliBean.setOrderInfo(entity.getPayParams());
        }
        // 支付类型：1 微信，3 支付宝
        int type;
        if (selectedChannel.getChannelId().equals("WX_APP")) {
            type = 1;
        } else {
            type = 3;
        }
        // Stored so onDestroyView releases the same provider.
        payType = type;
        PayProvider.get(type).pay(getActivity(), bean, new PayListener() {
            @Override
            public void onFailure(int payType, int code, String msg) {
                // Code -110 on a WeChat payment shows a toast instead of the result page; any
                // other failure opens BallTkBuyActivity with the order id and false, success with
                // true. payType here is the listener's argument, not the field.
                if (code == -110 && payType == 1) {
                    showToastMsgShort("\u672a\u5b89\u88c5\u5fae\u4fe1");
                } else {
                    BallTkBuyActivity.start(getActivity(), entity.getPayOrderId(), false);
                }
            }

            @Override
            public void onSuccess(int payType) {
                BallTkBuyActivity.start(getActivity(), entity.getPayOrderId(), true);
            }
        });
    }

    @Override
    protected void bindEvent() {
        // The exchange tab posts this key after a successful exchange. Reloading resets the
        // selection to the first channel and clears the input; the balance is fetched again.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                walletVM.loadWalletList();
                walletVM.loadCurAmount();
            }
        });
        // Only a successful, non-empty list replaces the channels; a failure or empty list keeps
        // the previous channels and selection. The first channel is then selected and
        // refreshMoneyList rebuilds its amounts.
        walletVM.walletTabs.observe(this, new Observer<LiveDataResult<List<WalletTabList>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WalletTabList>> result) {
                if (result.isSuccessed() && result.getData() != null && result.getData().size() > 0) {
                    selectedIndex = 0;
                    channelList.clear();
                    channelList.addAll(result.getData());
                    selectedChannel = channelList.get(selectedIndex);
                    // The other channels keep whatever select flag came with the data.
                    channelList.get(selectedIndex).setSelect(true);
                    channelAdapter.setNewData(channelList);
                    refreshMoneyList();
                }
            }
        });
        walletVM.amountResult.observe(this, new Observer<LiveDataResult<Amount>>() {
            @Override
            public void onChanged(LiveDataResult<Amount> result) {
                // With a null description the hint is hidden first, then formatDescription throws
                // and the catch swallows it, so the old text stays.
                try {
                    if (result.isSuccessed()) {
                        hintView.setVisibility(TextUtils.isEmpty(result.getData().getDescription()) ? View.GONE : View.VISIBLE);
                        String description = formatDescription(result.getData().getDescription());
                        hintView.setText(description);
                    }
                } catch (Exception e) {
                }
            }
        });
        walletVM.rechargeResult.observe(this, new Observer<LiveDataResult<RechargeEntity>>() {
            @Override
            public void onChanged(LiveDataResult<RechargeEntity> result) {
                // Hidden before anything else because submitRecharge showed it for every request,
                // including ones that fail.
                hideDialogLoading();
                if (result.isSuccessed()) {
                    RechargeEntity entity = result.getData();
                    if (selectedChannel == null) {
                        return;
                    }
                    // Every channel except WX_APP and ALIPAY_MOBILE pays in a web page; the
                    // channel checked is whichever is selected when the response arrives.
                    if (!selectedChannel.getChannelId().equals("WX_APP")
                            && !selectedChannel.getChannelId().equals("ALIPAY_MOBILE")) {
                        if (result.getData() == null || result.getData().getData() == null) {
                            return;
                        }
                        String pay_url = result.getData().getData().getPay_url();
                        // The four KJ_ channels listed use getPay_url and all others getPayUrl;
                        // for example KJ_H5 opens pay_url.
                        String url = !selectedChannel.getChannelId().equals("KJ_H5")
                                && !selectedChannel.getChannelId().equals("KJ_ALIPAY_WAPH5")
                                && !selectedChannel.getChannelId().equals("KJ_WX_MINI")
                                && !selectedChannel.getChannelId().equals("KJ_KJZFXD")
                                ? result.getData().getData().getPayUrl() : pay_url;
                        // selectedMoney and the order id go along with the page URL.
                        WalletWebActivity.launch(getActivity(), url, selectedMoney, entity.getPayOrderId());
                    } else {
                        startPay(entity);
                    }
                } else {
                    String msg = result.getErrorMsg();
                    ToastUtils.show(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.wallet_recharge_failed) : msg);
                }
            }
        });
        moneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the cell that is already selected changes nothing.
                if (moneyList.get(position).isSelect()) {
                    return;
                }
                for (WalletMoneyList item : moneyList) {
                    item.setSelect(false);
                }
                if (moneyList.size() > position) {
                    moneyList.get(position).setSelect(true);
                    // selectedMoney is set before the input is cleared: the clear fires the
                    // TextWatcher, whose parseInt of empty text throws, so the preset amount is
                    // not overwritten.
                    isCustomInput = false;
                    selectedMoney = moneyList.get(position).getMoney();
                }
                inputMoneyEdit.setText("");
                inputMoneyEdit.clearFocus();
                adapter.notifyDataSetChanged();
            }
        });
        // Touching the input drops every preset selection and sets selectedMoney to the typed
        // text. Returning false lets the EditText still take focus and place the cursor.
        inputMoneyEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (moneyAdapter.getData().size() > 0) {
                    for (Object item : moneyAdapter.getData()) {
                        ((WalletMoneyList) item).setSelect(false);
                    }
                    moneyAdapter.notifyDataSetChanged();
                }
                selectedMoney = inputMoneyEdit.getText().toString();
                isCustomInput = true;
                return false;
            }
        });
        inputMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                String text = sequence.toString();
                try {
                    // With max 5000, typing "50001" is longer than "5000" and is cut back to
                    // "5000" with the cursor at the end; "6000" has the same length, so it stays
                    // and only the toast appears.
                    if (Integer.parseInt(sequence.toString()) > selectedChannel.getMaxAmount()) {
                        // 超出最大金额时去掉最后输入的字符
                        if (text.length() > String.valueOf(selectedChannel.getMaxAmount()).length()) {
                            String trimmed = text.subSequence(0, sequence.length() - 1).toString();
                            inputMoneyEdit.setText(trimmed);
                            inputMoneyEdit.setSelection(sequence.length() - 1);
                        }
                        ToastUtils.show(AppUtils.getString(R.string.wallet_amount_max) + selectedChannel.getMaxAmount());
                    }
                    // Runs after any trim, so selectedMoney follows the text now in the input;
                    // empty or non-integer text makes parseInt throw and skips this update.
                    selectedMoney = inputMoneyEdit.getText().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
        });
        walletVM.paySwitchResult.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> result) {
                // The order is submitted only when this result carries true.
                if (result.getData().booleanValue()) {
                    submitRecharge();
                } else {
                    ToastUtils.showRes(R.string.wallet_recharge_unavailable);
                }
            }
        });
        channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The previous channel is unmarked through selectedIndex before it moves; tapping
                // the same channel again still reruns refreshMoneyList and clears the input.
                channelList.get(selectedIndex).setSelect(false);
                selectedIndex = position;
                channelList.get(selectedIndex).setSelect(true);
                selectedChannel = channelList.get(selectedIndex);
                adapter.notifyDataSetChanged();
                refreshMoneyList();
            }
        });
        payServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the recharge agreement page from H5UrlConstant with a fixed title.
                WebActivity.open(mContext, H5UrlConstant.getRechargeAgreementUrl(),
                        "\u793a\u4f8b\u5e94\u7528\u5145\u503c\u670d\u52a1\u534f\u8bae", true, 0);
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Without arguments uid and mount stay 0; Bundle getters also give 0 for a missing key.
        if (getArguments() != null) {
            uid = getArguments().getLong("uid");
            mount = getArguments().getDouble("mount");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_tab;
    }

    @Override
    protected void initData() {
        walletVM.loadWalletList();
        walletVM.loadCurAmount();
    }

    @Override
    protected void initVM() {
        walletVM = getViewModelWithActivity(WalletVM.class, getActivity());
    }

    @Override
    protected void initView() {
        payServiceView = (TextView) findViewById(R.id.tv_pay_service);
        channelListView = (RecyclerView) findView(R.id.rv_wallet_list);
        channelListView.setAdapter(channelAdapter);
        hintView = (TextView) findViewById(R.id.tv_show_hint);
        ((RecyclerView) findViewById(R.id.rv_wallet_money_list)).setAdapter(moneyAdapter);
        inputMoneyEdit = (EditText) findViewById(R.id.cetInputMoney);
        // A placeholder until refreshMoneyList replaces it with the selected channel's range.
        inputMoneyEdit.setHint(StringChartEncrypt.user_wallet_money_hint);
    }

    /**
     * payType is 0 until a native payment has started; the null check covers a type with no
     * provider.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (PayProvider.get(payType) != null) {
            PayProvider.get(payType).onDestroy();
        }
    }
}
