package com.fennovik.android1.circle.model.api;

import com.fennovik.android1.circle.model.entity.CircleHotItemBean;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.rxjava.rxlife.RxLife;
import io.reactivex.disposables.Disposable;
import java.util.List;
import rxhttp.RxHttp;

/**
 * HTTP calls of this area; paths are relative to BaseHttpApi.getBaseUrl().
 */
public class CircleApi extends BaseHttpApi {

    public static final String GET_HOT_CIRCLES_URL = "-news/app/circle/hot/circles";

    public Disposable getHotCircles(ScopeCallback<List<CircleHotItemBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_HOT_CIRCLES_URL))
                .r(CircleHotItemBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }
}
