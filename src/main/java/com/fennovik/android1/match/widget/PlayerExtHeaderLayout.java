package com.fennovik.android1.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The switch above a player's or team's figures: "全部" (all, by page) or one of the tournaments.
 * The listener answers whether it accepted the choice; only then does the switch mark it.
 */
public class PlayerExtHeaderLayout extends LinearLayout {

    public interface OnSelectListener {
        /** isAll: the "all" entry, with position -1; otherwise position is the tournament's. */
        boolean onSelect(boolean isAll, int position, String text);
    }

    private final List<String> names = new ArrayList<>();
    private OnSelectListener listener;
    private int selected = -1;

    public PlayerExtHeaderLayout(Context context) {
        this(context, null);
    }

    public PlayerExtHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        rebuild();
    }

    public void setDataList(List<String> dataList) {
        names.clear();
        if (dataList != null) {
            names.addAll(dataList);
        }
        rebuild();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private void rebuild() {
        removeAllViews();
        addEntry("全部", -1);
        for (int i = 0; i < names.size(); i++) {
            addEntry(names.get(i), i);
        }
    }

    private void addEntry(String text, int position) {
        TextView entry = new TextView(getContext());
        entry.setText(text);
        entry.setPadding(16, 8, 16, 8);
        entry.setSelected(position == selected);
        entry.setTextColor(position == selected ? 0xFF2F84FF : 0xFF74829B);
        entry.setOnClickListener(v -> {
            if (listener == null || listener.onSelect(position == -1, position, text)) {
                selected = position;
                rebuild();
            }
        });
        addView(entry);
    }
}
