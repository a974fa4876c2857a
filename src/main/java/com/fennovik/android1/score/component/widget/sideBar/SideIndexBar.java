/*
 * Letters given to setIndexItems are drawn in equal slices down the view, and the one at current
 * gets the highlight colour. A touch turns its y position into a slice, moves current there, shows
 * that letter in the overlay and tells the listener. Lifting or cancelling the touch hides the
 * overlay. setScrollPosition moves current without telling the listener, so touch and scroll share
 * that one field, and a position outside the items highlights nothing.
 */
package com.fennovik.android1.score.component.widget.sideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The letter index beside a filter list: touching a letter tells the listener and shows the letter
 * in the overlay; the list's scrolling marks the letter in view.
 */
public class SideIndexBar extends View {
    public interface OnIndexChangedListener {
        void onIndexChanged(String index, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<String> items = new ArrayList<>();
    private TextView overlay;
    private OnIndexChangedListener listener;
    private int current = -1;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(28);
    }

    public void setIndexItems(ArrayList<String> items) {
        this.items = items == null ? new ArrayList<>() : items;
        invalidate();
    }

    public SideIndexBar setOverlayView(TextView overlay) {
        this.overlay = overlay;
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public void setScrollPosition(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        // Example: a height of 520 with 26 letters gives a step of 20, so letter 3 is centred at y
        // 70, and adding a third of the text size puts its baseline near 79.
        float step = (float) getHeight() / items.size();
        for (int i = 0; i < items.size(); i++) {
            paint.setColor(i == current ? Color.parseColor("#FF2F84FF") : Color.parseColor("#FF74829B"));
            canvas.drawText(items.get(i), getWidth() / 2f, step * i + step / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        // Example: y 250 on a 520-high bar of 26 letters gives 12. The clamp keeps a finger
        // dragged above or below the bar on the first or last letter.
        int index = (int) (event.getY() / getHeight() * items.size());
        index = Math.max(0, Math.min(items.size() - 1, index));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (overlay != null) {
                overlay.setVisibility(GONE);
            }
            return true;
        }
        // The listener is called only when the letter changes, so moving within one slice does not
        // call it again. Touching the letter that setScrollPosition already set does not call it
        // either.
        if (index != current) {
            current = index;
            if (overlay != null) {
                overlay.setText(items.get(index));
                overlay.setVisibility(VISIBLE);
            }
            if (listener != null) {
                listener.onIndexChanged(items.get(index), index);
            }
            invalidate();
        }
        return true;
    }
}
