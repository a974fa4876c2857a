/*
 * An item decoration driven by a PowerGroupListener that names each position's group and supplies
 * its header view. getItemOffsets reserves space above each row (a header's height for a group's
 * first row, a divider's for the rest), and onDrawOver paints into that space after the rows are
 * drawn. Header views are never attached to the list, so they are measured, laid out and drawn
 * onto the canvas by hand. It is made only through Builder, whose setters change the one instance
 * build returns.
 */
package com.fennovik.android1.common.widget.sticky;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.common.widget.sticky.listener.PowerGroupListener;

import java.util.Objects;

/**
 * Group headers over a list: a header of groupHeight above the first row of each group (rows with
 * the same group name in a row), the current group's header kept at the top and pushed up by the
 * next one; rows inside a group are parted by divideHeight lines.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener listener;
    /**
     * Header and divider heights are in pixels; the divider defaults to 0, which draws none.
     */
    private int groupHeight = 120;
    private int divideHeight;
    private boolean cacheEnable = true;
    private final Paint groupPaint = new Paint();
    private final Paint dividePaint = new Paint();
    private final SparseArray<View> headerCache = new SparseArray<>();
    private final SparseArray<String> headerNames = new SparseArray<>();

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        this.listener = listener;
        groupPaint.setColor(0xFFEEF1F7);
        dividePaint.setColor(0xFFEEF1F7);
    }

    boolean isFirstInGroup(int position) {
        if (position <= 0) {
            // Position 0 starts the first group; negative positions never do.
            return position == 0;
        }
        // Objects.equals lets null group names compare without a crash.
        return !Objects.equals(listener.getGroupName(position), listener.getGroupName(position - 1));
    }

    private boolean isLastInGroup(int position, int itemCount) {
        return position + 1 >= itemCount || isFirstInGroup(position + 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows with no group name get no extra space, and later no header or divider.
        if (position == RecyclerView.NO_POSITION || listener.getGroupName(position) == null) {
            return;
        }
        outRect.top = isFirstInGroup(position) ? groupHeight : divideHeight;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemCount = state.getItemCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || listener.getGroupName(position) == null) {
                continue;
            }
            // The topmost visible row gets a header even in mid-group, which keeps the current
            // group's header pinned.
            if (i == 0 || isFirstInGroup(position)) {
                // A header sits above its first row but never above the list top. Example:
                // groupHeight 120 and child top 40 give bottom 120, so it is pinned. If this row
                // ends its group, the bottom is clamped to the row's bottom, so with child bottom
                // 80 the header spans -40 to 80 and is pushed up.
                int bottom = Math.max(groupHeight, child.getTop());
                if (isLastInGroup(position, itemCount)) {
                    bottom = Math.min(bottom, child.getBottom());
                }
                drawHeader(c, position, left, right, bottom);
            } else if (divideHeight > 0) {
                c.drawRect(left, child.getTop() - divideHeight, right, child.getTop(), dividePaint);
            }
        }
    }

    private void drawHeader(Canvas c, int position, int left, int right, int bottom) {
        c.drawRect(left, bottom - groupHeight, right, bottom, groupPaint);
        String name = listener.getGroupName(position);
        int start = position;
        // Walks back to the group's first position, the key for the cached view.
        while (start > 0 && !isFirstInGroup(start)) {
            start--;
        }
        // A cached view is reused only while the name stored under that key still matches, so a
        // changed list rebuilds it.
        View header = cacheEnable && Objects.equals(headerNames.get(start), name) ? headerCache.get(start) : null;
        if (header == null) {
            header = listener.getGroupView(position);
            if (header == null) {
                return;
            }
            header.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            // The view is laid out at the origin and moved into place by translating the canvas.
            header.layout(0, 0, right - left, groupHeight);
            if (cacheEnable) {
                headerCache.put(start, header);
                headerNames.put(start, name);
            }
        }
        c.save();
        c.translate(left, bottom - groupHeight);
        header.draw(c);
        c.restore();
    }

    public static class Builder {
        private final PowerfulStickyDecoration decoration;

        private Builder(PowerGroupListener listener) {
            decoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
            return this;
        }

        public Builder setGroupBackground(int color) {
            decoration.groupPaint.setColor(color);
            return this;
        }

        public Builder setDivideHeight(int height) {
            decoration.divideHeight = height;
            return this;
        }

        public Builder setDivideColor(int color) {
            decoration.dividePaint.setColor(color);
            return this;
        }

        /** Whether each group's header view is made once and kept. */
        public Builder setCacheEnable(boolean enable) {
            decoration.cacheEnable = enable;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return decoration;
        }
    }
}
