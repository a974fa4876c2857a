package com.fennovik.android1.common.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of a TabSelector: one view per item, and how a tab shows being selected.
 */
public abstract class TabAdapter<T> {

    private List<T> data = new ArrayList<>();

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public abstract void setSelected(View tabView, boolean selected, int position);
}
