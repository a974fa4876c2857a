package com.fennovik.android1.rxjava;

import com.fennovik.android1.rxjava.task.RxIteratorTask;

import io.reactivex.functions.Consumer;

/**
 * Main Consumer
 */
class RxIteratorUiConsumer implements Consumer<Object> {
    /**
     * task must be assigned before accept runs, or the call fails with a NullPointerException.
     */
    RxIteratorTask task;

    @Override
    public void accept(Object o) throws Exception {
        task.doInUIThread(o);
    }
}
