/*
 * Builds a horizontal title bar in code: a square icon followed by a text title, centred
 * vertically.
 */
package com.fennovik.android1.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A list's title bar: an icon and a title. */
public class LiveRecyclerViewHeader extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;

    public LiveRecyclerViewHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 12dp to pixels for the outer padding; the icon is twice that and the gap before
        // the title is half. At density 2 this gives 24px padding, a 48px icon and a 12px gap.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(padding * 2, padding * 2));
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setPadding(padding / 2, 0, 0, 0);
        addView(titleView);
    }

    public void setTitleBarText(String text) {
        titleView.setText(text);
    }

    public void setTitleBarIcon(int resId) {
        iconView.setImageResource(resId);
    }
}
