/*
 * Binds a two-type list for one team's past battles: a header row showing the team, or a
 * host-versus-away pairing, and one row per battle with time, league and, in host mode, the
 * opposing side. convert routes each row by its view type. Both binders read the shared hostMode
 * flag. setHostMode changes that flag without rebinding, so the caller must refresh the list
 * afterwards for the change to show.
 */
package com.fennovik.android1.match.ui.adapter.dota;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.model.dota.DotaDataBattle;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class DotaDataBattleLeftRcvAdapter extends BaseMultiItemQuickAdapter<DotaDataBattle, BaseViewHolder> {
    private boolean hostMode;
    private Context context;

    public DotaDataBattleLeftRcvAdapter(Context context) {
        super(new ArrayList<>());
        // The library picks the layout from each DotaDataBattle's item type: header rows use the
        // header layout and item rows the battle layout.
        addItemType(ListItemType.TYPE_HEADER, R.layout.item_battle_left_header);
        addItemType(ListItemType.TYPE_ITEM, R.layout.item_battle_left);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, DotaDataBattle item, int position) {
        if (item == null) {
            return;
        }

        if (holder.getItemViewType() == ListItemType.TYPE_HEADER) {
            bindHostTeam(holder, item);
        } else {
            bindRightTeam(holder, item);
        }
    }

    private void bindRightTeam(BaseViewHolder holder, DotaDataBattle item) {
        holder.setText(R.id.tv_item_time, item.getMatchTimeStr());
        holder.setText(R.id.tv_item_league_name, item.getLeagueName());
        // The team block's visibility is tied to hostMode, the same flag that decides just below
        // whether its logo and name are filled from the right-side fields.
        holder.setGone(R.id.ll_item_team, hostMode);
        if (hostMode) {
            ImgLoadUtil.loadIconImage(context, item.getRightLogo(), holder.getView(R.id.iv_item_team_logo));
            holder.setText(R.id.tv_item_team_name, item.getRightName());
        }
    }

    private void bindHostTeam(BaseViewHolder holder, DotaDataBattle item) {
        ImgLoadUtil.loadIconImage(context, item.getHostLogo(), holder.getView(R.id.iv_item_team_logo));
        // Outside host mode the header reads as a pairing: host logo, the literal VS, then the
        // away logo. In host mode it names the host team and the away logo is turned off.
        if (!hostMode) {
            holder.setText(R.id.tv_item_team_name, "VS");
            holder.setVisible(R.id.iv_item_away_logo, true);
            ImgLoadUtil.loadIconImage(context, item.getAwayLogo(), holder.getView(R.id.iv_item_away_logo));
        } else {
            holder.setText(R.id.tv_item_team_name, item.getHostName());
            holder.setVisible(R.id.iv_item_away_logo, false);
        }
        // The separate team text view's visibility also follows hostMode, so both header variants
        // stay in step with the flag.
        holder.setGone(R.id.tv_item_team, hostMode);
    }

    public void setHostMode(boolean hostMode) {
        this.hostMode = hostMode;
    }
}
