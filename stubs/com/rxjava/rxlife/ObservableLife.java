package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * Stand-in for RxLife's ObservableLife (not served): subscribes to the upstream and disposes the
 * subscription when its Scope ends (the scope gets it through onScopeStart) or when its
 * LifecycleOwner reaches ON_DESTROY.
 */
public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final Scope scope;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, Scope scope, LifecycleOwner owner, boolean onMain) {
        this.upstream = onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream;
        this.scope = scope;
        this.owner = owner;
    }

    public Disposable a(Consumer<? super T> onNext) {
        return b(onNext, Functions.ON_ERROR_MISSING);
    }

    public Disposable b(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return bind(upstream.subscribe(onNext, onError));
    }

    /** subscribe(onNext, onError, onComplete), bound like b. */
    public Disposable c(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        return bind(upstream.subscribe(onNext, onError, onComplete));
    }

    private Disposable bind(Disposable disposable) {
        if (scope != null) {
            scope.onScopeStart(disposable);
        }
        if (owner != null) {
            Runnable bind = () -> {
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    disposable.dispose();
                    return;
                }
                owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            source.getLifecycle().removeObserver(this);
                            disposable.dispose();
                        }
                    }
                });
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                bind.run();
            } else {
                new Handler(Looper.getMainLooper()).post(bind);
            }
        }
        return disposable;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return b(onNext, onError);
    }
}
