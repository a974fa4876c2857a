/*
 * Binds the team side of the CS battle data list, which starts empty and is filled through the
 * base adapter. TITLE rows always load the host logo. Unmirrored, they also show "VS" and the away
 * logo; mirrored, they show the host name and hide both the away logo and tv_item_team. ITEM rows
 * show the match time and league name, and in mirrored mode hide ll_item_team and fill the team
 * logo and name from the item's right-side fields.
 */
package com.fennovik.android1.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.model.dota.CsDataBattle;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Rows of type ListItemType.TITLE and ListItemType.ITEM use different layouts, and mirrored changes what
 * each type shows.
 */
public class CsDataBattleLeftRcvAdapter extends BaseMultiItemQuickAdapter<CsDataBattle, BaseViewHolder> {
    private Context context;
    /**
     * Starts as false, so rows use the unmirrored layout until setMirrored(true) is called.
     */
    private boolean mirrored;//镜像

    public CsDataBattleLeftRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.TITLE, R.layout.r_4);
        addItemType(ListItemType.ITEM, R.layout.r_3);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CsDataBattle item, int position) {
        if (item == null) return;
        final int itemViewType = holder.getItemViewType();

        if (itemViewType == ListItemType.TITLE) {
            ImgLoadUtil.loadIconImage(context, item.getHostLogo(),
                    (ImageView) holder.getView(R.id.iv_item_team_logo));
            // Both branches set the name text and the away logo visibility, so a recycled title
            // row never keeps the other mode's state.
            if (!mirrored) {
                holder.setText(R.id.tv_item_team_name, "VS");
                holder.setVisible(R.id.iv_item_away_logo, true);
                ImgLoadUtil.loadIconImage(context, item.getAwayLogo(),
                        (ImageView) holder.getView(R.id.iv_item_away_logo));
            } else {
                holder.setText(R.id.tv_item_team_name, item.getHostName());
                holder.setVisible(R.id.iv_item_away_logo, false);
            }
            holder.setGone(R.id.tv_item_team, mirrored);

        } else {
            String time = item.getMatchTimeStr();
            holder.setText(R.id.tv_item_time, time);
            holder.setText(R.id.tv_item_league_name, item.getLeagueName());
            holder.setGone(R.id.ll_item_team, mirrored);
            // When the list is not mirrored, this method writes nothing to the team logo or team
            // name views of ITEM rows.
            if (mirrored) {
                ImgLoadUtil.loadIconImage(context, item.getRightLogo(),
                        (ImageView) holder.getView(R.id.iv_item_team_logo));
                holder.setText(R.id.tv_item_team_name, item.getRightName());
            }
        }
    }

    /**
     * Only stores the flag and requests no refresh; rows already on screen keep their old look
     * until they are bound again.
     */
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }
}
