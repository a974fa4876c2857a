package com.fennovik.android1.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Two texts side by side: a label (text1) and a value (text2) with an optional mark after the
 * value, e.g. "主胜 1.85↑". Colours and marks apply to the value; with withText1 also to the label.
 */
public class TwoTextView extends LinearLayout {

    private final TextView text1;
    private final TextView text2;

    public TwoTextView(Context context) {
        this(context, null);
    }

    public TwoTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        text1 = new TextView(context);
        text2 = new TextView(context);
        text2.setPadding(8, 0, 0, 0);
        addView(text1);
        addView(text2);
    }

    public void setText1(CharSequence text) {
        text1.setText(text);
    }

    public void setText2(CharSequence text) {
        text2.setText(text);
    }

    public String getText2() {
        return text2.getText().toString();
    }

    public void hideText2() {
        text2.setVisibility(View.GONE);
    }

    public void showText2() {
        text2.setVisibility(View.VISIBLE);
    }

    public void setTextColorRes(int colorRes, boolean withText1) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        text2.setTextColor(color);
        if (withText1) {
            text1.setTextColor(color);
        }
    }

    public void setText2Color(int colorRes, boolean withText1) {
        setTextColorRes(colorRes, withText1);
    }

    /** The mark after the value (up / down arrow); 0 removes it. */
    public void setIconRes(int iconRes, boolean withText1) {
        text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        if (withText1) {
            text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        }
    }

    /** The mark before the label (e.g. won / lost). */
    public void setLeftDrawable(int drawableRes) {
        text1.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
