/*
 * Minimal JavaScript bridge that exposes the app version code and opens further pages in a
 * WebActivity; attachWebView only stores the context and ignores the WebView.
 */
package com.fennovik.android1.baselib.web.interact;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.web.WebActivity;

public class MainInteract implements BaseJsInterfaceProvider {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    public void attachWebView(Context context, WebView webView){
        init(context);
    }

    @JavascriptInterface
    public String getVersionCode(){
        long versionCode = AppUtils.getVersionCode();
        return String.valueOf(versionCode);
    }

    @JavascriptInterface
    public void startWebPage(String url,String title){
        try {
               // Passes the page's title through with 3 as the last argument; any error from
               // WebActivity.start is logged and does not reach the page.
               WebActivity.start(context, url, title, true,3);
           } catch (Exception e) {
               e.printStackTrace();
           }
    }

    public String getName() {
        return "MatchInteract";
    }
}
