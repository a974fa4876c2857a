/*
 * Contract for the wallet pages' bridge object: it is attached to a WebView with its Context,
 * names itself and receives a title from the page.
 */
package com.fennovik.android1.baselib.web.provider;

import android.content.Context;
import android.webkit.WebView;

import com.fennovik.android1.baselib.web.interact.BaseJsInterfaceProvider;

/** JS interface of the wallet pages (id 206, "/USER/WalletJsInterface"). */
public interface WalletJsProvider extends BaseJsInterfaceProvider {

    void attachWebView(Context context, WebView webView);

    String getName();

    void showTitle(String title);
}
