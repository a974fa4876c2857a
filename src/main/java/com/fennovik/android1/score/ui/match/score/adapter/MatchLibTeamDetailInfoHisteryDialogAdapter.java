/*
 * Shows HistoryHonor entries, each with a tournament logo and a title made of the tournament name
 * plus the count of its comma-separated years. Each entry also has a nested vertical list of those
 * years, laid out three per row. Every bind creates a fresh
 * MatchLibTeamDetailInfoHisteryDialogSubAdapter for the row's inner RecyclerView. That adapter is
 * fed String[3] chunks built from the years.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.HistoryHonor;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;

import java.util.LinkedList;
import java.util.List;

public class MatchLibTeamDetailInfoHisteryDialogAdapter extends BaseQuickAdapter<HistoryHonor, BaseViewHolder> {
    public MatchLibTeamDetailInfoHisteryDialogAdapter(@Nullable List<HistoryHonor> data) {
        super(R.layout.z_pn, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryHonor item, int i) {
        // For example, "2001,2005, 2010" splits into three entries, so the title reads name-3. The
        // leading space is removed further down.
        String[] years = item.getYears().split("\\,");
        ImgLoadUtil.loadImageWithoutFade(mContext, item.getTournamentLogo(), (ImageView) helper.getView(R.id.iv_logo));
        ((TextView) helper.getView(R.id.tv_teamname)).setText(item.getTournamentName() + "-" + years.length);
        // A new inner adapter and layout manager on each bind means a recycled row never shows the
        // previous honor's years.
        MatchLibTeamDetailInfoHisteryDialogSubAdapter matchLibTeamDetailInfoHisteryDialogSubAdapter = new MatchLibTeamDetailInfoHisteryDialogSubAdapter(null);
        RecyclerView rc = (RecyclerView) helper.getView(R.id.rc_years);
        rc.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rc.setAdapter(matchLibTeamDetailInfoHisteryDialogSubAdapter);
        // group the years into rows of three
        String[] txts = new String[3];
        List<String[]> list = new LinkedList<String[]>();
        // Each year goes into slot ii % 3. A chunk is added when it holds three years or the last
        // year is reached. For example, five years give [y0,y1,y2] and [y3,y4,null]. Spaces are
        // stripped from every year.
        for (int ii = 0; ii < years.length; ii++) {
            txts[ii % 3] = years[ii].replace(" ", "");
            if (ii % 3 == 2 || ii == years.length - 1) {
                list.add(txts);
                txts = new String[3];
            }
        }
        matchLibTeamDetailInfoHisteryDialogSubAdapter.setNewData(list);
    }
}
