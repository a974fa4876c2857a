/*
 * Lists ranked players in one layout, showing rank, player name, team and two stat columns. The
 * stat type set on the adapter decides which figure fills the second column.
 */
package com.fennovik.android1.information.ui.profile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.profile.data.MatchPlayerBean;

public class PlayerRankSubShooterAdapter extends BaseQuickAdapter<MatchPlayerBean, BaseViewHolder> {

    /**
     * convert reads this on every bind, so a change only shows in rows bound after it unless the
     * list is redrawn.
     */
    private String statType;

    public PlayerRankSubShooterAdapter(){
        super(R.layout.z_fn);
    }

    public void setStatType(String statType) {
        this.statType = statType;
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchPlayerBean item,int pos) {
        MultTextView mtPlayerRanShooterInfo = holder.getView(R.id.mtPlayerRanShooterInfo);

        // Rank comes from the adapter position, so pos 0 shows 1; the list must already be in rank
        // order.
        holder.setText(R.id.tvPos,String.valueOf(pos + 1));
        holder.setText(R.id.tvName,item.playerName);
        holder.setText(R.id.tvTeam,item.teamName);

        // Only "1" in any letter case shows goals, and the literal as receiver makes a null
        // statType safe; null or any other value shows assists.
        if("1".equalsIgnoreCase(statType)){
            mtPlayerRanShooterInfo.setTexts(String.valueOf(item.presence), String.valueOf(item.goals));
        }else{
            mtPlayerRanShooterInfo.setTexts(String.valueOf(item.presence), String.valueOf(item.assist));
        }
    }
}
