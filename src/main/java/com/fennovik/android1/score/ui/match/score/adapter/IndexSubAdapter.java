package com.fennovik.android1.score.ui.match.score.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fennovik.android1.score.data.MatchIndex;

import java.util.List;

/**
 * Company list of one odds tab: a header row and one row per company.
 */
public abstract class IndexSubAdapter extends BaseAdapter {

    public abstract List<MatchIndex> getData();

    public abstract View getHeadView(View convertView, ViewGroup viewGroup);

    /**
     * @param type           true to flash the values that changed since the last list
     * @param isMainSelected true when the main company is the chosen one
     */
    public abstract void update(List<MatchIndex> list, boolean type, boolean isMainSelected);

    public abstract void cancelAllTimers();
}
