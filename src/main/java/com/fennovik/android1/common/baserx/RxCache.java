/*
 * Connects ACache to RxJava streams. CacheReadSource emits the object stored under a key, or
 * nothing, and then completes. CacheWriteFunction stores each value that passes through under a
 * key with an expiry time and returns the value unchanged.
 */
package com.fennovik.android1.common.baserx;

import android.content.Context;
import com.fennovik.android1.common.utils.ACache;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import java.io.Serializable;

/**
 * Declares no fields or methods; the cache read and write steps are CacheReadSource and
 * CacheWriteFunction.
 */
public class RxCache {

    /**
     * Set context and key before subscribing; a missing entry gives an empty stream, not an error.
     */
    static class CacheReadSource implements ObservableOnSubscribe<Object> {
        Context context;
        String key;

        @Override
        public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
            Object data = ACache.get(context).getAsObject(key);
            if (data != null) {
                emitter.onNext(data);
            }
            emitter.onComplete();
        }
    }

    static class CacheWriteFunction implements Function<Object, Object> {
        int expireTime;
        Context context;
        String key;

        @Override
        public Object apply(Object o) throws Exception {
            // A value that is not Serializable fails this cast, and the ClassCastException reaches
            // downstream as onError.
            ACache.get(context).put(key, (Serializable) o, expireTime);
            return o;
        }
    }
}
