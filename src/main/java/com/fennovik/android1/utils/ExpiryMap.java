package com.fennovik.android1.utils;

import java.util.HashMap;

/**
 * A map whose entries lapse a while after they were put (10 s unless told), e.g. to show one
 * score pop-up per match at a time.
 */
public class ExpiryMap<K, V> extends HashMap<K, V> {
    private final long expiry;
    private final HashMap<Object, Long> putTimes = new HashMap<>();

    public ExpiryMap() {
        this(10_000);
    }

    public ExpiryMap(long expiryMillis) {
        this.expiry = expiryMillis;
    }

    @Override
    public synchronized V put(K key, V value) {
        putTimes.put(key, System.currentTimeMillis());
        return super.put(key, value);
    }

    @Override
    public synchronized boolean containsKey(Object key) {
        Long time = putTimes.get(key);
        if (time != null && System.currentTimeMillis() - time > expiry) {
            putTimes.remove(key);
            super.remove(key);
        }
        return super.containsKey(key);
    }

    @Override
    public synchronized V get(Object key) {
        return containsKey(key) ? super.get(key) : null;
    }
}
