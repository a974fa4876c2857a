/*
 * Binds a two-type list for the left column of a team data table. Type 1 rows keep their inflated
 * layout untouched. Type 2 rows show a rank and team name, and open the team detail route with
 * sportId 1 when tapped.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.MatchLibData;
import com.fennovik.android1.score.R;

import java.util.LinkedList;

public class MatchDataLeftAdapter extends BaseMultiItemQuickAdapter<MatchLibData, BaseViewHolder> {

    public MatchDataLeftAdapter() {
        super(new LinkedList<>());
        addItemType(1, R.layout.z_53);
        addItemType(2, R.layout.z_52);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibData item, int pos) {
        if(item == null){
            return;
        }
        LinearLayout layoutContainer = helper.getView(R.id.layout_container);
        //标题
        if(item.getItemType() == 1){
        }else {
            if(item.getItemType() == 2){
                // The rank is the raw adapter position with no offset, so any rows above it, such
                // as a type 1 header, count toward the number shown.
                helper.setText(R.id.rank, pos + "");
                helper.setText(R.id.name, item.getName());

                layoutContainer.setOnClickListener(v ->
                        ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                                .O("sportId", 1)
                                .U("teamId", item.getTeamId())
                                .navigation(mContext)
                );
            }
        }
    }
}
