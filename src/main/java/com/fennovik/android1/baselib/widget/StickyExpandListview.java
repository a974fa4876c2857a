/*
 * Draws a pinned group header over an expandable list. The header view is never added as a child:
 * it is measured and laid out by hand in onMeasure and onLayout, and positioned by
 * configureHeaderView from the first visible row. dispatchDraw paints it last, so it sits on top
 * of the rows. The list registers itself as its own scroll listener, so every scroll reruns
 * configureHeaderView. Nothing is pinned unless the adapter also implements HeaderAdapter.
 */
package com.fennovik.android1.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that keeps the header of the group being read pinned at its top, pushed
 * up by the next group's header. The adapter fills the pinned header (HeaderAdapter).
 */
public class StickyExpandListview extends ExpandableListView implements AbsListView.OnScrollListener {
    /** Header states: hidden, pinned, pushed up by the next group. */
    public static final int HEADER_GONE = 0;
    public static final int HEADER_VISIBLE = 1;
    public static final int HEADER_PUSHED_UP = 2;

    private View headerView;
    /**
     * Set only by configureHeaderView; dispatchDraw paints the header only while this is true.
     */
    private boolean headerVisible;
    /**
     * Null when the adapter does not implement HeaderAdapter, which turns the pinned header off.
     */
    private HeaderAdapter headerAdapter;

    /**
     * getHeaderState returns one of the HEADER_ constants for the row at the top. configureHeader
     * fills the header for that group; this class passes an alpha of 255 in both of its calls.
     */
    public interface HeaderAdapter {
        int getHeaderState(int groupPosition, int childPosition);

        void configureHeader(View header, int groupPosition, int childPosition, int alpha);
    }

    public StickyExpandListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        headerView = view;
        if (view != null) {
            // List-style layout params give measureChild a width and height to read.
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The relayout measures and places the new header.
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        headerAdapter = adapter instanceof HeaderAdapter ? (HeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // Measured with the list's own specs, so a WRAP_CONTENT header takes its natural
            // height.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            // Re-evaluated after every layout, so data changes that relayout the list also update
            // the header.
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    private void configureHeaderView(int firstVisible) {
        if (headerView == null || headerAdapter == null) {
            return;
        }
        // Turns the flat list position into a group and a child; when the top row is a group row,
        // the child is -1.
        long packed = getExpandableListPosition(firstVisible);
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        switch (headerAdapter.getHeaderState(group, child)) {
            case HEADER_GONE:
                headerVisible = false;
                break;
            case HEADER_VISIBLE:
                headerAdapter.configureHeader(headerView, group, child, 255);
                headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
                headerVisible = true;
                break;
            // Any state other than the first two, HEADER_PUSHED_UP included, slides the header up
            // with the top row.
            default:
                View first = getChildAt(0);
                int height = headerView.getHeight();
                // Example: with a header 60 px tall and the first row's bottom at 40, y is -20, so
                // the header's lower 40 px show and touch the next row. Once that bottom is at or
                // below 60, y stays 0.
                int y = first == null || first.getBottom() >= height ? 0 : first.getBottom() - height;
                headerAdapter.configureHeader(headerView, group, child, 255);
                headerView.layout(0, y, headerView.getMeasuredWidth(), headerView.getMeasuredHeight() + y);
                headerVisible = true;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible && headerView != null) {
            // Drawn after the children so it covers the row beneath it.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs on every scroll callback, keeping the header in step with the list.
        configureHeaderView(firstVisibleItem);
    }
}
