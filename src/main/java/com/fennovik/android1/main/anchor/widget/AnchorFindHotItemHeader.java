/*
 * Header for a hot-feed item that only inflates its layout into itself once, whichever constructor
 * is used.
 */
package com.fennovik.android1.main.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.fennovik.android1.main.R;

public class AnchorFindHotItemHeader extends RelativeLayout {

    public AnchorFindHotItemHeader(Context context) {
        this(context, null);
    }

    public AnchorFindHotItemHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorFindHotItemHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Passing this as the root attaches the inflated views directly as children of this layout.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_find_hot_item_header, this);
    }
}
