/*
 * Binds ranking rows of MatchLibBest: rank, logo and name, up to three statistic columns, and then
 * either a team row or a player row with its own tap target, depending on the constructor's type.
 * The count set through setColumn decides how many children of the tv_data layout are shown and
 * filled. It is read on each bind, so a later change appears once rows are rebound. Type 1 rows
 * open a team detail route through ARouter. Type 2 rows show the player's team name and logo and
 * open BasketBallPlayerDetailActivity.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.MatchLibBest;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;

import java.util.List;

public class MatchLibTeamRcvAdapter extends BaseQuickAdapter<MatchLibBest, BaseViewHolder> {

    private Context context;
    /**
     * Number of statistic columns shown, 1 by default. Values above 3 behave as 3, and values
     * below 1 hide all three columns.
     */
    private int column = 1;

    /**
     * Fixed at construction. Only 1 and 2 are handled by convert; for any other value the
     * type-specific icons, visibility and click listeners stay as a recycled holder last had them.
     */
    private int type;

    public MatchLibTeamRcvAdapter(Context context, @Nullable List<MatchLibBest> data, int type) {
        super(R.layout.z_2n, data);
        this.context = context;
        this.type = type;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibBest item, int position) {
        helper.setText(R.id.tv_item_team_num, item.getRank());
        ImgLoadUtil.loadImage(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_team_icon));
        helper.setText(R.id.tv_item_name, item.getName());
        // Expects tv_data to have at least three TextView children, filled from total, extra total
        // and third total in that order.
        LinearLayout view = helper.getView(R.id.tv_data);

        // Child i (0 to 2) is visible when column is at least i+1; for example, column 2 shows
        // total and extra total and hides the third.
        if (column >= 1) {
            view.getChildAt(0).setVisibility(View.VISIBLE);
            ((TextView) view.getChildAt(0)).setText(item.getTotal());
        } else {
            view.getChildAt(0).setVisibility(View.GONE);
        }

        if (column >= 2) {
            view.getChildAt(1).setVisibility(View.VISIBLE);
            ((TextView) view.getChildAt(1)).setText(item.getExtraTotal());
        } else {
            view.getChildAt(1).setVisibility(View.GONE);
        }

        if (column >= 3) {
            view.getChildAt(2).setVisibility(View.VISIBLE);
            ((TextView) view.getChildAt(2)).setText(item.getThirdTotal());
        } else {
            view.getChildAt(2).setVisibility(View.GONE);
        }

        // Team rows load the same logo into the second icon and hide the team-info block. In this
        // library setGone(id, false) hides the view, and type 2 passes true to show it.
        if (type == 1) {
            ImgLoadUtil.loadImage(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
            helper.setGone(R.id.llTeamInfoLayout, false);
            // The tap target is fl_body, not the item view. The team id is parsed with
            // Integer.parseInt when tapped, so a non-numeric id throws NumberFormatException at
            // that point. sportId is always 1.
            helper.getView(R.id.fl_body).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                            .withInt("sportId", 1)
                            .withInt("teamId", Integer.parseInt(item.getTeamOrPlayerId()))
                            .navigation(mContext);
                }
            });
        } else if (type == 2) {
            ImgLoadUtil.loadImage(context, item.getTeamLogo(), (ImageView) helper.getView(R.id.iv_item_icon01));
            helper.setText(R.id.tv_item_name02, item.getTeamName());
            helper.setGone(R.id.llTeamInfoLayout, true);
            ImgLoadUtil.loadImage(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
            // Player rows use the whole item view as the tap target and pass the id as a string
            // with false as the third argument.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BasketBallPlayerDetailActivity.open(mContext,
                            String.valueOf(item.getTeamOrPlayerId()), false);
                }
            });
        }
    }
}
