/*
 * Callback that takes two separately typed arguments and returns nothing.
 */
package com.fennovik.android1.common.callback;

public interface Action2<T, K> {
    void call(T t, K k);
}
