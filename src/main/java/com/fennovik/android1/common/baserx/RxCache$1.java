package com.fennovik.android1.common.baserx;

import android.content.Context;

import com.fennovik.android1.common.utils.ACache;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the object cached under key, or nothing on a miss.
 */
class RxCache$1 implements ObservableOnSubscribe<Object> {
    Context context;
    String key;

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        Object data = ACache.get(context).getAsObject(key);
        // A miss completes empty rather than emitting null, which RxJava 2 rejects.
        if (data != null) {
            emitter.onNext(data);
        }
        emitter.onComplete();
    }
}
