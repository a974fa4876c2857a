/*
 * Binds each CompetetionTeamInfoBean to one row: a thumbnail loaded from playerLogo, then ranking,
 * middleText and honorTime as three text columns.
 */
package com.fennovik.android1.match.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.CompetetionTeamInfoBean;

/**
 * A team's honours: ranking, tournament and when.
 */
public class CompetetionTeamHonorAdapter extends BaseQuickAdapter<CompetetionTeamInfoBean, BaseViewHolder> {

    /**
     * Uses one layout for every row and is given no initial list, so data must be supplied
     * afterwards.
     */
    public CompetetionTeamHonorAdapter() {
        super(R.layout.n_5);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CompetetionTeamInfoBean item) {
        ImgLoadUtil.loadThumbnailImage(getContext(), item.playerLogo, holder.getView(R.id.iv_head_pic));
        holder.setText(R.id.tv_left, item.ranking);
        holder.setText(R.id.tv_middle, item.middleText);
        holder.setText(R.id.tv_right_text, item.honorTime);
    }
}
