/*
 * Vertical linear layout manager whose smooth scrolls end with the target item at the top of the
 * list and whose instant scrollToPosition does nothing.
 */
package com.fennovik.android1.user.ui.areacode;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
            int position) {
        // A new scroller is made for each call, and starting it replaces any smooth scroll still
        // running.
        RecyclerView.SmoothScroller TopSnappedSmoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        TopSnappedSmoothScroller.setTargetPosition(position);
        startSmoothScroll(TopSnappedSmoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {

        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel
                (DisplayMetrics displayMetrics) {
            // Milliseconds per pixel. At 480 dpi this is about 0.0042 ms, so 1000 pixels take
            // about 4 ms, much faster than the library default of 25 divided by the dpi.
            return 2f / displayMetrics.densityDpi;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START lines the target's top up with the list's top instead of stopping once
            // the target is just visible.
            return SNAP_TO_START;
        }

    }

    @Override
    public void scrollToPosition(int position) {
        // Immediate jumps are ignored; only smooth scrolling moves the list.
    }

}
