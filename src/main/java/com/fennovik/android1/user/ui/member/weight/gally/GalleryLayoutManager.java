/*
 * Lays items out in one row or column, and a LinearSnapHelper settles the item nearest the middle
 * onto the middle. After each scroll step and each finished layout, every visible child goes to
 * the transformer with its offset from the middle, measured in item sizes. When scrolling stops,
 * and after the first layout following attach, the snapped item is reported to the listener if its
 * position has changed. attach must be called for the snap helper and the scroll listener to be
 * set up.
 */
package com.fennovik.android1.user.ui.member.weight.gally;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-row gallery: the item nearest the middle snaps to the middle and is the selected one;
 * every item is handed to the transformer with its distance from the middle (0 in the middle,
 * 1 one item width away).
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    /**
     * Decides which child is nearest the middle and how far it still has to move.
     */
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    /**
     * Set by attach; used to post the first centering and to pass to the listener.
     */
    private RecyclerView recyclerView;
    private ItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * NO_POSITION means no item has been reported yet, and the next completed layout will center
     * one and report it.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /** Lays recyclerView out with this manager and selects position. */
    public void attach(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        // Makes flings and drags settle with one item centered.
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // The selection is reported only once scrolling is idle, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifySelected();
                }
            }
        });
        // Resets the selection after the jump so the next completed layout centers the item and
        // reports it.
        scrollToPosition(position);
        selectedPosition = RecyclerView.NO_POSITION;
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Transforms the children on every layout, so items look right before any scroll happens.
        transformChildren();
        // A layout cannot scroll from inside itself, so the centering is posted to run after this
        // pass.
        if (selectedPosition == RecyclerView.NO_POSITION && getChildCount() > 0 && recyclerView != null) {
            recyclerView.post(this::centerAndSelect);
        }
    }

    private void centerAndSelect() {
        View snap = snapHelper.findSnapView(this);
        if (snap != null) {
            int[] distance = snapHelper.calculateDistanceToFinalSnap(this, snap);
            // Scrolls only when the snap view is off the middle, which avoids a scroll of zero.
            if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
                recyclerView.scrollBy(distance[0], distance[1]);
            }
        }
        // Reports the selection even when no scroll was needed.
        notifySelected();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Transforms children after every scroll step, so scale follows the finger.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    private void transformChildren() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        // The middle of the manager along the scroll axis; offsets are measured from it.
        float middle = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            float center = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // Offset in item sizes, clamped to -1..1; width 1000 gives a middle of 500, and a
            // 400-wide child centered at 700 gives (700-500)/400 = 0.5, while at 900 it gives 1. A
            // zero size gives 0 instead of dividing.
            float fraction = size == 0 ? 0 : Math.max(-1f, Math.min(1f, (center - middle) / size));
            itemTransformer.transformItem(this, child, fraction);
        }
    }

    private void notifySelected() {
        View snap = snapHelper.findSnapView(this);
        if (snap == null) {
            return;
        }
        int position = getPosition(snap);
        // Only a change of position reaches the listener, so snapping back onto the same item
        // reports nothing.
        if (position != selectedPosition) {
            selectedPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(recyclerView, snap, position);
            }
        }
    }
}
