/*
 * Generic list adapter. Subclasses set context, items and layoutId and implement bindView. getView
 * gets a row holder from BaseListViewHolder.obtain, which reuses a recycled view or inflates
 * layoutId, then binds the item at that position.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseCommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    protected int layoutId;

    @Override
    public int getCount() {
        // items must be set before the list asks for a count.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public T getItem(int position) {
        // Returns null for a null list or for a position outside 0 to size minus one, so bindView
        // can receive a null item.
        if (items != null && position >= 0 && position <= (items.size() - 1)) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder helper = getHolder(position, convertView, parent);
        bindView(helper, getItem(position), position);
        return helper.getRootView();
    }

    public abstract void bindView(BaseListViewHolder helper, T item, int position);

    private BaseListViewHolder getHolder(int position, View convertView, ViewGroup parent) {
        return BaseListViewHolder.obtain(context, convertView, parent, layoutId, position);
    }
}
