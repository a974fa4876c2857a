/*
 * Binds team comparison rows from the z_rv layout, one MatchLibInfoSeasonTeamStatItem per row.
 * Each row shows a stat label, then the first team's logo, name and description on the left and
 * the second team's on the right. Logos load through ImgLoadUtil, with the e_5 mipmap as the
 * placeholder. Rows alternate between two background colours by position.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;

import java.util.List;

/**
 * 主队/客队分析
 */

public class FootballTeamAnalysisAdapter extends BaseQuickAdapter<MatchLibInfoSeasonTeamStatItem, BaseViewHolder> {

    public FootballTeamAnalysisAdapter(List<MatchLibInfoSeasonTeamStatItem> data) {
        super(R.layout.z_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibInfoSeasonTeamStatItem item, int position) {

        TextView tipsTv = (TextView) helper.getView(R.id.tv_type);
        ImageView leftLogoIv = (ImageView) helper.getView(R.id.iv_logo_left);
        TextView leftNameTv = (TextView) helper.getView(R.id.tv_name_left);
        TextView leftDataTv = (TextView) helper.getView(R.id.tv_value_left);
        ImageView rightLogoIv = (ImageView) helper.getView(R.id.iv_logo_right);
        TextView rightNameTv = (TextView) helper.getView(R.id.tv_name_right);
        TextView rightDataTv = (TextView) helper.getView(R.id.tv_value_right);

        tipsTv.setText(item.getName());
        ImgLoadUtil.loadImageWithResPlaceholder(mContext, item.getTeamLogo(), leftLogoIv, R.mipmap.e_5);
        leftNameTv.setText(item.getTeamName());
        leftDataTv.setText(item.getTeamDesc());
        ImgLoadUtil.loadImageWithResPlaceholder(mContext, item.getSecondTeamLogo(), rightLogoIv, R.mipmap.e_5);
        rightNameTv.setText(item.getSecondTeamName());
        rightDataTv.setText(item.getSecondTeamDesc());

        View view = helper.itemView;
        // Even positions, starting with row 0, are white, and odd positions are 0xFFFBFBFB. Both
        // branches set a colour so that recycled rows never keep the wrong stripe.
        if (position % 2 == 0) {
            view.setBackgroundColor(Color.WHITE);
        } else {
            view.setBackgroundColor(0xFFFBFBFB);
        }
    }
}
