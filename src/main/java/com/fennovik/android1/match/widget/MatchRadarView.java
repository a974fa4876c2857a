/*
 * Draws nothing until it holds at least three items. onDraw then strokes a grey outer polygon at
 * full radius and fills the two value polygons over it in translucent colours, the T polygon
 * first. All three shapes come from polygon, which places axis i at equal angle steps starting
 * straight up and turning clockwise.
 */
package com.fennovik.android1.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A radar chart: one axis per data item, the T side's values (orange) and the CT side's (blue)
 * as polygons, both on a 0-100 scale.
 */
public class MatchRadarView extends View {

    /** One axis: the two sides' values, 0 to 100. */
    public static class RadarData {
        public final double tValue;
        public final double ctValue;

        public RadarData(double tValue, double ctValue) {
            this.tValue = tValue;
            this.ctValue = ctValue;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<RadarData> dataList = new ArrayList<>();

    public MatchRadarView(Context context) {
        this(context, null);
    }

    public MatchRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(300);
    }

    /**
     * The list is kept as given and must not be null, since onDraw reads its size.
     */
    public void setDataList(List<RadarData> dataList) {
        this.dataList = dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = dataList.size();
        if (n < 3) {
            return;
        }
        // The radius is 90% of half the smaller side, leaving a margin around the chart.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFB0B7C3);
        canvas.drawPath(polygon(cx, cy, radius, null, false), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x80FAC865);
        canvas.drawPath(polygon(cx, cy, radius, dataList, true), paint);
        paint.setColor(0x804185FF);
        canvas.drawPath(polygon(cx, cy, radius, dataList, false), paint);
    }

    private Path polygon(float cx, float cy, float radius, List<RadarData> data, boolean tSide) {
        Path path = new Path();
        // The point count always comes from the held list, even for the frame, where data is null
        // and every share is 1.
        int n = dataList.size();
        for (int i = 0; i < n; i++) {
            // Values are clamped to 0-100 before scaling: 50 puts a point halfway out, 150 sits on
            // the rim and -5 sits at the centre.
            double share = data == null ? 1 : Math.max(0, Math.min(100, tSide ? data.get(i).tValue : data.get(i).ctValue)) / 100;
            // Example with 4 axes: the angles are -90, 0, 90 and 180 degrees, which place the
            // points top, right, bottom and left.
            double angle = 2 * Math.PI * i / n - Math.PI / 2;
            float x = (float) (cx + radius * share * Math.cos(angle));
            float y = (float) (cy + radius * share * Math.sin(angle));
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        return path;
    }
}
