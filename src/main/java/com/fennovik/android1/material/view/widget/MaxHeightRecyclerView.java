/*
 * A RecyclerView whose measured height is capped by a maxHeight attribute read from XML; a cap of
 * 0 or less leaves measuring unchanged.
 */
package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.information.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context) {
        // This constructor reads no attributes, so maxHeight stays 0 and no cap applies.
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The current field value, 0, is the default when the attribute is absent; match_parent or
        // wrap_content yield negative values, which the > 0 check treats as no cap.
        maxHeight = attributes.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int heightMeasureSpec = heightSpec;
        int heightMode = MeasureSpec.getMode(heightSpec);
        // With an UNSPECIFIED parent, the list may grow up to maxHeight (AT_MOST). Otherwise the
        // parent's size is clamped and its mode kept: a parent size of 800px EXACTLY with a 500px
        // cap becomes 500px EXACTLY.
        if (maxHeight > 0 && heightMode == MeasureSpec.UNSPECIFIED)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        else if (maxHeight > 0)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Math.min(MeasureSpec.getSize(heightSpec), maxHeight), heightMode);
        super.onMeasure(widthSpec, heightMeasureSpec);
    }
}
