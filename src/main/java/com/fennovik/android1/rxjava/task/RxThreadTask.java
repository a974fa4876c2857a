/*
 * Thread task with the result type fixed to Void and a data getter.
 */
package com.fennovik.android1.rxjava.task;

/**
 * RxJava 线程任务
 */
public abstract class RxThreadTask<T> implements IRxThreadTask<T, Void> {

    private T data;

    public T getData() {
        return data;
    }
}
