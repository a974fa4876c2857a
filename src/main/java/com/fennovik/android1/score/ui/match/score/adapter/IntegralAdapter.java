/*
 * Binds each row of the standings list. Header rows and team rows share one layout, so convert
 * fills the same seven text cells for both. Only the background colour and the logo depend on the
 * row. The background comes from each row's own colour string, and a logo is loaded only for team
 * rows.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.IntegralUseData;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;

import java.util.List;

/**
 * The football standings list: a group's header row (column labels) and its team rows, in the
 * league table's row layout.
 */
public class IntegralAdapter extends BaseMultiItemQuickAdapter<IntegralUseData.IntegralBean, BaseViewHolder> {

    public IntegralAdapter(List<IntegralUseData.IntegralBean> data) {
        super(data);
        // Both item types map to the same layout, so the item type decides only whether a logo is
        // loaded, not which views exist.
        addItemType(IntegralUseData.TYPE_HEADER, R.layout.z_58);
        addItemType(IntegralUseData.TYPE_CONTENT, R.layout.z_58);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralUseData.IntegralBean item, int position) {
        helper.setText(R.id.tv_integral_rank, item.getRank())
                .setText(R.id.tv_integral_team_name, item.getTeamName())
                .setText(R.id.tv_integral_match_num, item.getMath())
                .setText(R.id.tv_integral_win, item.getWinDrawLose())
                .setText(R.id.tv_integral_had_lose, item.getGoals())
                .setText(R.id.tv_win_num, item.getGoalDiff())
                .setText(R.id.tv_integral_integral, item.getIntegral());
        // A null or empty colour string leaves the row transparent. Any other string, such as
        // "#F5F5F5", is parsed as an Android colour.
        helper.itemView.setBackgroundColor(TextUtils.isEmpty(item.getBgColor()) ? Color.TRANSPARENT : Color.parseColor(item.getBgColor()));
        ImageView logo = helper.getView(R.id.iv_team_logo);
        if (item.getItemType() == IntegralUseData.TYPE_CONTENT) {
            ImgLoadUtil.loadImage(mContext, item.getTeamLogo(), logo);
        } else {
            // Recycled views can still hold a team row's logo, so header rows clear the image
            // explicitly.
            logo.setImageDrawable(null);
        }
    }
}
