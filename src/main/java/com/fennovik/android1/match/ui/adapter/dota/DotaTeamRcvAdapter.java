/*
 * Binds Dota team battle rows in a multi-type list. convert skips null items and routes each
 * holder by its view type. TITLE rows go to bindTitleItem for the team name and a fixed label. All
 * other rows go to bindBattleItem for a hero's logo, name, pick, ban, win rate and KDA. Battle
 * rows are striped by the item's own colour index rather than by adapter position.
 */
package com.fennovik.android1.match.ui.adapter.dota;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.model.dota.DotaTeamBattle;

import org.jetbrains.annotations.NotNull;

public class DotaTeamRcvAdapter extends BaseMultiItemQuickAdapter<DotaTeamBattle, BaseViewHolder> {

    private Context context;

    protected DotaTeamRcvAdapter() {
        super(null);
    }

    private void bindBattleItem(BaseViewHolder holder,DotaTeamBattle battleData){
        // An even colour index gives the pale tint and an odd one gives white, so indices 0, 1 and
        // 2 show tint, white, tint.
        if(battleData.getItemColorIndex()%2==0){
            holder.itemView.setBackgroundColor(0xFFF8FAFD);
        }else{
            holder.itemView.setBackgroundColor(0xFFFFFFFF);
        }
        //英雄图片
        ImgLoadUtil.loadEmptyImage(holder.itemView.getContext(),battleData.getLogo(),holder.getView(R.id.iv_battle_hero_logo));
        //英雄名
        holder.setText(R.id.tv_battle_hero_name,battleData.getName());
        //英雄选取率、ban率、胜率、KDA
        holder.setText(R.id.tv_battle_pick,battleData.getPick()).setText(R.id.tv_battle_ban,battleData.getBan()).setText(R.id.tv_battle_wt,battleData.getWRate()).setText(R.id.tv_battle_kda,battleData.getKda());
    }

    private void bindTitleItem(BaseViewHolder holder,DotaTeamBattle battleData){
        //战队名
        holder.setText(R.id.tv_title_team_name,battleData.getTitle());
        // This label text comes from a shared constant, not from the item.
        holder.setText(R.id.tv_sl, StringChartEncrypt.sl);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, DotaTeamBattle item, int itemPosition) {
        if (item==null){
            return;
        }
        //item样式
        if(holder.getItemViewType()==ListItemType.TITLE){
            bindTitleItem(holder,item);
        }else{
            bindBattleItem(holder,item);
        }
    }
}
