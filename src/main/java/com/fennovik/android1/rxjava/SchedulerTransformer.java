/*
 * Applies one of the SchedulerType thread-switching setups to an Observable or a Flowable, and
 * both apply methods map each type the same way. The type and the executor are fixed at
 * construction; the no-argument constructor uses _IO_MAIN, and the shorter constructors take the
 * executor RxSchedulerUtils holds at that moment.
 */
package com.fennovik.android1.rxjava;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.Executor;

import org.reactivestreams.Publisher;

public class SchedulerTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T> {

    private SchedulerType schedulerType;
    private Executor executor;

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // Switching on a null schedulerType throws NullPointerException; default returns the
        // stream unchanged for a type that has no case.
        switch (schedulerType) {
            case _MAIN:
                // Only the observe side moves, so subscription stays on the caller's thread.
                return upstream.observeOn(AndroidSchedulers.mainThread());
            case _IO:
                return upstream.observeOn(RxSchedulerUtils.ioScheduler(executor));
            case _IO_MAIN:
                // subscribeOn runs the source's work on the io scheduler, unsubscribeOn moves
                // disposal there too, and observeOn delivers items to the main thread. With a
                // non-null executor, each call wraps it in a new Scheduler.
                return upstream.subscribeOn(RxSchedulerUtils.ioScheduler(executor))
                    .unsubscribeOn(RxSchedulerUtils.ioScheduler(executor))
                    .observeOn(AndroidSchedulers.mainThread());
            case _SINGLE_MAIN:
                // This uses the shared single thread whatever the executor field holds, so tasks
                // composed this way run one at a time, in order.
                return upstream.subscribeOn(RxSchedulerUtils.singleScheduler())
                    .unsubscribeOn(RxSchedulerUtils.singleScheduler())
                    .observeOn(AndroidSchedulers.mainThread());
            case _IO_IO:
                return upstream.subscribeOn(RxSchedulerUtils.ioScheduler(executor))
                    .unsubscribeOn(RxSchedulerUtils.ioScheduler(executor))
                    .observeOn(RxSchedulerUtils.ioScheduler(executor));
            default:
                return upstream;
        }
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        switch (schedulerType) {
            case _MAIN:
                return upstream.observeOn(AndroidSchedulers.mainThread());
            case _IO:
                return upstream.observeOn(RxSchedulerUtils.ioScheduler(executor));
            case _IO_MAIN:
                return upstream.subscribeOn(RxSchedulerUtils.ioScheduler(executor))
                    .unsubscribeOn(RxSchedulerUtils.ioScheduler(executor))
                    .observeOn(AndroidSchedulers.mainThread());
            case _SINGLE_MAIN:
                return upstream.subscribeOn(RxSchedulerUtils.singleScheduler())
                    .unsubscribeOn(RxSchedulerUtils.singleScheduler())
                    .observeOn(AndroidSchedulers.mainThread());
            case _IO_IO:
                return upstream.subscribeOn(RxSchedulerUtils.ioScheduler(executor))
                    .unsubscribeOn(RxSchedulerUtils.ioScheduler(executor))
                    .observeOn(RxSchedulerUtils.ioScheduler(executor));
            default:
                return upstream;
        }
    }

    public SchedulerTransformer() {
        this(SchedulerType._IO_MAIN, RxSchedulerUtils.getExecutor());
    }

    public SchedulerTransformer(SchedulerType schedulerType) {
        this(schedulerType, RxSchedulerUtils.getExecutor());
    }

    public SchedulerTransformer(SchedulerType schedulerType, Executor executor) {
        this.schedulerType = schedulerType;
        this.executor = executor;
    }
}
