package com.fennovik.android1.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CommunityReplyView extends LinearLayout {
    public CommunityReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
