/*
 * Inflates a layout holding an animation image, a circular anchor image and a circular border.
 * Callers can load the anchor image from a URL at a fixed size and show or hide the border. The
 * animation drawable is captured at construction.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;

/**
 * 计分器详情里主播模块
 */
public class ScoreDetailAnchorView extends FrameLayout {
    private ImageView animView;
    private STCircleImageView anchorView;
    private STCircleImageView borderView;

    private int anchorSize;
    private AnimationDrawable animDrawable;

    public ScoreDetailAnchorView(@NonNull Context context) {
        this(context, null);
    }

    public ScoreDetailAnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreDetailAnchorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.s_6, this, true);
        animView = findViewById(R.id.iv_anim);
        anchorView = findViewById(R.id.iv_anchor);
        borderView = findViewById(R.id.tv_border);
        // The size is read once at construction and used for both width and height when loading.
        anchorSize = (int) AppUtils.getDimension(R.dimen.dp_38);
        // The layout's iv_anim drawable must be an AnimationDrawable, or this cast throws during
        // construction.
        animDrawable = (AnimationDrawable) animView.getDrawable();
    }


    public void setBorderVisible(boolean visible) {
        // GONE, not INVISIBLE, so a hidden border takes no layout space.
        borderView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAnchor(String url) {
        ImgLoadUtil.loadSizedImage(getContext(), url, anchorView, anchorSize, anchorSize);
    }

}
