package com.fennovik.android1.common.widget;

import android.view.View;
<<<<<<< HEAD
import android.widget.BaseAdapter;
=======
import android.view.ViewGroup;
>>>>>>> main

import java.util.ArrayList;
import java.util.List;

/**
<<<<<<< HEAD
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
=======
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
>>>>>>> main

    public abstract void setSelected(View tabView, boolean selected, int position);
}
