/*
 * Contract for the bridge object the activity pages call. It is attached to a WebView with its
 * Context and exposes a name. It also offers token lookup, sharing, navigation into live details,
 * back-navigation control and saving Base64 images.
 */
package com.fennovik.android1.baselib.web.provider;

import android.content.Context;
import android.webkit.WebView;

import com.fennovik.android1.baselib.web.interact.BaseJsInterfaceProvider;

/** JS interface "android_Js" of the activity pages (id 207, "/LIVE/RegisterActivitiesJsInterface"). */
public interface RegisterActivitiesJsProvider extends BaseJsInterfaceProvider {

    void attach(Context context, WebView webView);

    String getName();

    String toGetAppToken();

    void toShareString(String message);

    void toLiveDetailsActivityOnChat(String url);

    void toLiveDetailsActivityOnLive(String url);

    void toCanWebGoBack(int code);

    void saveImageBase64(String strImage);
}
