package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;

/**
 * Stand-in for RxLife (RxJava 2, not served): converters for Observable.as(..) that give an
 * ObservableLife, whose subscription ends with the Scope or at the LifecycleOwner's ON_DESTROY.
 * e and d deliver on the main thread; a delivers on the upstream's thread.
 */
public final class RxLife {

    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> e(Scope scope) {
        return upstream -> new ObservableLife<>(upstream, scope, null, true);
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> d(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, null, owner, true);
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> a(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, null, owner, false);
    }
}
