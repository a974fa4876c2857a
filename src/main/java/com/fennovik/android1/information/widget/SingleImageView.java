package com.fennovik.android1.information.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The one picture of a news row with a single image.
 */
public class SingleImageView extends AppCompatImageView {
    public SingleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
