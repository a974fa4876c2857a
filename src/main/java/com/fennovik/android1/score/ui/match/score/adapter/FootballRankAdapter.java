/*
 * Renders the league standings table, one StatDTO per row, using the z_58 layout. For each row,
 * convert styles the rank marker and the zebra background and sets a click that opens the team
 * detail screen. It then hands the statistics, the name marker, the long-press popup and the logo
 * to setItemData. Any exception during binding is printed and the row is left partly bound.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.data.FootBallRankBean;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.widget.BubblePopup;

import java.util.List;

/**
 * 联赛积分榜
 */
public class FootballRankAdapter extends BaseQuickAdapter<FootBallRankBean.ListDTO.StatDTO, BaseViewHolder> {

    public FootballRankAdapter(@Nullable List<FootBallRankBean.ListDTO.StatDTO> data) {
        super(R.layout.z_58, data);
    }

    /**
     * Fills one team row. Names longer than 7 characters show the iv_team_name_length marker,
     * whose background depends on whether bgColor is empty. A null team name hides the marker.
     */
    private void setItemData(BaseViewHolder holder, FootBallRankBean.ListDTO.StatDTO bean) {
        // The name-length marker is only touched when the layout contains that view.
        if (holder.getView(R.id.iv_team_name_length) != null) {
            holder.setVisible(R.id.iv_team_name_length, bean.getTeamName() != null && bean.getTeamName().length() > 7);
            if (bean.getTeamName() != null && bean.getTeamName().length() > 7) {
                holder.setBackgroundRes(R.id.iv_team_name_length, TextUtils.isEmpty(bean.getBgColor()) ? R.drawable.e_3e : R.drawable.e_36);
            }

        }

        holder.setText(R.id.tv_integral_team_name, bean.getTeamName());
        // A long press shows the team name in a BubblePopup anchored to the name view. Returning
        // true consumes the event.
        holder.getView(R.id.tv_integral_team_name).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showTeamNameDialog(v, bean.getTeamName());
                return true;
            }
        });

        // Numbers are concatenated with "" so that setText receives a CharSequence; passing a bare
        // int would select the string-resource overload.
        holder.setText(R.id.tv_integral_match_num, bean.getTotalNum() + "");
        // Shows wins/draws/losses, for example 10, 3 and 2 become "10/3/2". The next line shows
        // goals for and against the same way.
        holder.setText(R.id.tv_integral_win, bean.getWinNum()+ "/" + bean.getDrawNum() + "/" + bean.getLoseNum());
        holder.setText(R.id.tv_integral_had_lose, bean.getGoals() + "/" + bean.getLoseGoals());
        holder.setText(R.id.tv_win_num, bean.getGoalDiffTotal()+"");
        holder.setText(R.id.tv_integral_integral, bean.getScore() + "");


        ImageView view = (ImageView) holder.getView(R.id.iv_team_logo);
        //球队Logo
        if (bean.getTeamLogo() != null) {
            Glide.with(mContext).load(bean.getTeamLogo()).placeholder(R.drawable.z_06).into(view);
        } else {
            Glide.with(mContext).clear(view);
            view.setImageResource(R.drawable.z_06);
        }
    }

    private void showTeamNameDialog(View view, String teamname) {
        // A new popup is built for each long press.
        BubblePopup popup = new BubblePopup(mContext);
        popup.setTeamName(teamname);
        popup.show(view);
    }


    @Override
    protected void convert(BaseViewHolder helper, final FootBallRankBean.ListDTO.StatDTO item, int position) {
        try {
            View onView = helper.getView(R.id.rank_flag);
            int positions = position;
            RelativeLayout layout = (RelativeLayout) helper.getView(R.id.rl_foot_item_layout);
            //前6名显示排名标记，第4至6名标记换色
            onView.setVisibility(positions < 6 ? View.VISIBLE : View.INVISIBLE);
            if (positions < 6 && positions >= 3) {
                onView.setBackgroundColor(Color.parseColor("#679dff"));
            } else {
                onView.setBackground(null);
            }
            //奇偶行背景色
            if (positions % 2 != 0) {
                layout.setBackgroundColor(SkinCompatResources.c(mContext, R.color.skin_f6f7f9_14ffffff));
            } else {
                layout.setBackgroundColor(SkinCompatResources.c(mContext, R.color.skin_ffffff_05ffffff));
            }

            TextView textView = (TextView) helper.getView(R.id.tv_integral_rank);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_959db0));

            // The rank text comes from the item's own rank, not from the row position, so ties or
            // gaps from the data show as given.
            textView.setText(item.getRank()+ "");

            //球队数据
            setItemData(helper, item);



            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the team detail route with sportId fixed at 1 and the row's teamId.
                    ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withInt("sportId", 1)
                            .withInt("teamId", item.getTeamId())
                            .navigation(mContext);

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
