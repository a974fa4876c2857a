package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

/**
 * Stand-in for RxLife's Scope (not served): something that lives for a while (a view model) and
 * takes the subscriptions to dispose when it ends.
 */
public interface Scope {
    void onScopeStart(Disposable disposable);
}
