package com.fennovik.android1.common.baserx;

import io.reactivex.disposables.Disposable;

public class RxTimer {
    /**
     * Set by the timer observers in onSubscribe; cancel() uses it to stop ticking.
     */
    Disposable disposable;

    public interface RxAction {
        /**
         * 计时触发时回调
         */
        void onTick(long aLong);
    }

    /**
     * Safe to call repeatedly: a null or already disposed subscription is left alone.
     */
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
