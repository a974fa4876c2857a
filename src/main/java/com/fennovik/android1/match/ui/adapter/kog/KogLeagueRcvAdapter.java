/*
 * Binds league standings rows: rank, team name and logo, win, draw and loss counts, small score
 * and total points. Each item's own showTitle flag decides whether a section heading comes before
 * the row. The divider line above that heading appears only when the row is not first in the list,
 * so the top heading has no leading line.
 */
package com.fennovik.android1.match.ui.adapter.kog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.kog.KogLeague;

import org.jetbrains.annotations.NotNull;

public class KogLeagueRcvAdapter extends BaseQuickAdapter<KogLeague, BaseViewHolder> {

    private Context context;

    public KogLeagueRcvAdapter(Context context) {
        super(R.layout.item_kog_league);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, KogLeague item, int position) {
        //判断数据是否为空
        if (item == null) {
            return;
        }
        FrameLayout layoutTitle = helper.getView(R.id.fl_item_league);
        View line = helper.getView(R.id.line);
        // Both the heading and the line are set in every branch because holders are recycled.
        // Leaving either untouched would keep the visibility from a previously bound row.
        if (item.isShowTitle()) {
            //判断position是否为0
            if (position != 0) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
            //赛事title
            layoutTitle.setVisibility(View.VISIBLE);
            //设置标题
            helper.setText(R.id.tv_item_title, item.getTitle());
        } else {
            //GONE布局
            layoutTitle.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        //排名
        helper.setText(R.id.tv_item_rank, String.valueOf(item.getRank()));
        //战队名
        helper.setText(R.id.tv_item_team_name, item.getTeamName());
        //logo
        ImgLoadUtil.loadIconImage(context, item.getTeamLogo(), helper.getView(R.id.iv_item_team_logo));
        //胜
        helper.setText(R.id.tv_item_win, String.valueOf(item.getWinCount()));
        //平
        helper.setText(R.id.tv_item_draw, String.valueOf(item.getAvgCount()));
        //负
        helper.setText(R.id.tv_item_lose, String.valueOf(item.getLoseCount()));
        //小分
        helper.setText(R.id.tv_item_small_score, item.getScore());
        //积分
        helper.setText(R.id.tv_item_integral, String.valueOf(item.getTotalScore()));
        item.isShowSelect();
    }
}
