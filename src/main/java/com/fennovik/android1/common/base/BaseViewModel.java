package com.fennovik.android1.common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.dialog.LoadingNewDialog;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.Scope;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import rxhttp.RxHttp;

/**
 * ViewModel of every screen: the requests it starts (onScopeStart) are disposed when it is cleared.
 */
public class BaseViewModel extends AndroidViewModel implements Scope {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private LifecycleOwner owner;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onScopeStart(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /** The screen whose lifecycle the view model's observers follow. */
    public void setOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    /**
     * The request builder the view model sends, with the app's common headers (token, uid, device)
     * as BaseHttpApi.getApi adds them.
     */
    protected <R> R getRxHttp(R rxHttp) {
        if (rxHttp instanceof RxHttp) {
            new BaseHttpApi().getApi((RxHttp) rxHttp);
        }
        return rxHttp;
    }

    /**
     * Asks url (GET, with params) for its data, parsed as cls, and posts it to liveData, or the
     * request's error.
     */
    protected <T> void getEntity(Map<String, Object> params, String url, LiveDataWrap<T> liveData, Class<T> cls) {
        onScopeStart(RxHttp.u(url).c(params).q(cls)
                .as(RxLife.e(this))
                .b(liveData::setSuccess, throwable -> {
                    ErrorInfo error = new ErrorInfo(throwable);
                    liveData.setError(error.getErrorCode(), error.getErrorMsg());
                }));
    }

    /** As getEntity, for a list of cls. */
    protected <T> void getEntityList(Map<String, Object> params, String url, LiveDataWrap<List<T>> liveData, Class<T> cls) {
        onScopeStart(RxHttp.u(url).c(params).r(cls)
                .as(RxLife.e(this))
                .b(liveData::setSuccess, throwable -> {
                    ErrorInfo error = new ErrorInfo(throwable);
                    liveData.setError(error.getErrorCode(), error.getErrorMsg());
                }));
    }

    /** As getEntity, for a list of cls handed to onSuccess, or the request's error to onError. */
    protected <T> void getEntityList(Map<String, Object> params, String url, Function1<List<T>, ?> onSuccess,
                                     Function1<rxhttp.wrapper.entity.ErrorInfo, ?> onError, Class<T> cls) {
        onScopeStart(RxHttp.u(url).c(params).r(cls)
                .as(RxLife.e(this))
                .b(onSuccess::invoke, throwable -> onError.invoke(new rxhttp.wrapper.entity.ErrorInfo(throwable))));
    }

    /** Sends params to url (JSON POST); the answer is not needed. */
    protected void post(Map<String, Object> params, String url) {
        onScopeStart(RxHttp.w(url).c(params).t()
                .as(RxLife.e(this))
                .b(result -> {
                }, throwable -> {
                }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    /**
     * A failed request: closes its loading dialog, posts the error to its LiveData and hands it to
     * its callback (each where given).
     */
    public static void onRequestFailed(LoadingNewDialog loadingDialog, Function1 callback, LiveDataWrap liveData, ErrorInfo errorInfo) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (liveData != null) {
            liveData.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        }
        if (callback != null) {
            callback.invoke(errorInfo);
        }
    }

    public static void onRequestError(LoadingNewDialog loadingDialog, Function1 callback, LiveDataWrap liveData, ErrorInfo errorInfo) {
        onRequestFailed(loadingDialog, callback, liveData, errorInfo);
    }
}
