/*
 * Receives one non-null value; RxScheduler.execute hands each emitted result to it on the Android
 * main thread.
 */
package com.fennovik.android1.common.baserx;

import androidx.annotation.NonNull;

public interface OnRxMainListener<T> {
    /**
     * 主线程执行
     */
    void onMainThread(@NonNull T t);
}
