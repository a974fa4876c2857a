package com.fennovik.android1.rxjava;

import com.fennovik.android1.rxjava.task.RxThreadTask;

import io.reactivex.functions.Consumer;

/**
 * Thread Consumer
 */
class RxThreadTaskConsumerAlt implements Consumer<RxThreadTask<Object>> {
    /**
     * Calls doInThread with the task's data and ignores its return value.
     */
    @Override
    public void accept(RxThreadTask<Object> task) throws Exception {
        task.doInThread(task.getData());
    }
}
