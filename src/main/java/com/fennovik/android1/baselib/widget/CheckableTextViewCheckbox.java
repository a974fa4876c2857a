/*
 * A horizontal row: a stacked title and subtitle that fill the spare width, followed by a check
 * box. The box ignores its own taps, so its state changes only through setChecked or
 * toggleChecked. The caller handles clicks on the row and decides the new value.
 */
package com.fennovik.android1.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A switch row of a push settings dialog: title, optional subtitle and a check box.
 */
public class CheckableTextViewCheckbox extends LinearLayout {
    private final TextView title;
    private final TextView subTitle;
    private final CheckBox checkBox;

    public CheckableTextViewCheckbox(Context context) {
        this(context, null);
    }

    public CheckableTextViewCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(24, 16, 24, 16);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        title = new TextView(context);
        subTitle = new TextView(context);
        // Hidden until setSubTitle is called; once shown it stays visible, even if later given
        // empty text.
        subTitle.setVisibility(GONE);
        texts.addView(title);
        texts.addView(subTitle);
        // Width 0 with weight 1 gives the text column all the room the check box leaves.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        addView(checkBox);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubTitle(String text) {
        subTitle.setText(text);
        subTitle.setVisibility(VISIBLE);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean getCheckedState() {
        return checkBox.isChecked();
    }

    public void toggleChecked() {
        checkBox.toggle();
    }
}
