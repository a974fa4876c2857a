package com.fennovik.android1.rxjava;

import com.fennovik.android1.rxjava.task.RxUITask;

import io.reactivex.functions.Consumer;

/**
 * Main Consumer
 */
class RxUiTaskConsumer implements Consumer<RxUITask<Object>> {
    /**
     * Calls doInUIThread with the task's own data, on whichever thread delivers it.
     */
    @Override
    public void accept(RxUITask<Object> uiTask) throws Exception {
        uiTask.doInUIThread(uiTask.getData());
    }
}
