/*
 * Binds MapRankingBean entries, given as a list at construction, into rows showing a map image,
 * map name, match count and two win rates. Each value is read straight from the bean's fields and
 * formatted by string concatenation.
 */
package com.fennovik.android1.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.MapRankingBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 地图胜率排行
 */
public class MapRandingRcvAdapter extends BaseQuickAdapter<MapRankingBean, BaseViewHolder> {

    public MapRandingRcvAdapter(List<MapRankingBean> data) {
        super(R.layout.j_7, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MapRankingBean item, int position) {
        // The logo is loaded through ImgLoadUtil with the adapter's mContext; the arguments 0, 12
        // and false are passed unchanged.
        ImgLoadUtil.loadRoundedImage(mContext, item.mapLogoUrl, ((ImageView) helper.getView(R.id.iv_mag_bg)), 0, 12, false);
        // The rate is printed as it is stored, with '%' appended and no rounding here.
        helper.setText(R.id.tv_ct_rate, item.adWRCt + "%");
        helper.setText(R.id.tv_map_name, item.mapName);
        // The count gets "场" appended, so 12 shows as "12场".
        helper.setText(R.id.tv_game_turn, item.matchCount + "场");
        helper.setText(R.id.tv_t_rate, item.adWRT + "%");
    }

}
