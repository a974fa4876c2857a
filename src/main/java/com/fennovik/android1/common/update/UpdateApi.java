package com.fennovik.android1.common.update;

import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.rxjava.rxlife.RxLife;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * HTTP calls of this area; paths are relative to BaseHttpApi.getBaseUrl().
 */
public class UpdateApi extends BaseHttpApi {

    public static final String REQUEST_DOWNLOAD_URL_URL = "-support/app/update/request/download/url";

    public Disposable requestDownloadUrl(LifecycleCallback<String> callback) {
        return getApi(RxHttp.u(getBaseUrl() + REQUEST_DOWNLOAD_URL_URL))
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }
}
