/*
 * Reply row for a hot-feed item; all constructors chain to the three-argument one, which inflates
 * the layout into this view once.
 */
package com.fennovik.android1.main.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fennovik.android1.main.R;

public class AnchorFindHotItemReply extends LinearLayout {

    public AnchorFindHotItemReply(Context context) {
        this(context, null);
    }

    public AnchorFindHotItemReply(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorFindHotItemReply(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout's children are attached under this LinearLayout, so no extra view needs to be
     * added.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_find_hot_item_reply, this);
    }
}
