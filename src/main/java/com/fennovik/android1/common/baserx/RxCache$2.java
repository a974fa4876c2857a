package com.fennovik.android1.common.baserx;

import android.content.Context;

import com.fennovik.android1.common.utils.ACache;

import io.reactivex.functions.Function;

import java.io.Serializable;

/**
 * Writes each passing item to the cache as a side effect, then returns it unchanged.
 */
class RxCache$2 implements Function<Object, Object> {
    int expireTime;
    Context context;
    String key;

    @Override
    public Object apply(Object o) throws Exception {
        // The item must be Serializable; anything else fails this cast and becomes a stream error.
        ACache.get(context).put(key, (Serializable) o, expireTime);
        return o;
    }
}
