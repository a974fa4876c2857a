/*
 * Keeps a title bar's colors and side images tied to the active skin. At construction,
 * loadAttributes reads six resource ids from the CommonTitleBar styleable, passes each through
 * SkinCompatHelper.a, stores the results and applies them right away. The background helper is
 * then created and given the same attrs and defStyleAttr. Later, applySkin reruns applyColors on
 * the stored ids and calls the helper's b, while setBackgroundResource forwards new background ids
 * to the helper's e.
 */
package com.github.zalsabex.flycotablayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatHelper;
import com.github.zalsabex.supportappcompat.content.res.SkinCompatVectorResources;
import com.github.zalsabex.supportappcompat.widget.SkinCompatBackgroundHelper;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.widget.CommonTitleBar;

public class SkinCommonTitleBar extends CommonTitleBar {
    /**
     * An id left at 0 means its attribute was absent, so applyColors skips that property and the
     * superclass value stays. Android never gives a real resource the id 0.
     */
    private int titleBarColorResId = 0;
    private int statusBarColorResId = 0;
    private int centerTextColorResId = 0;
    private int rightTextColorResId = 0;
    private int leftImageResId = 0;
    private int rightImageResId = 0;

    private SkinCompatBackgroundHelper backgroundHelper;

    public SkinCommonTitleBar(Context context) {
        this(context, null);
    }

    public SkinCommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs before backgroundHelper is assigned, so the first pass of colors touches only
        // the six stored properties.
        loadAttributes(context, attrs);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.d(attrs, defStyleAttr);
    }

    /**
     * Ids are resolved again on every call instead of caching colors, so a call after a skin
     * switch picks up the new values. For example, a nonzero titleBarColorResId goes through
     * SkinCompatResources.c and the result is passed to setBackgroundColor.
     */
    private void applyColors() {
        if (titleBarColorResId != 0) {
            int color = SkinCompatResources.c(getContext(), titleBarColorResId);
            setBackgroundColor(color);
        }
        if (statusBarColorResId != 0) {
            int color = SkinCompatResources.c(getContext(), statusBarColorResId);
            setStatusBarColor(color);
        }
        if (centerTextColorResId != 0) {
            int color = SkinCompatResources.c(getContext(), centerTextColorResId);
            setCenterTextColor(color);
        }
        if (rightTextColorResId != 0) {
            int color = SkinCompatResources.c(getContext(), rightTextColorResId);
            setRightTextColor(color);
        }
        if (leftImageResId != 0) {
            setLeftImageResource(SkinCompatVectorResources.a(getContext(), leftImageResId));
        }
        if (rightImageResId != 0) {
            setRightImageResource(SkinCompatVectorResources.a(getContext(), rightImageResId));
        }
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = null;
        try {
            // The TypedArray is recycled in finally even if a read throws; applyColors then runs
            // outside the try on whatever ids were stored.
            a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
            titleBarColorResId = a.getResourceId(R.styleable.CommonTitleBar_titleBarColor, 0);
            titleBarColorResId = SkinCompatHelper.a(titleBarColorResId);
            statusBarColorResId = a.getResourceId(R.styleable.CommonTitleBar_statusBarColor, 0);
            statusBarColorResId = SkinCompatHelper.a(statusBarColorResId);
            centerTextColorResId = a.getResourceId(R.styleable.CommonTitleBar_centerTextColor, 0);
            centerTextColorResId = SkinCompatHelper.a(centerTextColorResId);
            rightTextColorResId = a.getResourceId(R.styleable.CommonTitleBar_rightTextColor, 0);
            rightTextColorResId = SkinCompatHelper.a(rightTextColorResId);
            leftImageResId = a.getResourceId(R.styleable.CommonTitleBar_leftImageResource, 0);
            leftImageResId = SkinCompatHelper.a(leftImageResId);
            rightImageResId = a.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0);
            rightImageResId = SkinCompatHelper.a(rightImageResId);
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
        // The helper is null if this is reached before the constructor assigns it, so the call is
        // skipped rather than throwing.
        if (backgroundHelper != null) {
            backgroundHelper.b();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        super.setBackgroundResource(resid);
        // The check covers calls that arrive during super(...), before the helper field is
        // assigned.
        if (backgroundHelper != null) {
            backgroundHelper.e(resid);
        }
    }
}
