/*
 * Adds left-swipe menus to a list through an ItemTouchHelper attached in the constructor. A
 * SwipeMenuCreator is asked afresh on every swipe check and every frame, and only its right menu
 * is used. While a row slides, the buttons are painted beneath it; a full swipe rebinds the row
 * and reports the first button to the listener. Nothing swipes until swiping is enabled and a
 * creator fills the right menu.
 */
package com.fennovik.android1.common.widget.swiperecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView whose rows, once swipe menus are enabled, slide left to show their right menu
 * (drawn behind the row); swiping a row fully chooses the menu's first button, and the row slides
 * back.
 */
public class SwipeRecyclerView extends RecyclerView {
    private SwipeMenuCreator menuCreator;
    private OnItemMenuClickListener menuClickListener;
    private boolean swipeEnabled;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnItemMenuClickListener {
        void onItemClick(SwipeMenuBridge menuBridge, int position);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 14sp is converted to pixels for the screen's density, and centre alignment makes the x
        // given to drawText the label's middle.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull ViewHolder vh, @NonNull ViewHolder target) {
                return false;
            }

            @Override
            public int getSwipeDirs(@NonNull RecyclerView rv, @NonNull ViewHolder vh) {
                // A row whose right menu is empty gets 0 here, so it cannot start a swipe.
                return swipeEnabled && !rightMenu(vh.getAdapterPosition()).isEmpty() ? ItemTouchHelper.LEFT : 0;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder vh, int direction) {
                int position = vh.getAdapterPosition();
                if (getAdapter() != null) {
                    // Rebinding the swiped row lets it be laid out again in place, so it slides
                    // back.
                    getAdapter().notifyItemChanged(position);
                }
                if (menuClickListener != null) {
                    // Index 0 is the menu's first button, the rightmost one painted.
                    menuClickListener.onItemClick(new SwipeMenuBridge(position, 0), position);
                }
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView rv, @NonNull ViewHolder vh, float dX, float dY, int state, boolean active) {
                View item = vh.itemView;
                float right = item.getRight();
                // Buttons go right to left: with the row's right edge at 1080 and widths 200 then
                // 150, the first covers 880–1080 and the second 730–880.
                for (SwipeMenuItem menuItem : rightMenu(vh.getAdapterPosition())) {
                    float left = right - menuItem.getWidth();
                    paint.setColor(menuItem.getBackgroundColor());
                    c.drawRect(left, item.getTop(), right, item.getBottom(), paint);
                    paint.setColor(menuItem.getTextColor());
                    if (menuItem.getText() != null) {
                        // Adding a third of the text size to the vertical centre lowers the
                        // baseline, so the glyphs sit near the middle.
                        c.drawText(menuItem.getText(), (left + right) / 2, (item.getTop() + item.getBottom()) / 2f + paint.getTextSize() / 3, paint);
                    }
                    right = left;
                }
                // The buttons are painted first; super then moves the row by dX over them,
                // uncovering them as it slides.
                super.onChildDraw(c, rv, vh, dX, dY, state, active);
            }
        }).attachToRecyclerView(this);
    }

    /**
     * Builds a fresh pair of menus on each call, and the left one is filled but dropped.
     * NO_POSITION or no creator gives an empty list.
     */
    private List<SwipeMenuItem> rightMenu(int position) {
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        if (menuCreator != null && position != NO_POSITION) {
            menuCreator.onCreateMenu(left, right, position);
        }
        return right.getMenuItems();
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public void setSwipeItemMenuEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }
}
