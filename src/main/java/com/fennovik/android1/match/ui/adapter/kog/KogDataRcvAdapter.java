/*
 * Builds a mixed list of team-summary title rows and match rows. Each view type is registered with
 * its layout in the constructor, and convert dispatches on it. A title row shows an optional
 * heading, win, loss and optional draw counts, win rate, logo and a side colour. A match row shows
 * league, format, teams, scores and time. It reads the adapter's data list to show a league header
 * only where the league changes from the previous item.
 */
package com.fennovik.android1.match.ui.adapter.kog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.model.kog.KogData;
import org.apache.commons.codec.binary.StringUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class KogDataRcvAdapter extends BaseMultiItemQuickAdapter<KogData, BaseViewHolder> {

    private Context context;

    /**
     * Starts with an empty list and maps each view type constant to its layout, which convert
     * later checks to choose a bind method.
     */
    public KogDataRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.TITLE, R.layout.item_kog_team_title);
        addItemType(ListItemType.ITEM, R.layout.item_kog_match);
        this.context = context;
    }

    private void bindMatchItem(BaseViewHolder holder, KogData rcvData) {
        // The holder's adapter position, not the position passed to convert, is used to look up
        // the previous item in getData().
        int position = holder.getAdapterPosition();
        FrameLayout layoutTitle = holder.getView(R.id.fl_item_league);
        //与上一个item赛事不同时显示赛事布局,相同则设为GONE
        if (position>0){
            // The header is hidden only when the previous item has the same league id: ids A, A, B
            // show headers at positions 0 and 2. StringUtils.equals treats two nulls as equal. The
            // bounds check guards the lookup when the data list is shorter than the position.
            if (position-1 < getData().size() && !StringUtils.equals(rcvData.getLeagueId() , getData().get(position -1).getLeagueId())) {
                layoutTitle.setVisibility(View.VISIBLE);
            } else {
                layoutTitle.setVisibility(View.GONE);
            }
        } else {
            layoutTitle.setVisibility(View.VISIBLE);
        }
        //赛事名称
        holder.setText(R.id.tv_league_name, rcvData.getLeagueName());
        //赛事logo
        ImgLoadUtil.loadIconImage(context, rcvData.getLeagueLogo(), holder.getView(R.id.iv_league_logo));
        //赛制
        holder.setText(R.id.tv_item_bo, "BO".concat(rcvData.getBo()));
        //主队名称
        holder.setText(R.id.tv_top_team_name, rcvData.getHomeTeamName());
        //客队名称
        holder.setText(R.id.tv_bottom_team_name, rcvData.getAwayTeamName());
        //主队logo
        ImgLoadUtil.loadIconImage(context,rcvData.getHomeTeamLogo(), holder.getView(R.id.iv_top_team_logo));
        //客队logo
        ImgLoadUtil.loadIconImage(context, rcvData.getAwayTeamLogo(), holder.getView(R.id.iv_bottom_team_logo));
        //主队分
        holder.setText(R.id.tv_top_team_score, String.valueOf(rcvData.getHomeTeamScore()));
        //客队分
        holder.setText(R.id.tv_bottom_team_score, String.valueOf(rcvData.getAwayTeamScore()));
        //日期
        holder.setText(R.id.tv_item_date, rcvData.getMatchTime());
    }

    private void bindTeamTitleItem(BaseViewHolder holder, KogData item) {
        //title
        String title = item.getTitle();
        // The flag icon and title text are switched together on whether the title has text. The
        // text itself is only set when it is non-empty.
        if (TextUtils.isEmpty(title)) {
            holder.setGone(R.id.iv_item_flag, false);
            holder.setGone(R.id.tv_item_title, false);
        } else {
            holder.setGone(R.id.iv_item_flag, true);
            holder.setGone(R.id.tv_item_title, true);
            holder.setText(R.id.tv_item_title, title);
        }
        //胜率
        holder.setText(R.id.tv_flag_wt, StringChartEncrypt.sl);
        //战队名
        holder.setText(R.id.tv_item_team_name, item.getTitleTeamName());
        //胜
        holder.setText(R.id.tv_item_win, item.getWinCount());
        //负
        holder.setText(R.id.tv_item_lose, item.getLoseCount());
        //胜率
        holder.setText(R.id.tv_item_wt, item.getWRate());
        //logo
        ImgLoadUtil.loadIconImage(context, item.getTitleTeamLogo(), (ImageView) holder.getView(R.id.iv_item_team_logo));
        //平局相关控件
        if (!"0".equals(item.getAvgCount())) {
            // The draw widgets show whenever the draw count is not exactly "0", which includes a
            // null count.
            holder.setText(R.id.tv_item_draw, item.getAvgCount());
            holder.setVisibleGone(R.id.tv_flag_draw, true);
            holder.setVisibleGone(R.id.tv_item_draw, true);
        } else {
            holder.setVisibleGone(R.id.tv_flag_draw, false);
            holder.setVisibleGone(R.id.tv_item_draw, false);
        }
        View viewFlag = holder.getView(R.id.view_item_flag);
        // Host teams get the blue side marker and all others the red one.
        if (item.isHostFlag()) {
            viewFlag.setBackgroundColor(0xFF4980F1);
        } else {
            viewFlag.setBackgroundColor(0xFFF84442);
        }
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, KogData item, int itemPosition) {
        if (item == null) {
            return;
        }
        if (holder.getItemViewType() == ListItemType.TITLE) {
            bindTeamTitleItem(holder, item);
        } else {
            bindMatchItem(holder, item);
        }
    }

}
