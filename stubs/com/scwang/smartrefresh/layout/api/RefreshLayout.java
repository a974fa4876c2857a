// Stand-in for SmartRefreshLayout 1.x RefreshLayout, with the obfuscated names the app calls:
// p() finishRefresh, l() finishLoadMore, o() finishLoadMoreWithNoMoreData, C() resetNoMoreData,
// j() autoRefresh, F(b) setEnableLoadMore, J(b) setEnableRefresh.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout p();

    RefreshLayout finishRefresh();

    RefreshLayout l();

    RefreshLayout o();

    RefreshLayout C();

    boolean j();

    RefreshLayout F(boolean enabled);

    RefreshLayout J(boolean enabled);
}
