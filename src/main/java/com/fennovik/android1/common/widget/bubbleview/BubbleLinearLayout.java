package com.fennovik.android1.common.widget.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row drawn as a speech bubble (its background) around the replies of a comment.
 */
public class BubbleLinearLayout extends LinearLayout {
    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
