package com.fennovik.android1.user.ui.account.fragment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.fennovik.android1.baselib.newWeb.BaseScrollWebFragment;

public class WalletWebFragment extends BaseScrollWebFragment {
    @Override
    protected void initView() {
        super.initView();
        getWebView().setOnKeyListener(null);
    }

    /**
     * 微信、支付宝的支付链接交给对应 App 打开，其余链接在当前页面加载
     */
    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {
        if (url == null) {
            return false;
        }
        try {
            if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                // With no app for the scheme startActivity throws; the catch shows a toast and
                // still returns true.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        } catch (Exception e) {
            if (url.startsWith("weixin://")) {
                showToastMsgLong("\u672a\u5b89\u88c5\u5fae\u4fe1");
            }
            if (url.startsWith("alipays://")) {
                showToastMsgLong("\u672a\u5b89\u88c5\u652f\u4ed8\u5b9d");
            }
            return true;
        }
        // Returning true after loadUrl keeps the WebView from handling the URL again.
        view.loadUrl(url);
        return true;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }
}
