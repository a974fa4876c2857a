// Stand-in for the scorenet chart library's pie chart: draws its data as a ring, one arc per
// slice in proportion to its value, coloured by the RGB rows given; the hole takes the back
// colour. With no total it draws an empty grey ring when zero parts are to be shown.
package com.scorenet.sncomponent.chartlib.view.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<PieChartBean> data = new ArrayList<>();
    private int[][] colorsRgb = new int[0][];
    private String centerText;
    private int backColor = Color.WHITE;
    private float ringWidth = 20;
    private boolean showZeroPart;
    private boolean loading;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    public void setDebug(boolean debug) {
    }

    public void setShowZeroPart(boolean showZeroPart) {
        this.showZeroPart = showZeroPart;
        invalidate();
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        invalidate();
    }

    public void setRingWidth(float ringWidth) {
        this.ringWidth = ringWidth;
        invalidate();
    }

    public void setArrColorRgb(int[][] colorsRgb) {
        this.colorsRgb = colorsRgb;
        invalidate();
    }

    /** centerText, when given, is written in the hole. */
    public void setData(List<PieChartBean> data, String centerText) {
        this.data = data == null ? new ArrayList<>() : data;
        this.centerText = centerText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loading) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float half = ringWidth / 2;
        bounds.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backColor);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2 - half, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        float total = 0;
        for (PieChartBean bean : data) {
            total += Math.max(0, bean.getValue());
        }
        if (total <= 0) {
            if (showZeroPart) {
                paint.setColor(Color.LTGRAY);
                canvas.drawArc(bounds, 0, 360, false, paint);
            }
        } else {
            float start = -90;
            for (int i = 0; i < data.size(); i++) {
                float sweep = 360 * Math.max(0, data.get(i).getValue()) / total;
                int[] rgb = i < colorsRgb.length ? colorsRgb[i] : new int[]{128, 128, 128};
                paint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
                canvas.drawArc(bounds, start, sweep, false, paint);
                start += sweep;
            }
        }
        if (centerText != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(ringWidth * 1.5f);
            canvas.drawText(centerText, bounds.centerX(), bounds.centerY() + paint.getTextSize() / 3, paint);
        }
    }
}
