/*
 * A LinearLayout that fills itself with the l_q layout when constructed; all constructors funnel
 * into the three-argument one.
 */
package com.fennovik.android1.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fennovik.android1.main.R;

public class AnchorInfoHeader extends LinearLayout {

    public AnchorInfoHeader(Context context) {
        this(context, null);
    }

    public AnchorInfoHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorInfoHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as root without a flag attaches the inflated views directly as children of
        // this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.l_q, this);
    }
}
