/*
 * UI task base that exposes its private data field through getData.
 */
package com.fennovik.android1.rxjava.task;

/**
 * RxJava Ui任务
 */
public abstract class RxUITask<T> implements IRxUITask<T> {

    private T data;

    public T getData() {
        return data;
    }
}
