package com.fennovik.android1.common.widget.sticky;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.common.widget.sticky.listener.PowerGroupListener;

/**
 * Group headers above the first row of each group; the top header sticks until the next group
 * pushes it up. Other rows get a divider of divideHeight.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener listener;
    private int groupHeight = 120;
    private int divideHeight;
    private final Paint groupPaint = new Paint();
    private final Paint dividePaint = new Paint();

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        this.listener = listener;
        groupPaint.setColor(0);
        dividePaint.setColor(0);
    }

    private String groupName(int position) {
        return position < 0 ? null : listener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        return position == 0 || !TextUtils.equals(groupName(position - 1), groupName(position));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || groupName(position) == null) {
            return;
        }
        outRect.top = isFirstInGroup(position) ? groupHeight : divideHeight;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || groupName(position) == null) {
                continue;
            }
            if (i != 0 && !isFirstInGroup(position)) {
                c.drawRect(left, child.getTop() - divideHeight, right, child.getTop(), dividePaint);
                continue;
            }
            int bottom = Math.max(groupHeight, child.getTop());
            int next = position + 1;
            if (i == 0 && next < state.getItemCount() && isFirstInGroup(next)) {
                bottom = Math.min(bottom, child.getBottom());
            }
            c.drawRect(left, bottom - groupHeight, right, bottom, groupPaint);
            View header = listener.getGroupView(position);
            if (header != null) {
                header.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
                header.layout(left, 0, right, groupHeight);
                c.save();
                c.translate(left, bottom - groupHeight);
                header.draw(c);
                c.restore();
            }
        }
    }

    public static class Builder {
        private final PowerfulStickyDecoration decoration;

        private Builder(PowerGroupListener listener) {
            decoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            decoration.groupHeight = groupHeight;
            return this;
        }

        public Builder setGroupBackground(int color) {
            decoration.groupPaint.setColor(color);
            return this;
        }

        public Builder setDivideColor(int color) {
            decoration.dividePaint.setColor(color);
            return this;
        }

        public Builder setDivideHeight(int height) {
            decoration.divideHeight = height;
            return this;
        }

        /** Header views are asked for on every draw here; nothing is kept to cache. */
        public Builder setCacheEnable(boolean enable) {
            return this;
        }

        public PowerfulStickyDecoration build() {
            return decoration;
        }
    }
}
