/*
 * Skin-aware sliding tab layout that stores the resource ids of its indicator, underline, divider
 * and tab text colors, plus an indicator background id. It reapplies all of them on every
 * applySkin. loadAttributes reads the ids from the SlidingTabLayout styleable, passing each
 * through SkinCompatHelper.a, and applies them once during construction. The inherited field H
 * receives the indicator background id and k receives the Drawable resolved from it, both written
 * by the two setGradientIndicatorDrawable overloads.
 */
package com.github.zalsabex.flycotablayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatHelper;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.github.zalsabex.supportappcompat.content.res.SkinCompatVectorResources;
import com.github.zalsabex.supportappcompat.widget.SkinCompatBackgroundHelper;
import com.fennovik.android1.baselib.R;

public class SkinSlidingTabLayout extends SlidingTabLayout implements SkinCompatSupportable {
    //底部线的颜色ResId
    private int indicatorColorResId = 0;
    /**
     * A value of 0 in any of these ids means its attribute was absent, and applyColors then leaves
     * that color as the superclass set it.
     */
    private int underlineColorResId = 0;
    private int dividerColorResId = 0;
    private int textSelectColorResId = 0;
    private int textUnselectColorResId = 0;

    private SkinCompatBackgroundHelper backgroundHelper;

    public SkinSlidingTabLayout(Context context) {
        this(context, null);
    }

    public SkinSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.d(attrs, defStyleAttr);
    }

    private void applyColors() {
        if (indicatorColorResId != 0) {
            int color = SkinCompatResources.c(getContext(), indicatorColorResId);
            setIndicatorColor(color);
        }
        if (underlineColorResId != 0) {
            int color = SkinCompatResources.c(getContext(), underlineColorResId);
            setUnderlineColor(color);
        }
        if (dividerColorResId != 0) {
            int color = SkinCompatResources.c(getContext(), dividerColorResId);
            setDividerColor(color);
        }
        if (textSelectColorResId != 0) {
            int color = SkinCompatResources.c(getContext(), textSelectColorResId);
            setTextSelectColor(color);
        }
        if (textUnselectColorResId != 0) {
            int color = SkinCompatResources.c(getContext(), textUnselectColorResId);
            setTextUnSelectColor(color);
        }
        // The Drawable overload is chosen here because SkinCompatVectorResources.a returns a
        // Drawable, so only k is replaced and H keeps its id. An exception from this lookup is not
        // caught, unlike in the int overload.
        if (H != 0) {
            //指示器背景色
            setGradientIndicatorDrawable(SkinCompatVectorResources.a(
                    getContext(),
                    H));
        }
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
            indicatorColorResId = a.getResourceId(R.styleable.SlidingTabLayout_stl_indicator_color, 0);
            indicatorColorResId = SkinCompatHelper.a(indicatorColorResId);
            textSelectColorResId = a.getResourceId(R.styleable.SlidingTabLayout_stl_textSelectColor, 0);
            textSelectColorResId = SkinCompatHelper.a(textSelectColorResId);
            textUnselectColorResId = a.getResourceId(R.styleable.SlidingTabLayout_stl_textUnselectColor, 0);
            textUnselectColorResId = SkinCompatHelper.a(textUnselectColorResId);
            // The id is written straight into the inherited H so the applyColors call after this
            // block can resolve it. An absent stl_indicator_background leaves H at 0, and no
            // indicator drawable is set.
            H = a.getResourceId(R.styleable.SlidingTabLayout_stl_indicator_background, 0);
            H = SkinCompatHelper.a(H);

            underlineColorResId = a.getResourceId(R.styleable.SlidingTabLayout_stl_underline_color, 0);
            underlineColorResId = SkinCompatHelper.a(underlineColorResId);
            dividerColorResId = a.getResourceId(R.styleable.SlidingTabLayout_stl_divider_color, 0);
            dividerColorResId = SkinCompatHelper.a(dividerColorResId);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        applyColors();
    }

    @Override
    public void applySkin() {
        applyColors();
        // The helper is null for calls made before the constructor assigns it, so those calls skip
        // the background step.
        if (backgroundHelper != null) {
            backgroundHelper.b();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        super.setBackgroundResource(resid);
        // This guards calls that come from super(...) before backgroundHelper is assigned.
        if (backgroundHelper != null) {
            backgroundHelper.e(resid);
        }
    }

    @Override
    public void setGradientIndicatorDrawable(int gradientIndicatorBackgroundResId) {
        H = gradientIndicatorBackgroundResId;
        Drawable drawable = null;
        try {
            drawable = SkinCompatVectorResources.a(
                    getContext(),
                    H);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.k = drawable;
        invalidate();
    }


    /**
     * This sets k without touching H, so the next applySkin replaces this drawable with the one
     * resolved from H whenever H is nonzero.
     */
    public void setGradientIndicatorDrawable(Drawable drawable) {
        try {
            this.k = drawable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidate();
    }
}
