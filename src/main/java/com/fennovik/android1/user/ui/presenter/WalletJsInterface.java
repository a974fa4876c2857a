package com.fennovik.android1.user.ui.presenter;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.baselib.web.provider.WalletJsProvider;
import com.fennovik.android1.user.ui.account.activity.WalletWebActivity;

@Route(path = "/USER/WalletJsInterface")
public class WalletJsInterface implements WalletJsProvider {

    private WeakReference<WalletWebActivity> webActivityRef;

    @Override
    public void init(Context context) {
        // Only a WalletWebActivity is kept. For any other context the cast fails, the exception is
        // printed, and webActivityRef keeps its previous value, which is null at first.
        try {
            this.webActivityRef = new WeakReference<>((WalletWebActivity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachWebView(Context context, WebView webView) {
        init(context);
    }

    @Override
    public String getName() {
        return "KJPaymentJs";
    }

    // 可以使用JSAPI的网页里的JS函数
    @Override
    @JavascriptInterface
    public void showTitle(String title) {
        WalletWebActivity activity = this.webActivityRef != null ? this.webActivityRef.get() : null;
        // The call is ignored when no WalletWebActivity was attached or the activity is finishing.
        if(activity != null && !activity.isFinishing()){
            activity.setTitleText(title);
        }
    }
}
