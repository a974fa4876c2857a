/*
 * Binds a stats row for each player that is not a TITLE row. The row background is striped by
 * adapter position, and kills, deaths, assists, kast, kdDiff, adr, fkDiff and rating20 are written
 * as text. The list starts empty and is filled through the base adapter.
 */
package com.fennovik.android1.match.ui.adapter.dota;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.model.cs.CsOutsPlayer;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Per-player stat rows. Rows of type ListItemType.TITLE bind nothing.
 */
public class CsMatchResultTeamAdapterRight extends BaseMultiItemQuickAdapter<CsOutsPlayer, BaseViewHolder> {
    /**
     * Stored but not read while binding; the background colour is resolved through the base
     * adapter's mContext.
     */
    private Context context;
    public CsMatchResultTeamAdapterRight(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.TITLE, R.layout.r_5);
        addItemType(ListItemType.ITEM, R.layout.r_g);
        this.context = context;
    }

    private void bindBlankRow(BaseViewHolder holder, CsOutsPlayer item) {

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CsOutsPlayer item, int position) {
        if (item == null)return;
        final int itemViewType = helper.getItemViewType();
        if (itemViewType ==ListItemType.TITLE){
            bindBlankRow(helper, item);
        }else {
            // Even positions (0, 2, 4...) get the tinted skin background. Odd positions are set
            // transparent.
            if (position%2 == 0){
                // Both branches set a colour because rows are recycled; a row set only in the even
                // case would keep the tint at an odd position.
                helper.setBackgroundColor(R.id.rl_host_team_data_container, SkinCompatResources.c(mContext,R.color.skin_66EDF3FC_0AFFFFFF));
            } else {
                helper.setBackgroundColor(R.id.rl_host_team_data_container, Color.TRANSPARENT);
            }
            bindStatsRow(helper, item);
        }
    }
    private void bindStatsRow(BaseViewHolder holder, CsOutsPlayer item) {
        // Pairs are written as "a(b)", e.g. 21 kills with 9 headshots gives "21(9)"; assists and
        // assistsFlash use the same format.
        holder.setText(R.id.tv_khs_value, item.getKills()+"("+item.getHeadshot()+")");
        holder.setText(R.id.tv_d_value, ""+item.getDeaths());
        holder.setText(R.id.tv_af_value, item.getAssists()+"("+item.getAssistsFlash()+")");
        holder.setText(R.id.tv_ksta_value, ""+item.getKast());
        holder.setText(R.id.tv_kdiff_value, ""+item.getKdDiff());
        holder.setText(R.id.tv_adr_value, ""+item.getAdr());
        holder.setText(R.id.tv_fkdiff_value, ""+item.getFkDiff());

        // rating20 is shown unchanged unless it is null, empty or contains "null", in which case
        // "0" is shown; for example "1.12" shows "1.12" and "null" shows "0".
        holder.setText(R.id.tv_rating_value, item.getRating20() != null && !item.getRating20().isEmpty() && !item.getRating20().contains("null") ? ""+item.getRating20() : ""+"0");
    }


}
