package com.fennovik.android1.rxjava.task;

/**
 * RxJava UI线程任务接口， T 为任务结果
 */
public interface IRxUITask<T> {

    /**
     * Receives the result T that the task delivers on the UI thread.
     */
    void doInUIThread(T data);
}
