/*
 * Base callback for list clicks: subclasses must handle an anchor click with its item and
 * position, while the adapter item-click hook does nothing by default.
 */
package com.fennovik.android1.score.ui.match.score.help;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnAnchorItemClickListener<T> {

    public abstract void onAnchorClick(T t, int position);

    public void onItemClick(BaseQuickAdapter adapter, View view, int position){

    }

}
