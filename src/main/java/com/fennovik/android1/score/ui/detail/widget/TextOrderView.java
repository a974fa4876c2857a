package com.fennovik.android1.score.ui.detail.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function2;

/**
 * A column title of a data table that the table can be sorted by. Its state: 0 not sortable, 1 not
 * sorted, 2 sorted high to low, 3 sorted low to high. A tap on a sortable title sorts by it (high to
 * low first, then the other way) and tells the listener the new state and the column index.
 */
public class TextOrderView extends LinearLayout {

    private final TextView textView;
    private int itemWidth;
    private int index;
    private int statue;
    private Function2<Integer, Integer, Integer> listener;

    public TextOrderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF505B71);
        addView(textView);
        setOnClickListener(v -> {
            if (statue == 0 || listener == null) {
                return;
            }
            statue = statue == 2 ? 3 : 2;
            refresh();
            listener.invoke(statue, index);
        });
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setOnOrderChangeListener(Function2<Integer, Integer, Integer> listener) {
        this.listener = listener;
    }

    public void setOnItemClick(Function2<Integer, Integer, Integer> listener) {
        setOnOrderChangeListener(listener);
    }

    public void setFunClick(Function2<Integer, Integer, Integer> listener) {
        setOnOrderChangeListener(listener);
    }

    /** Applies the width and shows the sort state (an arrow after the title). */
    public void refresh() {
        setLayoutParams(new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT));
        CharSequence title = textView.getText().toString().replace(" ↓", "").replace(" ↑", "");
        textView.setText(statue == 2 ? title + " ↓" : statue == 3 ? title + " ↑" : title);
    }

    public void build() {
        refresh();
    }

    public void refreshState() {
        refresh();
    }
}
