/*
 * Draws a fixed column of 27 index entries, splitting the view's height into equal cells. A touch
 * maps its y position to a cell, and each new cell reached sets the large letter view and notifies
 * the listener once. Lifting or cancelling hides the letter view and clears the selection.
 */
package com.fennovik.android1.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z bar beside the area code list: touching a letter reports it and shows it large in the
 * letter view until the finger is lifted.
 */
public class IndexBar extends View {
    /**
     * The letters A to Z plus "#", 27 entries in all, top to bottom.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener listener;
    private TextView letterView;
    /**
     * -1 means no letter is held, so the first touch always reports.
     */
    private int selected = -1;

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 11sp text size, scaled to the display.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF666666);
    }

    public void setLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    public void setLetterView(TextView letterView) {
        this.letterView = letterView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal share of the height.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Adding a third of the text size to the cell middle moves the baseline down so the
            // letter sits roughly centered in its cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A height of 540 and a touch at y 100 give 100 / 540 * 27 = 5, which is "F"; the next
        // line clamps touches above or below the view to the first or last entry.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        // Lifting or cancelling hides the letter view and reports nothing.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
            if (letterView != null) {
                letterView.setVisibility(GONE);
            }
            return true;
        }
        // Sliding within one cell does not repeat the callback.
        if (index != selected) {
            selected = index;
            if (letterView != null) {
                letterView.setText(LETTERS[index]);
                letterView.setVisibility(VISIBLE);
            }
            if (listener != null) {
                listener.onLetterChanged(LETTERS[index]);
            }
        }
        // Consumes every event so the move and up events keep arriving.
        return true;
    }
}
