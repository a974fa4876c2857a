/*
 * Lists team tracking entries as team name, a count with "场" appended and a type description. The
 * count and type text are coloured by keywords found in the description.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.TeamDataTracking;
import com.fennovik.android1.score.R;

import java.util.List;

public class DatatrackingListAdapter  extends BaseQuickAdapter<TeamDataTracking.TeamDataTrackingV3, BaseViewHolder> {
    public DatatrackingListAdapter(List<TeamDataTracking.TeamDataTrackingV3> list) {
        super(R.layout.z_mc, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDataTracking.TeamDataTrackingV3 item, int position) {
        helper.setText(R.id.tv_team_name,item.teamName);
        // For example, a value of 5 shows as "5场".
        helper.setText(R.id.tv_times,item.value +"场");
        helper.setText(R.id.tv_type,item.getTypeDes());
        // The description is checked for "胜", "赢" or "大", and any match uses color_f26161 for both
        // texts. Every other description, including one with none of these, uses color_43d06b.
        if (item.getTypeDes().contains("胜") || item.getTypeDes().contains("赢") || item.getTypeDes().contains("大")){
            helper.setTextColor(R.id.tv_type,mContext.getResources().getColor(R.color.color_f26161));
            helper.setTextColor(R.id.tv_times,mContext.getResources().getColor(R.color.color_f26161));
        }else {
            helper.setTextColor(R.id.tv_times,mContext.getResources().getColor(R.color.color_43d06b));
            helper.setTextColor(R.id.tv_type,mContext.getResources().getColor(R.color.color_43d06b));
        }
    }
}
