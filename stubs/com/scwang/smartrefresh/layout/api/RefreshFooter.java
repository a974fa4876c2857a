// Stand-in for SmartRefreshLayout 1.x RefreshFooter: the view shown below the content while it is
// pulled up or loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** Told when loading starts ({@code true}) or ends. */
    default void onLoading(boolean loading) {
    }

    /** Shows or clears the "no more data" state. */
    default boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
