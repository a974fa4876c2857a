/*
 * Draws per-minute lead values set through setCurveData and repaints when the data changes or the
 * parent reports a scroll. onDraw first draws the middle axis. When there are at least two points
 * it scales both series by the single largest absolute value among them, so gold and XP share one
 * vertical scale.
 */
package com.fennovik.android1.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.match.model.dota.EconomicXp;

import java.util.ArrayList;
import java.util.List;

/**
 * The gold (orange) and experience (blue) lead of a MOBA game by minute, as two lines about the
 * middle: above it the host leads, below it the away team.
 */
public class DotaCurveLayout extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<EconomicXp> data = new ArrayList<>();
    private MatchInfo matchInfo;

    public DotaCurveLayout(Context context) {
        this(context, null);
    }

    public DotaCurveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3);
        setMinimumHeight(240);
    }

    public void setMatchInfo(MatchInfo matchInfo) {
        this.matchInfo = matchInfo;
    }

    /** null clears the chart. */
    public void setCurveData(List<EconomicXp> data) {
        // Replacing the list triggers a redraw; the given list is kept as it is.
        this.data = data == null ? new ArrayList<>() : data;
        invalidate();
    }

    /** The page scrolled; the chart redraws in its new place. */
    public void onParentScroll() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        paint.setColor(0xFFB0B7C3);
        canvas.drawLine(0, middle, getWidth(), middle, paint);
        // Fewer than two points give no segment to draw, so only the axis appears.
        if (data.size() < 2) {
            return;
        }
        // max starts at 1 so that all-zero data cannot cause a division by zero, then grows to the
        // largest absolute gold or XP difference.
        int max = 1;
        for (EconomicXp point : data) {
            max = Math.max(max, Math.max(Math.abs(point.getGoldDiff()), Math.abs(point.getXpDiff())));
        }
        // Points are spread over the full width; with 11 points stepX is width/10, the first point
        // at x 0 and the last at the right edge.
        float stepX = getWidth() / (float) (data.size() - 1);
        // Example: height 240 gives middle 120. With max 3000, a gold lead of 1500 sits 60 pixels
        // above the middle, since screen y grows downward, and a deficit of 3000 reaches the
        // bottom edge.
        float scaleY = middle / max;
        for (int i = 1; i < data.size(); i++) {
            EconomicXp from = data.get(i - 1);
            EconomicXp to = data.get(i);
            paint.setColor(0xFFF5A623);
            canvas.drawLine((i - 1) * stepX, middle - from.getGoldDiff() * scaleY, i * stepX, middle - to.getGoldDiff() * scaleY, paint);
            paint.setColor(0xFF3F7FD2);
            canvas.drawLine((i - 1) * stepX, middle - from.getXpDiff() * scaleY, i * stepX, middle - to.getXpDiff() * scaleY, paint);
        }
    }
}
