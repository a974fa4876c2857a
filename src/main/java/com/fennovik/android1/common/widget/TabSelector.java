package com.fennovik.android1.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A Selector whose tabs come from a TabAdapter, which also draws their selected state.
 */
public class TabSelector<T> extends Selector {

    private TabAdapter<?> adapter;

    public TabSelector(Context context) {
        this(context, null);
    }

    public TabSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TabAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getView(i, null, this);
            tab.setOnClickListener(this);
            addView(tab);
        }
        showSelection();
    }

    public int getCurrentItem() {
        return getCurrentSelected();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        showSelection();
    }

    @Override
    public void setSelectItemNoAction(int index) {
        super.setSelectItemNoAction(index);
        showSelection();
    }

    private void showSelection() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            adapter.setSelected(getChildAt(i), i == getCurrentSelected(), i);
        }
    }
}
