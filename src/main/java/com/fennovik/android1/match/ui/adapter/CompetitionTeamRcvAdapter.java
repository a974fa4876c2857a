package com.fennovik.android1.match.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.CompetitionTeamMemberBean;
import com.fennovik.android1.match.ui.activity.CompetetionTeamDataDetailActivity;

import java.util.List;

/**
 * The teams of a league as a grid of logos and names; a team opens its data page. Long names are
 * cut to one line unless all names are to be shown in full.
 */
public class CompetitionTeamRcvAdapter extends BaseQuickAdapter<CompetitionTeamMemberBean, BaseViewHolder> {

    private final int sportId;
    private boolean showAllName;

    public CompetitionTeamRcvAdapter(List<CompetitionTeamMemberBean> data, int sportId) {
        super(R.layout.item_competition_team, data);
        this.sportId = sportId;
        setOnItemClickListener((adapter, view, position) -> {
            CompetitionTeamMemberBean team = getItem(position);
            if (team != null && view.getContext() instanceof Activity) {
                CompetetionTeamDataDetailActivity.start((Activity) view.getContext(), team.getTeamId(), this.sportId);
            }
        });
    }

    public void setShowAllName(boolean showAllName) {
        this.showAllName = showAllName;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CompetitionTeamMemberBean item, int position) {
        ImgLoadUtil.loadIconImage(mContext, item.getLogoUrl(), helper.getView(R.id.iv_team_logo));
        TextView name = helper.getView(R.id.tv_team_name);
        name.setText(item.getTeamName());
        name.setSingleLine(!showAllName);
    }
}
