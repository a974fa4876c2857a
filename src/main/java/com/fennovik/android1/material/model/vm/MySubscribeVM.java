/*
 * Loads one page of followed users at a time for LoadMoreVM. load builds an RxHttp request from
 * MaterialApi.URL_PROPHECY_FOCUS and the paging parameters from getParams, and parses the response
 * as FocusListBean. It subscribes on an io scheduler and observes on the main thread. Success goes
 * to the scope callback, and errors go to a MySubscribeErrorHandler built with this view model.
 * attentionAction follows or unfollows a user with the caller's callback.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.app.android1.information.http.InforMationHttpApi;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.fennovik.android1.material.model.entity.FocusListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

public class MySubscribeVM extends LoadMoreVM<FocusListBean.FocusBean> {

    private InforMationHttpApi inforMationHttpApi = new InforMationHttpApi();
    private MaterialApi api = new MaterialApi();

    public MySubscribeVM(@NonNull Application application) {
        super(application);
    }

    public void attentionAction(int userId, boolean isSub, ApiCallback callback) {
        if (isSub) {
            onScopeStart(inforMationHttpApi.cancelPostAttention(userId, callback));
        } else {
            onScopeStart(inforMationHttpApi.postAttention(userId, callback));
        }
    }

    @Override
    protected void load() {
        // The scope callback is captured once, so the success lambda reports to the callback that
        // belonged to this load.
        ApiCallback callback = getScopeCallback();
        onScopeStart(api.getApi(RxHttp.u(MaterialApi.URL_PROPHECY_FOCUS))
                .c(getParams())
                .q(FocusListBean.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), new MySubscribeErrorHandler(this)));
    }

    /**
     * Static and takes the view model explicitly; it forwards the ErrorInfo code and message to
     * the same scope callback that load uses for success.
     */
    public static void onLoadError(MySubscribeVM vm, ErrorInfo info) {
        vm.getScopeCallback().onFailed(info.getErrorCode(), info.getErrorMsg());
    }
}
