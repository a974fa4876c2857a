/*
 * Factory helpers for the schedulers and transformers used by SchedulerTransformer. A null
 * executor falls back to SchedulersUtils.io() for io work and to Schedulers.single() otherwise,
 * while a non-null one is wrapped with Schedulers.from.
 */
package com.fennovik.android1.rxjava;

import capture.utils.SchedulersUtils;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

public final class RxSchedulerUtils {
    /**
     * Starts null and is read once by each SchedulerTransformer constructor, so later changes
     * don't affect transformers that already exist.
     */
    private static Executor executor;

    private RxSchedulerUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return new SchedulerTransformer<>(SchedulerType._IO_MAIN);
    }

    public static <T> FlowableTransformer<T, T> singleMainTransformer() {
        return new SchedulerTransformer<>(SchedulerType._SINGLE_MAIN);
    }

    public static Executor getExecutor() {
        return executor;
    }

    public static Scheduler ioScheduler(Executor executor) {
        return executor != null ? Schedulers.from(executor)
            : SchedulersUtils.io();
    }

    /**
     * Always Schedulers.single(), ignoring the stored executor.
     */
    public static Scheduler singleScheduler() {
        return scheduler(null);
    }

    public static Scheduler scheduler(Executor executor) {
        return executor != null ? Schedulers.from(executor)
            : Schedulers.single();
    }
}
