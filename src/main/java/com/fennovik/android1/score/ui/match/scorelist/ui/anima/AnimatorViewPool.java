/*
 * Lazily inflates views from one layout, hands them out through get() and takes them back through
 * recycle(). get() always calls fillPool() first and then removes the head of the list. recycle()
 * stamps lastRecycleTime, which fillPool() compares against the 4000 ms idle timeout. A failed
 * inflation is stored as null, and retryCount limits how many times get() retries past such
 * entries.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.anima;

import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class AnimatorViewPool implements ViewPool {
    private final int defaultSize = 8;
    private final int defaultTimeout = 4000;
    private final int maxRetries = 2;
    private int capacity = defaultSize;
    private LayoutInflater inflater;
    private int layoutId;
    private int inflatedCount;
    private LinkedList<View> views = new LinkedList<>();
    private long idleTimeout = defaultTimeout;
    private long lastRecycleTime = 0;
    // 缺省实现要记录重试几次，如果达到一定次数，那么就认为没有满足条件的View
    private int retryCount = 0;

    public AnimatorViewPool(LayoutInflater inflater, int layoutId) {
        this.inflater = inflater;
        this.layoutId = layoutId;
    }

    private boolean canRecycle(View view) {
        // Refuses null, a view already pooled, and any view once the pool holds capacity (8)
        // entries; contains() scans the whole list.
        return view != null && views.size() < getCapacity() && !views.contains(view);
    }

    private void releaseView(View view) {
    }

    /**
     * 调整创建的view计数器
     */
    private void adjustInflatedCount(boolean increase) {
        inflatedCount += increase ? 1 : -1;
    }

    private View inflateView() {
        View view = null;
        try {
            // Inflated without a parent; on failure the exception is printed and null is returned
            // and stored in the pool.
            view = inflater.inflate(layoutId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Called before every get(). Up to capacity inflations are counted. After that, an uncounted
     * view is added only when the pool is empty or nothing was recycled for over 4000 ms, and the
     * pool has room.
     */
    private void fillPool() {
        // 创建的view还没达到容量时，新建一个放入池中
        if (inflatedCount < getCapacity()) {
            views.add(inflateView());
            adjustInflatedCount(true);
        } else {
            // 池子为空或超过空闲时间，且池子未满时，补充一个view
            if ((views.isEmpty() || System.currentTimeMillis() - lastRecycleTime > getIdleTimeout())
                    && getViewCount() < getCapacity()) {
                views.add(inflateView());
            }
        }
    }

    /**
     * recycle as possible.
     */
    @Override
    public void recycle(View view) {
        if (canRecycle(view)) {
            releaseView(view);
            views.add(view);
            lastRecycleTime = System.currentTimeMillis();
        } else {
            WeakReference<View> temp = new WeakReference<>(view);
            temp = null;
        }
    }

    public int getViewCount() {
        return views.size();
    }

    @Override
    public View get() {
        fillPool();
        // Example: if three dequeued entries in a row are null, the first two calls raise
        // retryCount to 1 and 2 and recurse, and the third call resets it to 0 and returns null.
        View view = views.remove();
        if (retryCount >= maxRetries) {
            retryCount = 0;
            return view;
        } else if (view == null) {
            retryCount++;
            view = get();
        } else {
            retryCount = 0;
        }
        return view;
    }

    public int getCapacity() {
        return capacity;
    }

    public long getIdleTimeout() {
        return idleTimeout;
    }
}
