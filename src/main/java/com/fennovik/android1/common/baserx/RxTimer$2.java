package com.fennovik.android1.common.baserx;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Forwards ticks; errors and completion are ignored, so only cancel() stops it.
 */
class RxTimer$2 implements Observer<Long> {
    RxTimer.RxAction action;
    RxTimer timer;

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Without this handle cancel() would have no subscription to dispose.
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
