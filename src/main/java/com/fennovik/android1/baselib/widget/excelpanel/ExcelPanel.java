/*
 * Lays out a BaseExcelPanelAdapter's data as nested LinearLayouts inside a horizontal scroll view,
 * which sits within a vertical one. setAdapter attaches the adapter and builds the table at once.
 * The adapter's refresh calls come back into rebuild, which discards every row and creates and
 * binds all cells anew.
 */
package com.fennovik.android1.baselib.widget.excelpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A table: the adapter's top-left view and titles in the first row, then one row per left item
 * with its cells. Scrolls both ways.
 */
public class ExcelPanel extends FrameLayout {

    private final LinearLayout table;
    private BaseExcelPanelAdapter<?, ?, ?> adapter;

    public ExcelPanel(Context context) {
        this(context, null);
    }

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView vertical = new ScrollView(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        horizontal.addView(table);
        vertical.addView(horizontal);
        addView(vertical, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseExcelPanelAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        // Attaching comes first so that the adapter's later refresh calls reach this panel's
        // rebuild.
        adapter.attach(this);
        rebuild();
    }

    void rebuild() {
        table.removeAllViews();
        if (adapter == null) {
            return;
        }
        LinearLayout top = newRow();
        // Each created view must not already have a parent, since addView throws for a view that
        // has one.
        top.addView(adapter.onCreateTopLeftView());
        for (int i = 0; i < adapter.getTopCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateTopViewHolder(top, 0);
            adapter.onBindTopViewHolder(holder, i);
            top.addView(holder.itemView);
        }
        // Rows follow getLeftCount and columns follow getTopCount, so major data outside that grid
        // is never bound; e.g. 2 titles and 3 left items give 4 rows of 3 views each.
        for (int row = 0; row < adapter.getLeftCount(); row++) {
            LinearLayout line = newRow();
            RecyclerView.ViewHolder left = adapter.onCreateLeftViewHolder(line, 0);
            adapter.onBindLeftViewHolder(left, row);
            line.addView(left.itemView);
            for (int column = 0; column < adapter.getTopCount(); column++) {
                RecyclerView.ViewHolder cell = adapter.onCreateCellViewHolder(line, 0);
                adapter.onBindCellViewHolder(cell, row, column);
                line.addView(cell.itemView);
            }
        }
    }

    /**
     * Adds the row to the table at once, so rows appear in the order they are created.
     */
    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        table.addView(row);
        return row;
    }
}
