package com.fennovik.android1.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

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
        if (icons.isEmpty()) {
            return;
        }
        float size = Math.min(getHeight(), getWidth() / (float) icons.size());
        float radius = size * 0.4f;
        textPaint.setTextSize(radius);
        float cy = getHeight() / 2f;
        for (int i = 0; i < icons.size(); i++) {
            float cx = size * i + size / 2f;
            circlePaint.setColor(colorOf(icons.get(i)));
            canvas.drawCircle(cx, cy, radius, circlePaint);
            String text = icons.get(i) == null ? "" : icons.get(i);
            canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }
}
