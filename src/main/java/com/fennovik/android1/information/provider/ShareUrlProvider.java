/*
 * Requests a short share address for a page. It sends url and summary to the SHORT_URL path under
 * getBaseUrl(), then passes the parsed ShareUrlData, or the error's code and message, to the
 * callback.
 */
package com.fennovik.android1.information.provider;

import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.callback.OnUICallback;
import com.fennovik.android1.information.data.ShareUrlData;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * Asks the server for the short address a shared page goes out under.
 */
public class ShareUrlProvider extends BaseHttpApi {
    public static final String SHORT_URL = "-support/share/short/url";

    /**
     * The returned Disposable lets the caller cancel. No owner is passed, so nothing here stops
     * the request when a screen closes.
     */
    public Disposable requestShortUrl(String url, String summary, OnUICallback<ShareUrlData> callback) {
        return getApi(RxHttp.w(getBaseUrl() + SHORT_URL))
                .a("url", url)
                .a("summary", summary)
                .q(ShareUrlData.class)
                .subscribe(callback::onSuccess, throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }
}
