package com.fennovik.android1.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The follow button (FollowLayout1) that can also tell a mutual follow: state 1 not followed,
 * 2 followed, 3 followed both ways ("互相关注").
 */
public class FollowLayout extends FollowLayout1 {

    public FollowLayout(Context context) {
        super(context);
    }

    public FollowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFollowState(int state) {
        setSelected(state >= 2);
        if (state == 3) {
            setText("互相关注");
        }
    }
}
