package com.fennovik.android1.rxjava.task;

/**
 * RxJava 线程任务接口，T 为任务入参， R为任务结果
 */
public interface IRxThreadTask<T, R> {

    /**
     * Takes the input T and returns the result R that the task computes.
     */
    R doInThread(T data);
}
