package com.fennovik.android1.common.widget;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tabs of a {@link TabSelector}: one view per item (getView) and how a tab view shows
 * that it is selected (setSelected).
 */
public abstract class TabAdapter<T> extends BaseAdapter {
    private final List<T> list = new ArrayList<>();

    public void setData(List<T> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public abstract void setSelected(View tabView, boolean selected, int position);
}
