/*
 * LinearLayout that inflates layout l_g into itself. Each constructor chains to the three-argument
 * one, so inflation happens once however the view is created.
 */
package com.fennovik.android1.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fennovik.android1.main.R;

/**
 * @description: 关注view
 */
public class AttentionView extends LinearLayout {
    public AttentionView(Context context) {
        this(context, null);
    }

    public AttentionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        // Passing this as the root adds the inflated views as children of this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.l_g, this);
    }

    public interface OnClickListener {
    }

    private AttentionView.OnClickListener clickListener;

    private void setOnClickListener(AttentionView.OnClickListener listener) {
        this.clickListener = listener;
    }
}
