/*
 * Callback that takes one argument and returns nothing.
 */
package com.fennovik.android1.common.callback;

public interface Action1<T> {

    /**
     * 一个普通的一个参数的回调方法
     */
    void call(T t);
}
