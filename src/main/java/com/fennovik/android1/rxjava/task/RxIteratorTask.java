package com.fennovik.android1.rxjava.task;

/**
 * RxJava线程结果 T 、R 为 子线程 任务结果 、 UI线程任务
 */
public abstract class RxIteratorTask<T, R> implements IRxThreadTask<T, R>, IRxUITask<R> {

}
