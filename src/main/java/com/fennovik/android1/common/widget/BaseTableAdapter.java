package com.fennovik.android1.common.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The rows of a TableList, with an optional head row above them and a view shown when there are no
 * rows.
 */
public abstract class BaseTableAdapter extends BaseAdapter {

    public boolean hasHeadView() {
        return false;
    }

    public View getHeadView(View headView, ViewGroup parent) {
        return null;
    }

    public View getEmptyView(View emptyView, ViewGroup parent) {
        return null;
    }
}
