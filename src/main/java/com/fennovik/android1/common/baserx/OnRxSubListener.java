/*
 * Supplies a value and may throw; RxScheduler calls it on a background scheduler and emits a
 * non-null result.
 */
package com.fennovik.android1.common.baserx;

public interface OnRxSubListener<T> {
    /**
     * 子线程执行
     */
    T onSubThread() throws Exception;
}
