/*
 * FlowableOnSubscribe base holding one task object for subclasses to read through getTask during
 * subscribe.
 */
package com.fennovik.android1.rxjava;

import io.reactivex.FlowableOnSubscribe;

public abstract class RxTaskOnSubscribe<T> implements FlowableOnSubscribe<T> {
    private T task;

    public RxTaskOnSubscribe(T task) {
        this.task = task;
    }

    public T getTask() {
        return task;
    }
}
