/*
 * Keeps chart-key strings and a process-wide cache of index item lists keyed by name, which
 * entries leave after a short time. Callers store a list with cacheIndexItems, which keeps it for
 * two seconds, or with cacheIndexItemsFor and their own duration, then read it with
 * getCachedIndexItems. That read drops the entry once it has expired or once its weakly held list
 * has been garbage collected. All state is static and shared by every caller; the shared
 * DecimalFormat is handed out only on the main thread.
 */
package com.fennovik.android1.main.manager;

import android.os.Looper;
import android.util.LruCache;

import com.fennovik.android1.baselib.data.live.data.entity.DetailsIndexItem;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 盘口名称及指数数据的短期缓存
 *
 */
public class GsBtManager {
    private GsBtManager() {
    }

    public static String fullCourtLabel = "全场"+StringChartEncrypt.dy;
    public static final String fullCourtRangeLabel = "全场"+StringChartEncrypt.rang_q;

    public static String defaultChartKey = StringChartEncrypt.dy;
    public static String daXChartKey = StringChartEncrypt.da_x_q;//大小盘口
    public static String rangChartKey = StringChartEncrypt.rang_q;//让球盘口

    private final static DecimalFormat decimalFormat = new DecimalFormat("#.##");

    //两千毫秒内有效的数据缓存
    private static final LruCache<Key, Item> itemCache = new LruCache<>(1024 * 48);

    public static List<DetailsIndexItem> getCachedIndexItems(Key key) {
        LruCache<Key, Item> cache = itemCache;
        Item item = cache.get(key);
        if (item == null) {
            return null;
        }
        // Expired entries are removed only when read or when the LRU limit pushes them out;
        // nothing else purges them.
        if (System.currentTimeMillis() > item.expiryTime) {
            cache.remove(key);
            return null;
        }
        // The list is weakly referenced, so the cache never keeps it alive; once it is collected,
        // the entry is dropped and null returned.
        if (item.itemsRef.get() == null) {
            removeCachedIndexItems(key);
            return null;
        }
        return item.itemsRef.get();
    }

    public static DecimalFormat getDecimalFormat() {
        // DecimalFormat is not thread safe and this instance is shared, so any thread other than
        // the main one gets an exception.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("DecimalFormat非线程安全的类，所以这里只限定主线程跳用");
        }
        return decimalFormat;
    }

    public static void cacheIndexItems(Key key, List<DetailsIndexItem> items) {
        cacheIndexItemsFor(key, items, 2000L);
    }

    public static void cacheIndexItemsFor(Key key, List<DetailsIndexItem> items, long duration) {
        // Expiry is absolute wall-clock time: a put at 10000 ms with duration 2000 stops being
        // returned when a read sees a time above 12000.
        Item item = new Item(items, System.currentTimeMillis() + duration);
        itemCache.put(key, item);
    }

    public static void removeCachedIndexItems(Key key) {
        itemCache.remove(key);
    }

    public  static class Item {
        public WeakReference<List<DetailsIndexItem>> itemsRef;
        public long expiryTime;

        public Item(List<DetailsIndexItem> items, long expiryTime) {
            this.itemsRef = new WeakReference<>(items);
            this.expiryTime = expiryTime;
        }
    }

    /**
     * Keys compare and hash by name alone, so separate Key instances with equal names reach the
     * same cache entry.
     */
    public static class Key {
        private final String name;

        public Key(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;
            Key key = (Key) object;
            return name.equals(key.name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }

}
