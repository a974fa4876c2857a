/*
 * Registers Java objects on a WebView so page JavaScript can call them, choosing which objects by
 * integer id. injectJsInterfaces walks the given id array; if that is empty it uses the single
 * default id, and if that is -1 it uses the common interface. In addJsInterface each id maps to
 * one object, built directly or looked up through ARouter by path, which is attached to the
 * context and WebView and then added under its own getName(). Ids that map to nothing are skipped.
 */
package com.fennovik.android1.baselib.newWeb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.baselib.web.interact.CommonJsInterface;
import com.fennovik.android1.baselib.web.interact.MainInteract;
import com.fennovik.android1.baselib.web.provider.AnchorApplyJsProvider;
import com.fennovik.android1.baselib.web.provider.RegisterActivitiesJsProvider;
import com.fennovik.android1.baselib.web.provider.WalletJsProvider;

/**
 * WebView JS接口管理类
 */
public class WebViewJsManager {
    
    private final WebView webView;
    private final Context context;
    /**
     * Recognised ids are 201, 204, 205, 206 and 207, and they are registered in array order. Any
     * other value adds nothing.
     */
    private final int[] jsInterfaceIds;
    /**
     * -1 means there is no default, which leads to the common interface.
     */
    private final int defaultInterfaceId;
    
    public WebViewJsManager(WebView webView, Context context, int[] jsInterfaceIds, int defaultInterfaceId) {
        this.webView = webView;
        this.context = context;
        this.jsInterfaceIds = jsInterfaceIds;
        this.defaultInterfaceId = defaultInterfaceId;
    }
    
    /**
     * 添加通用JS接口
     */
    private void addCommonJsInterface() {
        CommonJsInterface commonJsInterface = new CommonJsInterface();
        // The context also serves as lifecycle owner only when it implements LifecycleOwner.
        // Otherwise null is passed.
        commonJsInterface.attachWithLifecycle(context, webView, context instanceof LifecycleOwner ? (LifecycleOwner) context : null);
        webView.addJavascriptInterface(commonJsInterface, commonJsInterface.getName());
    }
    
    /**
     * 根据ID添加对应的JS接口
     */
    @SuppressLint("JavascriptInterface")
    private void addJsInterface(int aId) {
        switch (aId) {
            case 201:
                addCommonJsInterface();
                break;
            case 205:
                MainInteract mainInteract = new MainInteract();
                mainInteract.attachWebView(context, webView);
                webView.addJavascriptInterface(mainInteract, mainInteract.getName());
                break;
            case 206:
                // The object comes from the ARouter route path and is cast to the wallet type. A
                // failed lookup or a wrong type throws here or on the next call, and the exception
                // ends in injectJsInterfaces' catch.
                WalletJsProvider wallet = (WalletJsProvider) ARouter.getInstance().build("/USER/WalletJsInterface").navigation();
                wallet.attachWebView(context, webView);
                webView.addJavascriptInterface(wallet, wallet.getName());
                break;
            case 204:
                AnchorApplyJsProvider anchor = (AnchorApplyJsProvider) ARouter.getInstance()
                        .build("/LIVE/AnchorApplyJsInterface").navigation();
                anchor.attachWebView(context, webView);
                webView.addJavascriptInterface(anchor, anchor.getName());
                break;
            case 207:
                RegisterActivitiesJsProvider registerActivities = (RegisterActivitiesJsProvider) ARouter.getInstance()
                        .build("/LIVE/RegisterActivitiesJsInterface").navigation();
                // This provider is attached through attach rather than attachWebView.
                registerActivities.attach(context, webView);
                webView.addJavascriptInterface(registerActivities, registerActivities.getName());
                break;
            default:
                break;
        }
    }
    
    /**
     * 注入JS接口
     */
    @SuppressLint("AddJavascriptInterface")
    public void injectJsInterfaces() {
        try {
            if (jsInterfaceIds != null && jsInterfaceIds.length > 0) {
                // Each id has its own try, so one failing interface does not stop the rest: with
                // ids {201, 206}, the common interface is still added even when the wallet lookup
                // fails.
                for (int id : jsInterfaceIds) {
                    try {
                        addJsInterface(id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (defaultInterfaceId != -1) {
                addJsInterface(defaultInterfaceId);
            } else {
                addCommonJsInterface();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
