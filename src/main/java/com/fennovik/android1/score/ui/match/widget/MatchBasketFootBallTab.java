/*
 * Builds a vertical pair of text tabs, one per TITLES entry and numbered from 1, and keeps the
 * tapped one highlighted. A tap first recolors the tabs through setViewState and then hands the
 * title and its number to the listener. setViewState can also be called on its own to move the
 * highlight without telling the listener.
 */
package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The floating switch beside a football / basketball list: 完整 (1) or 热门 (2); the chosen one
 * is blue.
 */
public class MatchBasketFootBallTab extends LinearLayout {
    public interface OnMatchTabSelectedListener {
        void onTabSelected(String title, int index);
    }

    private static final String[] TITLES = {"完整", "热门"};
    private OnMatchTabSelectedListener listener;
    private int sportType = 1;

    public MatchBasketFootBallTab(Context context) {
        this(context, null);
    }

    public MatchBasketFootBallTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < TITLES.length; i++) {
            // Tabs are numbered from 1, so number 1 maps back to TITLES[0] in the click handler.
            final int index = i + 1;
            TextView tab = new TextView(context);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(16, 12, 16, 12);
            tab.setOnClickListener(v -> {
                setViewState(index);
                if (listener != null) {
                    listener.onTabSelected(TITLES[index - 1], index);
                }
            });
            addView(tab);
        }
        // Highlights the first tab at creation, before any tap, and does not call the listener.
        setViewState(1);
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /** Marks tab index (1 完整, 2 热门) as chosen. */
    public void setViewState(int index) {
        // Child i carries number i + 1, so an index outside 1..2 leaves every tab in the dim
        // color.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i + 1 == index ? Color.parseColor("#FF2F84FF") : Color.parseColor("#FF74829B"));
        }
    }
}
