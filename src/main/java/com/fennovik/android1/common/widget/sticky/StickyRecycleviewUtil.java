/*
 * Wires a RecyclerView for sticky group headers. The caller's layout manager is set first, then a
 * PowerfulStickyDecoration is added, built from the listener with the given group height. init
 * does the work; attach, setup and bind pass their arguments straight to it.
 */
package com.fennovik.android1.common.widget.sticky;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.common.widget.sticky.listener.PowerGroupListener;

/** Gives a list its layout manager and sticky group headers of the given height. */
public class StickyRecycleviewUtil {

    /**
     * Each call adds one more decoration to the list, and earlier ones stay.
     */
    public static void init(RecyclerView recyclerView, int groupHeight, RecyclerView.LayoutManager layoutManager, PowerGroupListener listener) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(PowerfulStickyDecoration.Builder.init(listener).setGroupHeight(groupHeight).build());
    }

    public static void attach(RecyclerView recyclerView, int groupHeight, RecyclerView.LayoutManager layoutManager, PowerGroupListener listener) {
        init(recyclerView, groupHeight, layoutManager, listener);
    }

    public static void setup(RecyclerView recyclerView, int groupHeight, RecyclerView.LayoutManager layoutManager, PowerGroupListener listener) {
        init(recyclerView, groupHeight, layoutManager, listener);
    }

    public static void bind(RecyclerView recyclerView, int groupHeight, RecyclerView.LayoutManager layoutManager, PowerGroupListener listener) {
        init(recyclerView, groupHeight, layoutManager, listener);
    }
}
