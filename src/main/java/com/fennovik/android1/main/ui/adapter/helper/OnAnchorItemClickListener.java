/*
 * Receives item taps, which subclasses must handle, and child taps, which are ignored unless
 * overridden.
 */
package com.fennovik.android1.main.ui.adapter.helper;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnAnchorItemClickListener<T> {

    public abstract void onItemClick(T item, int position);

    public void onChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
