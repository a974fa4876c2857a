/*
 * Draws a caller-set list of index strings in equal cells down the view's height. A touch or slide
 * maps its y position to an entry and reports it once per change; lifting or cancelling clears the
 * selection.
 */
package com.fennovik.android1.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of index letters; touching or sliding over a letter selects it.
 */
public class IndexView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null: setIndexList replaces null with an empty list.
     */
    private List<String> indexList = new ArrayList<>();
    private OnSelectedListener listener;
    private int selected = -1;

    public interface OnSelectedListener {
        void onSelected(String letter);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF666666);
    }

    public void setIndexList(List<String> indexList) {
        this.indexList = indexList == null ? new ArrayList<>() : indexList;
        // Redraws so the new entries appear at once.
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no entries nothing is drawn, which also keeps the cell size from dividing by zero.
        if (indexList.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / indexList.size();
        for (int i = 0; i < indexList.size(); i++) {
            canvas.drawText(indexList.get(i), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexList.isEmpty()) {
            // Not consuming touches when empty lets them pass to the views below.
            return false;
        }
        // A height of 300 with 10 entries and a touch at y 95 gives 3.16, which truncates to entry
        // 3; the clamp keeps touches outside the view on the first or last entry.
        int index = (int) (event.getY() / getHeight() * indexList.size());
        index = Math.max(0, Math.min(index, indexList.size() - 1));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Clearing the selection lets the same entry report again on the next touch.
            selected = -1;
        } else if (index != selected) {
            selected = index;
            if (listener != null) {
                listener.onSelected(indexList.get(index));
            }
        }
        return true;
    }
}
