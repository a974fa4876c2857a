package com.fennovik.android1.common.baserx;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Calls the listener once per subscription and emits its result, when not null, as returned.
 */
class RxScheduler$2 implements ObservableOnSubscribe<Object> {
    final OnRxSubListener listener;

    RxScheduler$2(OnRxSubListener listener) {
        this.listener = listener;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        if (emitter != null) {
            // With no listener the stream completes without emitting anything.
            if (listener != null) {
                Object result = listener.onSubThread();
                if (result != null)
                    emitter.onNext(result);
            }
            emitter.onComplete();
        }
    }
}
