package com.fennovik.android1.common.thirdparty.paysdk;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays an order through the payment app of its type: 1 WeChat (the WeChat OpenSDK), 3 Alipay.
 * The Alipay SDK is not part of this build, so an Alipay payment always answers unpaid.
 */
public abstract class PayProvider {
    /** The code a payment fails with when the WeChat app is not installed. */
    public static final int CODE_WX_NOT_INSTALLED = -110;
    public static final int CODE_UNAVAILABLE = -1;

    private static final PayProvider WECHAT = new PayProvider() {
        private IWXAPI api;

        @Override
        public void pay(Activity activity, PayBean bean, PayListener listener) {
            WechatPayBean wx = (WechatPayBean) bean;
            api = WXAPIFactory.createWXAPI(activity, wx.getAppId());
            if (!api.isWXAppInstalled()) {
                listener.onFailure(1, CODE_WX_NOT_INSTALLED, "未安装微信");
                return;
            }
            api.registerApp(wx.getAppId());
            PayReq req = new PayReq();
            req.appId = wx.getAppId();
            req.partnerId = wx.getPartnerId();
            req.prepayId = wx.getPrepayId();
            req.packageValue = wx.getPackageValue();
            req.nonceStr = wx.getNonceStr();
            req.timeStamp = wx.getTimeStamp();
            req.sign = wx.getSign();
            if (!api.sendReq(req)) {
                listener.onFailure(1, CODE_UNAVAILABLE, "微信支付失败");
            }
        }

        @Override
        public void onDestroy() {
            if (api != null) {
                api.detach();
                api = null;
            }
        }
    };

    private static final PayProvider ALIPAY = new PayProvider() {
        @Override
        public void pay(Activity activity, PayBean bean, PayListener listener) {
            listener.onFailure(3, CODE_UNAVAILABLE, "支付宝不可用");
        }

        @Override
        public void onDestroy() {
        }
    };

    public static PayProvider get(int type) {
        return type == 1 ? WECHAT : ALIPAY;
    }

    public abstract void pay(Activity activity, PayBean bean, PayListener listener);

    public abstract void onDestroy();
}
