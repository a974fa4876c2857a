package com.fennovik.android1.rxjava;

import com.fennovik.android1.rxjava.exception.RxException;
import com.fennovik.android1.rxjava.exception.RxExceptionHandler;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer that hands each item to onResult and an error, as an RxException, to onFailure.
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(RxExceptionHandler.handle(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onResult(T t);

    public abstract void onFailure(RxException e);
}
