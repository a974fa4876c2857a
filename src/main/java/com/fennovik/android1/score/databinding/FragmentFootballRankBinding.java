/*
 * Inflates the football rank page's layout once and keeps its refresh layout, placeholder view and
 * list as public fields, so callers reach them without repeated lookups. inflate is the only way
 * to build one, and the caller shows getRoot() in its own container.
 */
package com.fennovik.android1.score.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.fennovik.android1.score.R;

/**
 * The views of fragment_football_rank (a football league table page), looked up once, as view binding would give them.
 */
public class FragmentFootballRankBinding {

    private final View root;
    public final SmartRefreshLayout refreshLayout;
    public final PlaceholderView placeholderView;
    public final RecyclerView recyclerView;

    /**
     * Each findViewById runs once here, and a field is null if the layout lacks that id.
     */
    private FragmentFootballRankBinding(View root) {
        this.root = root;
        refreshLayout = root.findViewById(R.id.refreshLayout);
        placeholderView = root.findViewById(R.id.placeholderView);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static FragmentFootballRankBinding inflate(LayoutInflater inflater) {
        return new FragmentFootballRankBinding(inflater.inflate(R.layout.fragment_football_rank, null, false));
    }

    public View getRoot() {
        return root;
    }
}
