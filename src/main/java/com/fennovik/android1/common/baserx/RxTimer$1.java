package com.fennovik.android1.common.baserx;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Forwards ticks and clears the timer when the source errors or completes.
 */
class RxTimer$1 implements Observer<Long> {
    RxTimer.RxAction action;
    RxTimer timer;

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Storing the subscription here is what lets RxTimer.cancel() stop this stream.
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
        // An error ends the timer the same way a normal completion does.
        timer.cancel();
    }

    @Override
    public void onComplete() {
        timer.cancel();
    }
}
