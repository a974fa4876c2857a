/*
 * Runs a listener's work on the SchedulersUtils background scheduler and delivers its result to a
 * second listener on the Android main thread. execute returns the Disposable so the caller can
 * stop delivery. ListenerSource is a reusable source that emits in the same way but lets listener
 * exceptions through.
 */
package com.fennovik.android1.common.baserx;

import android.annotation.SuppressLint;

import capture.utils.SchedulersUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RxScheduler {
    /**
     * The private constructor allows only static use.
     */
    private RxScheduler() {
    }

    /**
     * A null mainListener throws NullPointerException when execute is called, because the bound
     * method reference is evaluated at once; a null subListener only completes empty.
     */
    @SuppressLint("CheckResult")
    public static <T> Disposable execute(OnRxSubListener<T> subListener, OnRxMainListener<T> mainListener) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                if (emitter != null) {
                    // A NullPointerException from the listener is swallowed, so the stream
                    // completes with no value; any other exception goes to the error consumer,
                    // which prints the stack trace.
                    try {
                        if (subListener != null && subListener.onSubThread() != null)
                            emitter.onNext(subListener.onSubThread());
                    } catch (NullPointerException e) {
                    }
                    // Completing without onNext means mainListener is not called for a null
                    // result.
                    emitter.onComplete();
                }
            }

        }).subscribeOn(SchedulersUtils.background())
                // 指定 下游 在主线程
                .observeOn(AndroidSchedulers.mainThread())
                // 对事件序列的每一项应用函数
                .subscribe(mainListener::onMainThread, Throwable::printStackTrace);
    }

    /**
     * Calls the listener once per subscription and emits its result, when not null, as returned.
     */
    static class ListenerSource implements ObservableOnSubscribe<Object> {
        final OnRxSubListener listener;

        ListenerSource(OnRxSubListener listener) {
            this.listener = listener;
        }

        @Override
        public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
            // A NullPointerException from the listener is not caught here; ObservableCreate turns
            // it into onError for the subscriber.
            if (emitter != null) {
                if (listener != null) {
                    Object result = listener.onSubThread();
                    if (result != null)
                        emitter.onNext(result);
                }
                emitter.onComplete();
            }
        }
    }
}
