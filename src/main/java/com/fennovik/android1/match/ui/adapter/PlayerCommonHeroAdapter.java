/*
 * Binds a player's hero statistics into a list with two row layouts. Type-1 rows are filled from
 * one PlayerDetailHeroData, and rows of any other type show only a fixed text. Items arrive
 * through the adapter's own list, which starts empty.
 */
package com.fennovik.android1.match.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.DefaultV;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.PlayerDetailHeroData;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class PlayerCommonHeroAdapter extends BaseMultiItemQuickAdapter<PlayerDetailHeroData, BaseViewHolder> {
    public PlayerCommonHeroAdapter() {
        super(new ArrayList<PlayerDetailHeroData>());
        addItemType(0, R.layout.j_q);
        addItemType(1, R.layout.j_6);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, PlayerDetailHeroData item, int position) {
        if(item.getItemType() == 1){
            holder.setText(R.id.tv_times,DefaultV.orEmpty(item.playCount));
            ImgLoadUtil.loadIconImage(mContext,item.heroLogo,holder.getView(R.id.iv_hero_logo));
            holder.setText(R.id.tv_hero_name,DefaultV.orEmpty(item.heroName));
            holder.setText(R.id.tv_wt,DefaultV.orEmpty(item.adWR) + "%");
            // Builds the record from the raw counts; for example, winNum 7 and loseNum 3 give
            // "7W-3L".
            holder.setText(R.id.tv_win_lost,item.winNum + "W-"+item.loseNum+"L");
            holder.setText(R.id.tv_kda,DefaultV.orEmpty(item.kda));
            holder.setText(R.id.tv_kda_desc,item.kpr + "/" + item.dpr + "/" + item.apr);
        }else {
            // Every item type other than 1, type 0 included, lands here. It shows only
            // StringChartEncrypt.sl and reads no item fields.
            holder.setText(R.id.tv_sl, StringChartEncrypt.sl);
        }

    }
}
