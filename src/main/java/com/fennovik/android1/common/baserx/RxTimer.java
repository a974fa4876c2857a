/*
 * Keeps the Disposable of a running Long stream so that cancel can stop it. Both observers store
 * that Disposable in onSubscribe and pass each tick to an RxAction. CancelOnEndObserver also
 * disposes the stream on error or completion, while TickObserver ignores both terminal events. Set
 * action and timer before subscribing; a null timer fails in onSubscribe.
 */
package com.fennovik.android1.common.baserx;

import androidx.annotation.NonNull;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RxTimer {
    /**
     * Set by whichever observer subscribed last, so one RxTimer tracks only its most recent
     * stream.
     */
    Disposable disposable;

    public interface RxAction {
        /**
         * 计时触发时回调
         */
        void onTick(long aLong);
    }

    /**
     * Does nothing if no stream has subscribed yet or the stream is already disposed.
     */
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    static class CancelOnEndObserver implements Observer<Long> {
        RxTimer.RxAction action;
        RxTimer timer;

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            timer.disposable = d;
        }

        @Override
        public void onNext(@NonNull Long aLong) {
            // With a null action the stream keeps running and its ticks are dropped.
            if (action != null) {
                action.onTick(aLong);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // Disposes the stored Disposable so the held reference ends in a disposed state.
            timer.cancel();
        }

        @Override
        public void onComplete() {
            timer.cancel();
        }
    }

    static class TickObserver implements Observer<Long> {
        RxTimer.RxAction action;
        RxTimer timer;

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            timer.disposable = d;
        }

        @Override
        public void onNext(@NonNull Long aLong) {
            if (action != null) {
                action.onTick(aLong);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }
}
