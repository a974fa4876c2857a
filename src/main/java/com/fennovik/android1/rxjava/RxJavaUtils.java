/*
 * Static helpers that move work off the Android main thread with RxJava 2. The countdown
 * Observable turns an interval tick index into the remaining time and delivers it on the main
 * thread. For an RxAsyncTask, a Flowable built from RxTaskOnSubscribe runs doInThread on the in
 * data, stores the result as out data and emits the task once; the subscriber then passes the out
 * data to doInUIThread, and the composed transformer decides which threads those two steps use.
 * The small consumer and function classes adapt the UI, thread and iterator task types to RxJava
 * callbacks.
 */
package com.fennovik.android1.rxjava;

import androidx.annotation.NonNull;

import com.fennovik.android1.rxjava.exception.SimpleThrowableAction;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.rxjava.task.RxIteratorTask;
import com.fennovik.android1.rxjava.task.RxThreadTask;
import com.fennovik.android1.rxjava.task.RxUITask;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RxJavaUtils {
    private RxJavaUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 倒计时，依次发射剩余的时间
     */
    public static Observable<Long> countdownObservable(long totalTime, long timestepSeconds,
                                                       @NonNull TimeUnit unit) {
        // Ticks start at 0 with no initial delay; take keeps floor(total/step)+1 ticks, so the
        // last value is the smallest non-negative remainder. Example: total 10, step 3 gives 4
        // ticks, mapped to 10, 7, 4, 1. A negative total makes the count negative, which take
        // rejects.
        return Observable.interval(0, timestepSeconds, unit)
            // 计数
            .take((int) Math.floor(
                (double) totalTime / timestepSeconds) + 1)
            .map(
                new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Each value emitted is totalTime minus the upstream value times the step.
                        return totalTime - aLong * timestepSeconds;
                    }
                }).compose(RxSchedulerUtils.ioMainTransformer());
    }

    /**
     * 倒计时时间
     *
     * @param totalTime 总的时间 second
     * @return Disposable 调用退订就可停止
     */
    public static Disposable subscribeCountdown(long totalTime, @NonNull BaseSubscriber<Long> subscribe) {
        // Whole-second countdown: total 5 emits 5, 4, 3, 2, 1, 0 on the main thread, and the
        // returned Disposable is the given subscriber.
        return countdownObservable(totalTime, 1, TimeUnit.SECONDS).subscribeWith(subscribe);
    }

    public static <T, R> Disposable execute(@NonNull RxAsyncTask<T, R> task) {
        return execute(task, new SimpleThrowableAction("RxJavaUtils"));
    }

    public static <T, R> Disposable execute(@NonNull RxAsyncTask<T, R> task, @NonNull Consumer<Throwable> onError) {
        // The work runs on Schedulers.single(), because singleMainTransformer ignores any
        // executor, and then the UI step runs on the main thread.
        return executeWithTransformer(task, onError, RxSchedulerUtils.singleMainTransformer());
    }

    private static <T, R> Disposable executeWithTransformer(RxAsyncTask<T, R> task, @NonNull Consumer<Throwable> onError, FlowableTransformer<RxAsyncTask<T, R>, RxAsyncTask<T, R>> handler) {
        // LATEST backpressure keeps only the newest task if the consumer lags, though only one
        // item is emitted here. An exception from doInThread reaches onError, and doInUIThread is
        // then skipped.
        return Flowable.create(createOnSubscribe(task), BackpressureStrategy.LATEST)
            .compose(handler)
            .subscribe(new Consumer<RxAsyncTask<T, R>>() {
                @Override
                public void accept(RxAsyncTask<T, R> tRxAsyncTask) throws Exception {
                    tRxAsyncTask.doInUIThread(tRxAsyncTask.getOutData());
                }
            }, onError);
    }

    @NonNull
    private static <T, R> RxTaskOnSubscribe<RxAsyncTask<T, R>> createOnSubscribe(@NonNull RxAsyncTask<T, R> task) {
        return new RxTaskOnSubscribe<RxAsyncTask<T, R>>(task) {
            @Override
            public void subscribe(FlowableEmitter<RxAsyncTask<T, R>> emitter) throws Exception {
                // This is the same task passed to the constructor; out data must be set before
                // onNext so the consumer sees the result.
                RxAsyncTask<T, R> task = getTask();
                task.setOutData(task.doInThread(task.getInData()));
                emitter.onNext(task);
                emitter.onComplete();
            }
        };
    }

    /**
     * Main Consumer
     */
    static class RxUiTaskConsumer implements Consumer<RxUITask<Object>> {
        @Override
        public void accept(RxUITask<Object> uiTask) throws Exception {
            uiTask.doInUIThread(uiTask.getData());
        }
    }

    /**
     * Thread Consumer,doInThread task
     */
    static class RxThreadTaskConsumer implements Consumer<RxThreadTask<Object>> {
        @Override
        public void accept(RxThreadTask<Object> task) throws Exception {
            task.doInThread(task.getData());
        }
    }

    /**
     * Thread Consumer
     */
    static class RxThreadTaskConsumerAlt implements Consumer<RxThreadTask<Object>> {
        @Override
        public void accept(RxThreadTask<Object> task) throws Exception {
            task.doInThread(task.getData());
        }
    }

    /**
     * Main Consumer
     */
    static class RxIteratorUiConsumer implements Consumer<Object> {
        RxIteratorTask task;

        @Override
        public void accept(Object o) throws Exception {
            task.doInUIThread(o);
        }
    }

    /**
     * Thread function
     */
    static class RxIteratorThreadFunction implements Function<Object, Object> {
        RxIteratorTask task;

        @Override
        public Object apply(Object o) throws Exception {
            return task.doInThread(o);
        }
    }
}
