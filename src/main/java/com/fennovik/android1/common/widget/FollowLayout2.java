package com.fennovik.android1.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/** The follow button of the follow lists: the same as FollowLayout1. */
public class FollowLayout2 extends FollowLayout1 {

    public FollowLayout2(Context context) {
        super(context);
    }

    public FollowLayout2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
