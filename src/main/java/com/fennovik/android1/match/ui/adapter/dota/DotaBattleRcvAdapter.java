/*
 * Lists per-hero Dota stats grouped under team headings. convert skips null items and dispatches
 * on the view type. TITLE rows take the host or away logo and name from the matchInfo given at
 * construction, chosen by the item's host flag. Other rows load one hero's image and name and five
 * rates shown as percentages. matchInfo is dereferenced on every heading bind, so it must be
 * non-null once a TITLE row is shown.
 */
package com.fennovik.android1.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.utils.CommondUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.model.lol.DotaBattle;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Rows of type ListItemType.TITLE show a team heading from matchInfo. Other rows show one hero's
 * rates.
 */
public class DotaBattleRcvAdapter extends BaseMultiItemQuickAdapter<DotaBattle, BaseViewHolder> {
    private Context context;
    /**
     * Shared by every heading row; only its logos and names are read.
     */
    private MatchInfo matchInfo;

    public DotaBattleRcvAdapter(Context context, MatchInfo matchInfo) {
        super(new ArrayList<>());
        addItemType(ListItemType.TITLE, R.layout.r_2);
        addItemType(ListItemType.ITEM, R.layout.r_z);
        this.context = context;
        this.matchInfo = matchInfo;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, DotaBattle item, int position) {
        if (item == null) return;
        final int itemViewType = holder.getItemViewType();
        if (itemViewType == ListItemType.TITLE) {
            bindTitleRow(holder, item, position);
        } else {
            bindBattleRow(holder, item);
        }
    }

    /**
     * Each rate has "%" appended to its value, so a win rate of 55 shows as "55%".
     */
    private void bindBattleRow(BaseViewHolder holder, DotaBattle item) {
        item.getItemColorIndex();
        ImgLoadUtil.loadIconImage(context, item.getHeroImg(), (ImageView) holder.getView(R.id.iv_battle_hero_logo));
        holder.setText(R.id.tv_battle_hero_name, item.getHeroName());
        holder.setText(R.id.tv_battle_role_type, item.getWRate() + "%");
        holder.setText(R.id.tv_battle_pick, item.getOneBloodRate() + "%");
        holder.setText(R.id.tv_battle_ban, item.getOneTowerRate() + "%");
        holder.setText(R.id.tv_battle_wt, item.getFiveKillRate() + "%");
        holder.setText(R.id.tv_battle_kda, item.getTenKillRate() + "%");
    }

    private void bindTitleRow(BaseViewHolder holder, DotaBattle item, int position) {
        // Every heading sets tv_sl to the same constant StringChartEncrypt.sl.
        holder.setText(R.id.tv_sl, StringChartEncrypt.sl);
        if (item.isHostFlag()) {
            ImgLoadUtil.loadIconImage(context, matchInfo.getHostLogo(), (ImageView) holder.getView(R.id.iv_title_team_logo));
            holder.setText(R.id.tv_title_team_name, matchInfo.getHostName());
        } else {
            ImgLoadUtil.loadIconImage(context, matchInfo.getAwayLogo(), (ImageView) holder.getView(R.id.iv_title_team_logo));
            holder.setText(R.id.tv_title_team_name, matchInfo.getAwayName());
        }

        // The margin is set in both branches because rows are recycled: a view that moves from a
        // later heading to position 0 must lose its 4dp margin. setLayoutParams reapplies the
        // params so the change takes effect.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Every heading row except position 0 gets a top margin of CommondUtil.dpToPx(4).
        if (position != 0) {
            layoutParams.topMargin = CommondUtil.dpToPx(4);
        } else {
            layoutParams.topMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);
    }
}
