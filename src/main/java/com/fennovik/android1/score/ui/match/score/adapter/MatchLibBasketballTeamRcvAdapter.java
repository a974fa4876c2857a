/*
 * Binds basketball leader-board rows for teams (type 1) or players (type 2) in a two- or
 * three-column layout. The constructor picks the item layout once from column. convert then
 * branches on column to choose which stat views to fill, and on type to choose which logo and name
 * views to show and where a tap leads. Team rows open the team detail route with sportId 2; player
 * rows open BasketBallPlayerDetailActivity.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.MatchLibBest;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;

import java.util.List;

public class MatchLibBasketballTeamRcvAdapter extends BaseQuickAdapter<MatchLibBest, BaseViewHolder> {
    private int type;//区分显示球队还是球员 1为球队  2为球员
    private int column;//列数  2列或者3列
    private Context context;

    /**
     * Only changes which branch convert takes; the item layout stays the one the constructor chose
     * from the starting column.
     */
    public void setColumn(int column) {
        this.column = column;
    }

    public MatchLibBasketballTeamRcvAdapter(Context context, @Nullable List<MatchLibBest> data, int type, int column) {
        // A column of 3 selects z_2c; any other value, not just 2, selects z_2h.
        super((column == 3) ? R.layout.z_2c : R.layout.z_2h, data);
        this.type = type;
        this.column = column;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchLibBest item, int pos) {
        if (column == 3) {
            // Ranks are one-based, so position 0 shows 1.
            holder.setText(R.id.tv_item_team_num, String.valueOf(pos + 1));
            holder.setText(R.id.tv_item_name, item.getName());
            holder.setText(R.id.tv_chushou,item.getTotal() );
            holder.setText(R.id.tv_mingzhong,item.getExtraTotal() );
            float total = 0;
            float extra = 0;
            try {
                // A blank or non-numeric total fails to parse and leaves total at 0, which sends
                // the row to the placeholder below.
                total = Float.parseFloat(item.getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                extra = Float.parseFloat(item.getExtraTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The third figure appears only for a positive total: "12" shows getThirdTotal(),
            // while "0", "" or "abc" all show "-".
            if (total > 0) {
                holder.setText(R.id.tv_mingzhonglv,item.getThirdTotal());
            }else {
                holder.setText(R.id.tv_mingzhonglv,"-");
            }
            if (type == 1) {
                ImgLoadUtil.loadImage(context, item.getLogo(), holder.getView(R.id.iv_item_icon02));
                // Type 1 and type 2 pass opposite flags to setGone for this same view, so rows of
                // either kind set it on every bind.
                holder.setGone(R.id.llTeamInfoLayout, false);
                holder.getView(R.id.fl_body).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id must be a decimal integer string; it is parsed only when the row
                        // is tapped, so a non-numeric id throws NumberFormatException at that
                        // moment.
                        ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                                .S("sportId", 2)
                                .S("teamId", Integer.parseInt(item.getTeamOrPlayerId()))
                                .navigation(mContext);
                    }
                });
            } else if (type == 2) {
                ImgLoadUtil.loadImage(context, item.getTeamLogo(), holder.getView(R.id.iv_item_icon01));
                holder.setText(R.id.tv_item_name02, item.getTeamName());
                holder.setGone(R.id.llTeamInfoLayout, true);
                ImgLoadUtil.loadImage(context, item.getLogo(), holder.getView(R.id.iv_item_icon02));
                // Player rows take the tap on the whole item view, while team rows take it on
                // fl_body only.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BasketBallPlayerDetailActivity.open(mContext,item.getTeamOrPlayerId(),true);
                    }
                });
            }
        } else {
            holder.setText(R.id.tv_item_team_num, String.valueOf(pos + 1));
            holder.setText(R.id.tv_item_name, item.getName());
            // The two-column layout shows just the total, with no derived third figure.
            holder.setText(R.id.tv_item_data, item.getTotal());
            if (type == 1) {
                ImgLoadUtil.loadImage(context, item.getLogo(), holder.getView(R.id.iv_item_icon02));
                holder.setGone(R.id.llTeamInfoLayout, false);
                holder.getView(R.id.fl_body).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                                .S("sportId", 2)
                                .S("teamId", Integer.parseInt(item.getTeamOrPlayerId()))
                                .navigation(mContext);
                    }
                });
            } else if (type == 2) {
                ImgLoadUtil.loadImage(context, item.getTeamLogo(), holder.getView(R.id.iv_item_icon01));
                holder.setText(R.id.tv_item_name02, item.getTeamName());
                holder.setGone(R.id.llTeamInfoLayout, true);
                ImgLoadUtil.loadImage(context, item.getLogo(), holder.getView(R.id.iv_item_icon02));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vie) {
                        BasketBallPlayerDetailActivity.open(mContext,item.getTeamOrPlayerId(),true);
                    }
                });
            }
        }
    }
}
