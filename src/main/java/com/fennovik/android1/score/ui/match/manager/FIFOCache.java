package com.fennovik.android1.score.ui.match.manager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps at most its capacity, dropping the oldest entry first.
 */
public class FIFOCache<K, V> extends LinkedHashMap<K, V> {
    private final int capacity;

    public FIFOCache(int capacity) {
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > capacity;
    }
}
