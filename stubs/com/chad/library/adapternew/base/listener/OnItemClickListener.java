// Stand-in for the BaseRecyclerViewAdapterHelper 3.x copy OnItemClickListener.
package com.chad.library.adapternew.base.listener;

import android.view.View;

import com.chad.library.adapternew.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
