/*
 * Draws a play-off bracket straight onto the canvas from a list of series and a round count.
 * setPromotionData stores both and asks for a redraw. onDraw groups the series by roundOrder,
 * counting down from maxRound, gives each round its own fixed-width column and spaces that round's
 * boxes evenly down the view.
 */
package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fennovik.android1.baselib.api.data.BasketballPromotionEntity;
import com.fennovik.android1.common.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A basketball play-off bracket: one column per round (the highest roundOrder, the first round,
 * on the left), each series a box with both teams and their wins.
 */
public class PromotionChartBasketballView extends View {

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<BasketballPromotionEntity> entities = new ArrayList<>();
    private int maxRound;
    private int chartWidth;
    private int chartHeight;

    public PromotionChartBasketballView(Context context) {
        this(context, null);
    }

    public PromotionChartBasketballView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.parseColor("#959db0"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(DisplayUtil.sp2px(12));
    }

    public void setChartSize(int width, int height) {
        chartWidth = width;
        chartHeight = height;
    }

    /**
     * A null list becomes empty. roundOrder sets how many columns are drawn: series whose
     * roundOrder lies outside 1..roundOrder are never drawn, and 0 draws nothing.
     */
    public void setPromotionData(List<BasketballPromotionEntity> list, int roundOrder) {
        entities = list == null ? new ArrayList<>() : list;
        maxRound = roundOrder;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes must be positive to take effect; otherwise the normal measuring applies.
        if (chartWidth > 0 && chartHeight > 0) {
            setMeasuredDimension(chartWidth, chartHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int column = DisplayUtil.dp2px(149);
        int boxWidth = DisplayUtil.dp2px(136);
        int boxHeight = DisplayUtil.dp2px(56);
        int top = getPaddingTop() + DisplayUtil.dp2px(13);
        int height = getHeight() - top - DisplayUtil.dp2px(13);
        for (int round = maxRound; round >= 1; round--) {
            List<BasketballPromotionEntity> series = new ArrayList<>();
            for (BasketballPromotionEntity entity : entities) {
                if (entity.getRoundOrder() == round) {
                    series.add(entity);
                }
            }
            // With maxRound 3, round 3 starts at 13dp, round 2 at 13 + 149 = 162dp and round 1 at
            // 311dp; a 136dp box leaves a 13dp gap before the next column.
            float left = DisplayUtil.dp2px(13) + (maxRound - round) * column;
            for (int i = 0; i < series.size(); i++) {
                BasketballPromotionEntity entity = series.get(i);
                // Each box is centred in its 1/n share of the height: with two series and a height
                // of 200px, the centres fall 50 and 150px below top.
                float y = top + height * (i + 0.5f) / series.size() - boxHeight / 2f;
                canvas.drawRect(left, y, left + boxWidth, y + boxHeight, boxPaint);
                // Baselines at 40% and 85% of the box height put the host line above the guest
                // line, 8px in from the box's left edge.
                canvas.drawText(entity.getHostTeamName() + "  " + entity.getHostScore(), left + 8, y + boxHeight * 0.4f, textPaint);
                canvas.drawText(entity.getGuestTeamName() + "  " + entity.getGuestScore(), left + 8, y + boxHeight * 0.85f, textPaint);
            }
        }
    }
}
