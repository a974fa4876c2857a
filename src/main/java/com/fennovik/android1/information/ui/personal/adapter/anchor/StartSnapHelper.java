/*
 * Makes a linear RecyclerView snap so that an item's leading edge lines up with the list's start
 * padding instead of its centre. findSnapView picks the item to align and
 * calculateDistanceToFinalSnap measures how far to scroll it. The two OrientationHelpers are
 * created lazily and kept in fields. Layout managers other than LinearLayoutManager fall back to
 * LinearSnapHelper's own choice.
 */
package com.fennovik.android1.information.ui.personal.adapter.anchor;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class StartSnapHelper extends LinearSnapHelper {
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] result = new int[2];

        // Each axis that cannot scroll gets a distance of 0, so only the scrolling axis moves.
        if (layoutManager.canScrollHorizontally()) {
            result[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            result[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            result[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            result[1] = 0;
        }

        return result;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // The axis is chosen from canScrollHorizontally, so any non-horizontal linear list uses
        // the vertical helper.
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return findSnapViewInLayout(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return findSnapViewInLayout(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        return super.findSnapView(layoutManager);
    }

    //  获取当前View 相对于容器的偏移量
    private int distanceToStart(View targetView, OrientationHelper helper) {
        // A positive result means the item starts past the start padding and the list must scroll
        // forward by that many pixels.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View findSnapViewInLayout(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            // Returning null tells the snap helper not to snap. That happens when nothing is
            // visible or when the last item is already fully visible, so the list can rest at its
            // end instead of being pulled back.
            int firstPosition = manager.findFirstVisibleItemPosition();
            boolean isLastItem = manager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            if (firstPosition == RecyclerView.NO_POSITION || isLastItem)
                return null;
            View child = layoutManager.findViewByPosition(firstPosition);
            // The first visible item is kept if its end is at least half its size from the layout
            // origin. For a 200 px item, an end at 120 keeps it (120 >= 100), while an end at 80
            // snaps to the next item instead.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) >
                    0)
                return child;
            else {
                if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    return null;
                } else {
                    return layoutManager.findViewByPosition(firstPosition + 1);
                }
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // The helper is built on first use and reused on every later call.
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }
}
