/*
 * Task that is both the thread step and the UI step. It keeps the constructor's input and an
 * output slot, and its setters return this, typed as raw RxAsyncTask, for chaining.
 */
package com.fennovik.android1.rxjava.task;

/**
 * 异步线程任务<T 入参， R 结果>
 */
public abstract class RxAsyncTask<T, R> implements IRxThreadTask<T, R>, IRxUITask<R> {

    private T InData;
    private R OutData;

    public RxAsyncTask(T in) {
        InData = in;
    }

    public T getInData() {
        return InData;
    }

    public R getOutData() {
        return OutData;
    }

    public RxAsyncTask setInData(T inData) {
        InData = inData;
        return this;
    }

    public RxAsyncTask setOutData(R outData) {
        OutData = outData;
        return this;
    }

}
