// Stand-in for FlycoTabLayout's MsgView: the small rounded badge text on a tab.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MsgView extends AppCompatTextView {

    private final GradientDrawable mBackground = new GradientDrawable();
    private int mStrokeColor;
    private int mStrokeWidth;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackground.setColor(0xFFF43939);
        setTextColor(0xFFFFFFFF);
        setBackground(mBackground);
    }

    @Override
    public void setBackgroundColor(int color) {
        mBackground.setColor(color);
        setBackground(mBackground);
    }

    /**
     * This takes px, whereas FlycoTabLayout's MsgView converts the arguments of setCornerRadius
     * and setStrokeWidth from dp.
     */
    public void setCornerRadius(int radiusPx) {
        mBackground.setCornerRadius(radiusPx);
        setBackground(mBackground);
    }

    public void setStrokeWidth(int widthPx) {
        mStrokeWidth = widthPx;
        mBackground.setStroke(mStrokeWidth, mStrokeColor);
        setBackground(mBackground);
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        mBackground.setStroke(mStrokeWidth, mStrokeColor);
        setBackground(mBackground);
    }
}
