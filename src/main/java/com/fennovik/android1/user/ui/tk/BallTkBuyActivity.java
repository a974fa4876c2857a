/*
 * Shows the details of one top-up order whose id arrives in the launching Intent, and lets the
 * user pay for it or cancel it. initView finds the views and builds the support-contact line,
 * initData reads the extras and starts the queries through BallTkBuyVM, and bindEvent wires the
 * buttons and the LiveData observers that receive each reply. bindOrder renders an order and keeps
 * it in orderEntity, which the pay and cancel buttons read. Paying hands a WeChat or Alipay
 * payload built from that order to PayProvider, and a successful payment updates the page and
 * queries the order again. Both back paths post on "KEY_WALLET_COUNT" and return RESULT_OK.
 */
package com.fennovik.android1.user.ui.tk;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.data.ConfigData;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.dialog.CommonDialog;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.thirdparty.paysdk.AliPayBean;
import com.fennovik.android1.common.thirdparty.paysdk.PayBean;
import com.fennovik.android1.common.thirdparty.paysdk.PayListener;
import com.fennovik.android1.common.thirdparty.paysdk.PayProvider;
import com.fennovik.android1.common.thirdparty.paysdk.WechatPayBean;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.manager.CallbackWithStatus;
import com.fennovik.android1.manager.ChannelInfoManager;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.BallTkStatus;
import com.fennovik.android1.user.data.OrderCloseEntity;
import com.fennovik.android1.user.data.OrderEntity;
import com.fennovik.android1.user.data.OrderPayParamsEntity;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.data.WalletRecordDetail;
import com.fennovik.android1.user.ui.account.activity.OnlineServiceActivity;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class BallTkBuyActivity extends BaseRefreshActivity {

    private CommonTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;

    // 顶部金额
    private ImageView logoImage;
    private TextView typeNameText;
    private TextView changeAmountText;
    private TextView payStatusText;

    // 订单详情
    private TextView payMethodText;
    private TextView createTimeText;
    private TextView orderNumText;


    private LinearLayout orderActionLayout;
    private TextView cancelOrderText;
    private TextView payOrderText;
    private TextView walletQqText;
    /**
     * Order id from the "payOrderId" extra; used by the first query, by pull-to-refresh and by the
     * error-page retry.
     */
    private String payOrderId;
    /**
     * Assigned in initVM; initData, bindEvent and refreshData all dereference it.
     */
    BallTkBuyVM viewModel;
    private String contactQqHint = "点击获取客服QQ";

    /**
     * Last order handed to bindOrder; null until the first successful query, so until then the pay
     * and cancel actions do nothing.
     */
    private OrderEntity orderEntity = null;

    /**
     * Read from the "isPayingOrder" extra; when true, initData also asks for the paying-order
     * status.
     */
    private boolean isPayingOrder = false;
    private UserHttpApi httpApi = new UserHttpApi();

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_4w;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void refreshData() {
        viewModel.queryOrder(payOrderId);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> {
            onTitleBarAction(v, action, extra);
        });

        // 取消订单
        cancelOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                showCancelConfirm();
            }
        });

        // 去支付
        payOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();

                // startPay reads the channel and pay parameters from the bound order, so a tap
                // before the first successful query is ignored.
                if (orderEntity != null) {
                    OrderEntity.ResultBean resultBean = orderEntity.getResult();
                    if (resultBean != null) {
                        startPay(resultBean);
                    }
                }

            }
        });

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows loading again before retrying; the orderLiveData observer hides it whether
                // the query succeeds or fails.
                showPageLoading();
                viewModel.queryOrder(payOrderId);
            }
        });

        // 账户交易记录
        viewModel.walletRecordLiveData.observe(BallTkBuyActivity.this, new LiveDataObserver<WalletRecordDetail>() {
            @Override
            public void onSuccess(WalletRecordDetail record) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });

        // 查询账户充值详情
        viewModel.orderLiveData.observe(BallTkBuyActivity.this, new LiveDataObserver<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity orderEntity) {
                hidePageLoading();
                finishRefresh();

                // A null body counts as an empty page, not an error; an error reply shows the
                // error page, whose retry listener queries again.
                if (orderEntity != null) {
                    bindOrder(orderEntity);
                } else {
                    showPageEmpty("");
                }

            }

            @Override
            public void onError(int code, String msg) {
                hidePageLoading();
                finishRefresh();
                showPageError("");
            }
        });

        // 关闭订单
        viewModel.cancelLiveData.observe(BallTkBuyActivity.this, new LiveDataObserver<OrderCloseEntity>() {
            @Override
            public void onSuccess(OrderCloseEntity orderCloseEntity) {
                // The loading dialog was opened in showCancelConfirm before closeOrder, and every
                // branch here closes it. Only retCode "SUCCESS" counts as closed; otherwise the
                // server's retMsg is shown, or the default text when retMsg is empty.
                hideDialogLoading();
                if (orderCloseEntity != null) {
                    if ("SUCCESS".equals(orderCloseEntity.getRetCode())) {
                        showCancelSuccess();
                    } else {
                        String hint = "取消失败";
                        if (!TextUtils.isEmpty(orderCloseEntity.getRetMsg())) {
                            hint = orderCloseEntity.getRetMsg();
                        }

                        ToastUtils.show(hint);
                    }
                } else {
                    ToastUtils.show("取消失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideDialogLoading();

                ToastUtils.show(msg);
            }
        });

        viewModel.payingOrderLiveData.observe(BallTkBuyActivity.this, new LiveDataObserver<OrderCloseEntity>() {
            @Override
            public void onSuccess(OrderCloseEntity orderCloseEntity) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });

        viewModel.contractQqLiveData.observe(BallTkBuyActivity.this, new LiveDataObserver<List<ConfigData>>() {
            @Override
            public void onSuccess(List<ConfigData> configDataList) {
                // fetchContractQq posts only non-empty lists, so index 0 exists here; the first
                // entry's value is cached under "WALLET_CONNECT_QQ" only when it is not empty.
                if (configDataList != null && configDataList.get(0) != null && !TextUtils.isEmpty(configDataList.get(0).value)) {
                    SpUtil.putString("WALLET_CONNECT_QQ", configDataList.get(0).value);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Changes only the local views after a successful close; the order is not queried again, so
     * orderEntity still holds the earlier status.
     */
    private void showCancelSuccess() {
        payStatusText.setText("交易关闭");
        orderActionLayout.setVisibility(View.GONE);
        ToastUtils.show("取消成功");
    }

    private void openOnlineService() {
        // If the channel info comes back empty, or the request fails, the built-in online service
        // screen opens; otherwise the returned string goes to WebActivity with the title from
        // R.string.z_hb.
        ChannelInfoManager.INSTANCE.requestChannelInfo(new CallbackWithStatus() {
            @Override
            public void onSuccess(@Nullable String data, @Nullable Integer successCount) {
                if (StringUtils.isEmpty(data)) {
                    OnlineServiceActivity.Companion.start(getContext());
                } else {
                    WebActivity.start(
                            getContext(),
                            data,
                            AppUtils.getString(R.string.z_hb),
                            true,
                            false,
                            1
                    );
                }
            }

            @Override
            public void onFailure(@Nullable Integer failCount, @Nullable String errMsg) {
                OnlineServiceActivity.Companion.start(getContext());
            }
        });
    }

    /**
     * Maps the order's channel id to a display name; any other code, null included, gives an empty
     * string.
     */
    private String getPayChannelName(String code) {
        if ("WX_APP".equals(code)) {
            return "微信支付";
        } else if ("ALIPAY_MOBILE".equals(code)) {
            return "支付宝支付";
        }
        return "";
    }

    private void onTitleBarAction(View view, int type, String content) {
        // Action type 2 leaves the page the same way onBackPressed does: it posts an empty string
        // on "KEY_WALLET_COUNT" so observers of that key are notified, then returns RESULT_OK.
        if (type == 2) {
            LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * orderId becomes the "payOrderId" extra and isPayingOrder the flag that initData reads back.
     */
    public static void start(Context context, String orderId, boolean isPayingOrder) {
        Intent intent = new Intent(context, BallTkBuyActivity.class);
        intent.putExtra("payOrderId", orderId);
        intent.putExtra("isPayingOrder", isPayingOrder);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            payOrderId = intent.getStringExtra("payOrderId");
            isPayingOrder = intent.getBooleanExtra("isPayingOrder", false);

            // With no Intent, no order is queried; the support QQ fetch below runs either way.
            showPageLoading();

            viewModel.queryOrder(payOrderId);
            // The paying-order reply lands on payingOrderLiveData.
            if (isPayingOrder) {
                viewModel.queryPayingOrder(payOrderId);
            }
        }

        viewModel.fetchContractQq();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(BallTkBuyVM.class);
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);

        // Pull-to-refresh is on and load-more is off, since the page shows a single order.
        initRefreshLayout();
        setEnableRefresh(true);
        setEnableLoadMore(false);

        logoImage = (ImageView) findViewById(R.id.ivTkLogo);
        typeNameText = (TextView) findViewById(R.id.tvTypeName);
        changeAmountText = (TextView) findViewById(R.id.tvChangeAmount);
        payStatusText = (TextView) findViewById(R.id.tvPayStatus);

        payMethodText = (TextView) findViewById(R.id.tvPayMethod);
        createTimeText = (TextView) findViewById(R.id.tvCreateTime);
        orderNumText = (TextView) findViewById(R.id.tvOrderNum);
        orderActionLayout = (LinearLayout) findViewById(R.id.llOrderAction);
        cancelOrderText = (TextView) findViewById(R.id.tvCancelOrder);
        payOrderText = (TextView) findViewById(R.id.tvPayOrder);
        walletQqText = (TextView) findViewById(R.id.tv_wallet_qq);

        // Builds the help line from an icon, a plain sentence and a theme-coloured "在线客服" link
        // that calls openOnlineService.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int imgRes = R.drawable.e_m5;
        Drawable qqImgDrawable = ContextCompat.getDrawable(BallTkBuyActivity.this, imgRes);
        // 图片宽高
        int qqWH = (int) getResources().getDimension(R.dimen.dp_14);

        // The image span draws the drawable within these bounds, so the icon shows as a dp_14
        // square.
        qqImgDrawable.setBounds(0, 0, qqWH, qqWH);  //设置图片宽高

        SpannableString qqSpannableString = TextTinter.imageSpan(" ", qqImgDrawable);
        spannableStringBuilder.append(qqSpannableString);

        spannableStringBuilder.append("充值有问题，请联系");
        int color = SkinCompatResources.c(getContext(), R.color.color_theme_color);
        SpannableString qqSpan = TextTinter.colorSpan("在线客服", color);

        qqSpan.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                openOnlineService();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // ClickableSpan's default drawing uses the link colour with an underline; this
                // resets the colour to the theme colour and removes the underline.
                super.updateDrawState(ds);

                if (ds != null) {
                    ds.setColor(color);   //设置颜色
                    ds.setUnderlineText(false); //设置下划线
                }
            }
        }, 0, qqSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(qqSpan);

        walletQqText.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        walletQqText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onBackPressed() {
        // Same exit as title bar action 2.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");
        setResult(RESULT_OK);
        finish();
    }

    private void bindOrder(OrderEntity orderEntity) {
        // Stored before rendering, so pay, cancel and onPaySuccess act on the latest order even
        // when its result is null.
        this.orderEntity = orderEntity;
        OrderEntity.ResultBean resultBean = orderEntity.getResult();
        if (resultBean != null) {

            // When there is no logo URL, the skin's version of R.drawable.t_7r is shown, the same
            // drawable that serves as the load placeholder.
            if (!TextUtils.isEmpty(resultBean.getQpLogo()))
                ImgLoadUtil.loadImageWithPlaceholder(mContext, resultBean.getQpLogo(), logoImage, R.drawable.t_7r);
            else {
                SkinCompatResources.h();
                logoImage.setImageDrawable(SkinCompatResources.g(getContext(), R.drawable.t_7r));
            }

            typeNameText.setText(resultBean.getBody());

            // The amount is in hundredths: "1250" parses to 1250.0 and is formatted from 12.5. A
            // value above zero gets a "+" prefix; any other value, zero included, gets a "-"
            // prefix.
            double doubleAmount = StringParser.parseDouble(resultBean.getAmount());
            String amountString = StringUtils.formatNumber(String.valueOf(doubleAmount/ 100.0));
            if (doubleAmount > 0) {
                changeAmountText.setText("+" + amountString);
            } else {
                changeAmountText.setText("-" + amountString);
            }


            // The status string is parsed to an int and mapped to a BallTkStatus, whose text is
            // shown.
            BallTkStatus ballTkStatusEnum = BallTkStatus.getStatus(StringParser.parseInt(resultBean.getStatus()));
            payStatusText.setText(ballTkStatusEnum.getText());

            String channelId = resultBean.getChannelId();
            payMethodText.setText(getPayChannelName(channelId));

            // createTime is parsed as a long and formatted as "yyyy-MM-dd HH:mm:ss".
            String createTime = TimeUtil.formatTime(StringParser.parseLong(resultBean.getCreateTime()), "yyyy-MM-dd HH:mm:ss");
            createTimeText.setText(createTime);
            orderNumText.setText(resultBean.getPayOrderId());

            // WX_APP orders show the pay/cancel row at status 0 and ALIPAY_MOBILE orders at status
            // 1; any other channel leaves the row's visibility as it was.
            if ("WX_APP".equals(channelId)) {
                // 微信支付
                orderActionLayout.setVisibility(ballTkStatusEnum.getStatus() == 0 ? View.VISIBLE : View.GONE);
            } else if ("ALIPAY_MOBILE".equals(channelId)) {
                orderActionLayout.setVisibility(1 == ballTkStatusEnum.getStatus() ? View.VISIBLE : View.GONE);
            }

        }
    }

    /**
     * Builds a PayBean from the order's param1 and starts the matching PayProvider, type 1 for
     * WX_APP and 3 for ALIPAY_MOBILE.
     */
    private void startPay(OrderEntity.ResultBean resultBean) {
        String payChannelId = resultBean.getChannelId();

        PayBean payBean = null;
        int payType;
        // WX_APP needs a non-empty param1 holding JSON with a payParams object, whose fields are
        // copied into a WechatPayBean. With an empty param1, control falls to the final else.
        if ("WX_APP".equals(payChannelId) && !TextUtils.isEmpty(resultBean.getParam1())) {
            // 微信支付
            payType = 1;
            String payParam = resultBean.getParam1();
            Gson gson = new Gson();
            OrderPayParamsEntity paramsEntity = gson.fromJson(payParam, OrderPayParamsEntity.class);
            if (paramsEntity != null && paramsEntity.getPayParams() != null) {
                OrderPayParamsEntity.PayParamsBean payParamsBean = paramsEntity.getPayParams();
                WechatPayBean wechatPayBean = new WechatPayBean();

                wechatPayBean.setSign(payParamsBean.getSign());
                wechatPayBean.setAppId(payParamsBean.getAppId());
                wechatPayBean.setTimeStamp(payParamsBean.getTimeStamp());
                wechatPayBean.setPartnerId(payParamsBean.getPartnerId());
                wechatPayBean.setPackageValue(payParamsBean.getPackageValue());
                wechatPayBean.setNonceStr(payParamsBean.getNonceStr());
                wechatPayBean.setPrepayId(payParamsBean.getPrepayId());

                payBean = wechatPayBean;
            }
        } else if ("ALIPAY_MOBILE".equals(payChannelId)) {
            // 支付宝
            payType = 3;
            AliPayBean aliPayBean = new AliPayBean();
            // For Alipay, param1 is passed on unchanged as the order info string.
            aliPayBean.setOrderInfo(resultBean.getParam1());

            payBean = aliPayBean;
        } else {
            // An unknown channel, or WX_APP without param1, leaves payBean null, so the check
            // below shows the error toast and nothing is paid.
            payType = 1;
        }

        if (payBean == null) {
            showToastMsgShort("支付渠道出错,请联系客服~");
            return;
        }
        // On failure the user sees no error; instead a dialog asks whether the payment already
        // went through, and confirming closes the page. On success, onPaySuccess updates the page.
        PayProvider.get(payType).pay(this, payBean, new PayListener() {

            @Override
            public void onFailure(int payType, int code, String message) {
                showPaySuccessConfirm();
            }

            @Override
            public void onSuccess(int payType) {
                onPaySuccess();
            }
        });
    }

    private void showCancelConfirm() {
        CommonDialog commonDialog = new CommonDialog(this, "", "是否确定取消订单？");
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }

                // Cancels with the id from the loaded order, not the launching extra; the reply is
                // handled by the cancelLiveData observer.
                if (orderEntity != null) {
                    OrderEntity.ResultBean resultBean = orderEntity.getResult();
                    if (resultBean != null) {
                        String payOrderId = resultBean.getPayOrderId();
                        showDialogLoading();
                        viewModel.closeOrder(payOrderId);
                    }
                }
            }
        });
        commonDialog.show();
        commonDialog.setSureText("确定");


    }

    private void showPaySuccessConfirm() {
        CommonDialog commonDialog = new CommonDialog(this, "确认支付", "如果已支付成功，请点击“已完成支付”");
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }

                // Confirming closes the page directly, without the "KEY_WALLET_COUNT" post or the
                // RESULT_OK that the back paths send.
                finish();
            }
        });
        commonDialog.show();
        commonDialog.setSureText("已完成支付");
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    private void onPaySuccess() {
        // Marks the page as paid at once, notifies "KEY_WALLET_COUNT", then queries both the
        // paying order and the order, so bindOrder replaces this text with the server's status.
        payStatusText.setText("交易成功");

        orderActionLayout.setVisibility(View.GONE);

        LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");

        if (orderEntity != null) {
            OrderEntity.ResultBean resultBean = orderEntity.getResult();

            if (resultBean != null) {
                String orderId = resultBean.getPayOrderId();
                viewModel.queryPayingOrder(orderId);
                viewModel.queryOrder(orderId);

            }
        }
    }

    static class ContactQqSpan extends ClickableSpan{
        int color;
        BallTkBuyActivity activity;
        @Override
        public void onClick(@NonNull View widget) {
            activity.viewModel.fetchContractQq();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);

            if (ds != null) {
                ds.setColor(color);   //设置颜色
                ds.setUnderlineText(false); //设置下划线
            }
        }
    }
}
