// Stand-in for SmartRefreshLayout 1.x OnRefreshLoadMoreListener under the names the app overrides:
// D is called on refresh, B on load more.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    void D(@NonNull RefreshLayout refreshLayout);

    void B(@NonNull RefreshLayout refreshLayout);
}
