/*
 * Skin-aware score info tab layout that stores the resource ids of its indicator, underline,
 * divider and selected and unselected text colors. It reads them from the XTabLayout styleable's
 * tl_ attributes. Each id goes through SkinCompatHelper.a on load. applyColors resolves the
 * nonzero ones through SkinCompatResources.c and passes the colors to the matching setters, once
 * in the constructor and again on each applySkin. Unlike the sliding tab variant, it tracks no
 * indicator drawable.
 */
package com.github.zalsabex.flycotablayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatHelper;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.github.zalsabex.supportappcompat.widget.SkinCompatBackgroundHelper;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.widget.ScoreInfoTabLayout;

public class SkinSlidingTabLayout2 extends ScoreInfoTabLayout implements SkinCompatSupportable {
    /**
     * A value of 0 means the attribute was absent, so the matching setter is never called and the
     * superclass color stays.
     */
    private int indicatorColorResId = 0;
    private int underlineColorResId = 0;
    private int dividerColorResId = 0;
    private int textSelectColorResId = 0;
    private int textUnselectColorResId = 0;

    private SkinCompatBackgroundHelper backgroundHelper;

    public SkinSlidingTabLayout2(Context context) {
        this(context, null);
    }

    public SkinSlidingTabLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinSlidingTabLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colors are read and applied before backgroundHelper exists; the helper is then created
        // and handed the same attrs through d.
        loadAttributes(context, attrs);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.d(attrs, defStyleAttr);
    }

    /**
     * Ids are looked up again on each call, so after a skin switch the new skin's colors replace
     * the old. For example, with only tl_indicator_color set, setIndicatorColor is the only setter
     * that runs.
     */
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
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = null;
        try {
            // The finally block recycles the TypedArray even when a read fails. applyColors then
            // runs on the ids already stored.
            a = context.obtainStyledAttributes(attrs, R.styleable.XTabLayout);
            indicatorColorResId = a.getResourceId(R.styleable.XTabLayout_tl_indicator_color, 0);
            indicatorColorResId = SkinCompatHelper.a(indicatorColorResId);
            textSelectColorResId = a.getResourceId(R.styleable.XTabLayout_tl_textSelectColor, 0);
            textSelectColorResId = SkinCompatHelper.a(textSelectColorResId);
            textUnselectColorResId = a.getResourceId(R.styleable.XTabLayout_tl_textUnselectColor, 0);
            textUnselectColorResId = SkinCompatHelper.a(textUnselectColorResId);

            underlineColorResId = a.getResourceId(R.styleable.XTabLayout_tl_underline_color, 0);
            underlineColorResId = SkinCompatHelper.a(underlineColorResId);
            dividerColorResId = a.getResourceId(R.styleable.XTabLayout_tl_divider_color, 0);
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
        // The null check skips the background step for calls made before the constructor assigns
        // the helper.
        if (backgroundHelper != null) {
            backgroundHelper.b();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        super.setBackgroundResource(resid);
        // This covers calls reached during super(...), before backgroundHelper has been assigned.
        if (backgroundHelper != null) {
            backgroundHelper.e(resid);
        }
    }
}
