package com.fennovik.android1.baselib.widget.excelpanel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The data and cells of an ExcelPanel: a top row of titles (T), a left column (L) and the major
 * cells (M) by row and column. Subclasses create and bind the three kinds of cell.
 */
public abstract class BaseExcelPanelAdapter<T, L, M> {

    protected Context context;
    private List<T> topData = new ArrayList<>();
    private List<L> leftData = new ArrayList<>();
    private List<List<M>> majorData = new ArrayList<>();
    private ExcelPanel panel;

    public BaseExcelPanelAdapter(Context context) {
        this.context = context;
    }

    void attach(ExcelPanel panel) {
        this.panel = panel;
    }

    public void setAllData(List<L> leftData, List<T> topData, List<List<M>> majorData) {
        this.leftData = leftData == null ? new ArrayList<>() : leftData;
        this.topData = topData == null ? new ArrayList<>() : topData;
        this.majorData = majorData == null ? new ArrayList<>() : majorData;
    }

    public int getTopCount() {
        return topData.size();
    }

    public int getLeftCount() {
        return leftData.size();
    }

    public T getTopItem(int position) {
        return position >= 0 && position < topData.size() ? topData.get(position) : null;
    }

    public L getLeftItem(int position) {
        return position >= 0 && position < leftData.size() ? leftData.get(position) : null;
    }

    /** The cell of row row and column column, or null outside the data. */
    public M getMajorItem(int row, int column) {
        if (row < 0 || row >= majorData.size() || majorData.get(row) == null) {
            return null;
        }
        List<M> cells = majorData.get(row);
        return column >= 0 && column < cells.size() ? cells.get(column) : null;
    }

    /** Whether the row is an even one (0, 2, …), for striped rows. */
    protected boolean isEvenRow(int row) {
        return row % 2 == 0;
    }

    public void refreshTop() {
        refresh();
    }

    public void refreshLeft() {
        refresh();
    }

    public void refreshContent() {
        refresh();
    }

    private void refresh() {
        if (panel != null) {
            panel.rebuild();
        }
    }

    public abstract View onCreateTopLeftView();

    public abstract RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int itemType);

    public abstract void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int itemType);

    public abstract void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int itemType);

    public abstract void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column);
}
