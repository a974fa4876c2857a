package com.fennovik.android1.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A table that shows all its rows at once (inside a scrolling page): the adapter's head row, then
 * every row, or the empty view when there is none. It is drawn again when the adapter's data change.
 */
public class TableList extends LinearLayout {

    private BaseTableAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public TableList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseTableAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        removeAllViews();
        if (adapter.hasHeadView()) {
            addRow(adapter.getHeadView(null, this));
        }
        if (adapter.getCount() == 0) {
            addRow(adapter.getEmptyView(null, this));
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addRow(adapter.getView(i, null, this));
        }
    }

    private void addRow(View row) {
        if (row != null) {
            addView(row);
        }
    }
}
