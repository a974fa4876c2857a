/*
 * Row holder for list adapters. It inflates the row layout once and tags the root view with
 * itself, so a recycled convertView yields its holder again through getTag.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseListViewHolder {

    private final SparseArray<View> views;
    private View rootView;
    private int position;

    private BaseListViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<>();
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // obtain reads this tag back when the root view is recycled.
        rootView.setTag(this);
    }

    public static BaseListViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            synchronized (BaseListViewHolder.class) {
                if (convertView == null) {
                    return new BaseListViewHolder(context, parent, layoutId, position);
                }
            }
        }
        // A non-null convertView must have been made by this class, or the cast of its tag fails.
        return (BaseListViewHolder) convertView.getTag();
    }

    public View getRootView() {
        return rootView;
    }
}
