package com.fennovik.android1.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A row of tabs of equal width built from a {@link TabAdapter}. One tab is selected at a time; a
 * click on another tab (or setSelectItem) selects it and calls onItem, a click on the selected tab
 * calls onSelectedItem.
 */
public class TabSelector<T> extends LinearLayout {
    private TabAdapter<T> adapter;
    private OnItemClickListener<T> listener;
    private int currentSelected = -1;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    public TabSelector(Context context) {
        this(context, null);
    }

    public TabSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(TabAdapter<T> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        buildTabs();
    }

    private void buildTabs() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(i, null, this);
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            adapter.setSelected(tab, i == currentSelected, i);
        }
    }

    private void onTabClick(int position) {
        if (position == currentSelected) {
            if (listener != null) {
                listener.onSelectedItem(adapter.getItem(position), position);
            }
        } else {
            setSelectItem(position);
        }
    }

    /** Selects the tab and tells the listener's onItem. */
    public void setSelectItem(int position) {
        setSelectItemNoAction(position);
        if (listener != null && adapter != null && position >= 0 && position < adapter.getCount()) {
            listener.onItem(adapter.getItem(position), position);
        }
    }

    /** Selects the tab without telling the listener. */
    public void setSelectItemNoAction(int position) {
        currentSelected = position;
        for (int i = 0; i < getChildCount(); i++) {
            adapter.setSelected(getChildAt(i), i == position, i);
        }
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    @Nullable
    public T getCurrentItem() {
        if (adapter == null || currentSelected < 0 || currentSelected >= adapter.getCount()) {
            return null;
        }
        return adapter.getItem(currentSelected);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<T> {
        /** A tab was selected. */
        void onItem(T item, int position);

        /** The already selected tab was clicked again. */
        default void onSelectedItem(T item, int position) {
        }
    }
}
