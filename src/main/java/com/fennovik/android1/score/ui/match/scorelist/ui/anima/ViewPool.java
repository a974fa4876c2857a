/*
 * Pool contract: recycle returns a view to the pool, and get takes one out.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.anima;

import android.view.View;

public interface ViewPool {
    /**
     * 回收view进池中。
     */
    void recycle(View view);

    /**
     * 取出一个可用的元素。
     */
    View get();
}
