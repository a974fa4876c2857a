/*
 * Draws its marks straight onto the canvas. setStringIcons copies the words into its own list, and
 * setChartData sets the cap and the optional logo; both call invalidate, so onDraw lays everything
 * out again from the current state. The logo, when set, takes the first slot, and the marks follow
 * left to right, each in a square slot.
 */
package com.fennovik.android1.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of recent results, one round mark per match holding its word (e.g. win, draw, loss):
 * red for a win or "over", blue for a draw or push, green otherwise.
 */
public class MatchOutcomeChart extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> icons = new ArrayList<>();
    /**
     * Integer.MAX_VALUE until setChartData is called, so every word gets a mark.
     */
    private int maxCount = Integer.MAX_VALUE;
    private Drawable logo;

    public MatchOutcomeChart(Context context) {
        this(context, null);
    }

    public MatchOutcomeChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStringIcons(List<String> list) {
        icons.clear();
        if (list != null) {
            icons.addAll(list);
        }
        invalidate();
    }

    /** Shows at most maxCount marks, after the logo (0 for none). */
    public void setChartData(int maxCount, @DrawableRes int logoRes) {
        this.maxCount = maxCount;
        logo = logoRes == 0 ? null : ContextCompat.getDrawable(getContext(), logoRes);
        invalidate();
    }

    /**
     * Only exact matches count: any other word, null included, falls through to the last colour.
     */
    private static int colorOf(String outcome) {
        if ("胜".equals(outcome) || "赢".equals(outcome) || "大".equals(outcome)) {
            return 0xFFE53935;
        }
        if ("平".equals(outcome) || "走".equals(outcome)) {
            return 0xFF1E88E5;
        }
        return 0xFF43A047;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = Math.min(icons.size(), maxCount);
        int slots = count + (logo != null ? 1 : 0);
        if (slots == 0) {
            return;
        }
        // Each slot is square, sized by the height or an equal share of the width, whichever is
        // smaller, so all slots fit. E.g. width 500, height 60, four marks and a logo: slots 5,
        // size min(60, 100) = 60, radius 24, mark centres at 90, 150, 210, 270.
        float size = Math.min(getHeight(), getWidth() / (float) slots);
        float radius = size * 0.4f;
        textPaint.setTextSize(radius);
        float cy = getHeight() / 2f;
        int first = 0;
        if (logo != null) {
            logo.setBounds(0, Math.round(cy - size / 2f), Math.round(size), Math.round(cy + size / 2f));
            logo.draw(canvas);
            first = 1;
        }
        for (int i = 0; i < count; i++) {
            float cx = size * (i + first) + size / 2f;
            circlePaint.setColor(colorOf(icons.get(i)));
            canvas.drawCircle(cx, cy, radius, circlePaint);
            String text = icons.get(i) == null ? "" : icons.get(i);
            // Moving the baseline by half of ascent plus descent centres the glyphs vertically on
            // cy.
            canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }
}
