package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The follow button: "关注" until selected (followed), then "已关注". Text theme 1 is the one on
 * dark list rows (white text when not followed).
 */
public class FollowLayout1 extends AppCompatTextView {

    private int textTheme;

    public FollowLayout1(Context context) {
        this(context, null);
    }

    public FollowLayout1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setPadding(24, 8, 24, 8);
        setSelected(false);
    }

    public void setTextTheme(int textTheme) {
        this.textTheme = textTheme;
        setSelected(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setText(selected ? "已关注" : "关注");
        setTextColor(selected ? Color.GRAY : textTheme == 1 ? Color.WHITE : Color.parseColor("#FF6F46F6"));
    }
}
