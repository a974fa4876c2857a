/*
 * Binds each MatchLibGroup to a row that shows the group's name above a four-column grid of its
 * entries. The grid is drawn by a nested MatchLibleagueAdapter. Tapping the name opens the game
 * detail screen, but only for groups whose isESport flag is set.
 */
package com.fennovik.android1.baselib.api;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.entity.MatchLib;
import com.fennovik.android1.baselib.entity.MatchLibGroup;
import com.fennovik.android1.common.utils.OnSingleClickListener;

import java.util.ArrayList;

public class MatchLibChildTabAdapter extends BaseQuickAdapter<MatchLibGroup, BaseViewHolder> {
    
    public MatchLibChildTabAdapter() {
        super(R.layout.z_w);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MatchLibGroup item, int pos) {
        RecyclerView recyclerView = helper.getView(R.id.rv_inside);
        // A new inner adapter and layout manager are made on every bind, so a recycled row always
        // shows the current group's entries.
        MatchLibleagueAdapter matchLibleagueAdapter = new MatchLibleagueAdapter();
        recyclerView.setAdapter(matchLibleagueAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        matchLibleagueAdapter.setNewData(item.getList());
        helper.setText(R.id.tv_name, item.getCnName());
        helper.getView(R.id.tv_name).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (item.isESport) {
                    // mContext must be an Activity and the group's list must be an ArrayList,
                    // otherwise these casts throw ClassCastException.
                    RouterIntent.openGameDetail((Activity) mContext, item.id, item.sportId, item.isFollow(), (ArrayList<MatchLib>) item.getList());
                }
            }
        });
    }
}
