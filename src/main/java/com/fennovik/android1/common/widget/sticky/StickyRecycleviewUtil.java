package com.fennovik.android1.common.widget.sticky;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.common.widget.sticky.listener.PowerGroupListener;

/**
 * Sets a list up with sticky group headers of the given height.
 */
public class StickyRecycleviewUtil {

    public static void init(RecyclerView recyclerView, int groupHeight, LinearLayoutManager manager, PowerGroupListener listener) {
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(PowerfulStickyDecoration.Builder.init(listener).setGroupHeight(groupHeight).build());
    }
}
