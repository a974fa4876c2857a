package com.fennovik.android1.baselib.api;

import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.rxjava.task.RxAsyncTask;

/**
 * A task for RxJavaUtils.execute: run() builds the result off the main thread, and the result is
 * handed to the callback's onSuccess on the main thread.
 */
public abstract class ScopeRunnable<R> extends RxAsyncTask<ScopeCallback<R>, R> {

    public ScopeRunnable(ScopeCallback callback) {
        super(callback);
    }

    public abstract R run();

    @Override
    public R doInThread(ScopeCallback<R> data) {
        return run();
    }

    @Override
    public void doInUIThread(R data) {
        getInData().onSuccess(data);
    }
}
