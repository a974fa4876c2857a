package com.fennovik.android1.rxjava;

import com.fennovik.android1.rxjava.task.RxIteratorTask;

import io.reactivex.functions.Function;

/**
 * Thread function
 */
class RxIteratorThreadFunction implements Function<Object, Object> {
    /**
     * task must be assigned before apply runs; doInThread's result is passed downstream.
     */
    RxIteratorTask task;

    @Override
    public Object apply(Object o) throws Exception {
        return task.doInThread(o);
    }
}
