/*
 * Inflates fragment_basketball_rank with no parent, then looks up the refresh layout, placeholder,
 * list and tab selector once by id and keeps them in final fields. getRoot returns the inflated
 * view.
 */
package com.fennovik.android1.score.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.widget.TabSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.fennovik.android1.score.R;

/**
 * The views of fragment_basketball_rank (a basketball league table page), looked up once, as view binding would give them.
 */
public class FragmentBasketballRankBinding {

    private final View root;
    public final SmartRefreshLayout refreshLayout;
    public final PlaceholderView placeholderView;
    public final RecyclerView recyclerView;
    public final TabSelector tabSelector;

    /**
     * An id missing from this layout leaves its field null, since findViewById returns null.
     */
    private FragmentBasketballRankBinding(View root) {
        this.root = root;
        refreshLayout = root.findViewById(R.id.refreshLayout);
        placeholderView = root.findViewById(R.id.placeholderView);
        recyclerView = root.findViewById(R.id.recyclerView);
        tabSelector = root.findViewById(R.id.tabSelector);
    }

    public static FragmentBasketballRankBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets its layout params only when a container adds it.
        return new FragmentBasketballRankBinding(inflater.inflate(R.layout.fragment_basketball_rank, null, false));
    }

    public View getRoot() {
        return root;
    }
}
