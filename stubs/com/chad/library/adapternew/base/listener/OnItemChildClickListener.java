// Stand-in for the BaseRecyclerViewAdapterHelper 3.x copy OnItemChildClickListener.
package com.chad.library.adapternew.base.listener;

import android.view.View;

import com.chad.library.adapternew.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
