/*
 * Lists teams in rank order using one layout, and each row shows its position, the team name and
 * two figures from the item.
 */
package com.fennovik.android1.information.ui.profile.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.profile.data.MatchTeamBean;

public class TeamRankAdapter extends BaseQuickAdapter<MatchTeamBean, BaseViewHolder> {


    public TeamRankAdapter(){
        super(R.layout.z_fr);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchTeamBean item, int pos) {
        TextView tvPos = holder.getView(R.id.tvPos);
        TextView tvName = holder.getView(R.id.tvName);
        MultTextView mtTeamRankInfo = holder.getView(R.id.mtTeamRankInfo);

        // Position comes from the adapter index, so the first row shows 1 and the data must arrive
        // already sorted.
        tvPos.setText(String.valueOf(pos + 1));
        tvName.setText(item.cnName);
        mtTeamRankInfo.setTexts(String.valueOf(item.total), item.playerNum);
    }
}
