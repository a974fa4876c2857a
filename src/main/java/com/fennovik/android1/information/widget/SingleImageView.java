package com.fennovik.android1.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class SingleImageView extends AppCompatImageView {
    public SingleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
