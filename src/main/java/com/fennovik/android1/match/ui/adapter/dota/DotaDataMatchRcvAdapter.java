/*
 * Binds a team's match-record list. It has a header summarising wins, losses, draws and win rate,
 * with an optional league-filter toggle. Each match row shows league, time, best-of count, both
 * teams, scores, odds and a winner flag. convert registers the league-filter view for child clicks
 * on every row, then routes by view type to bindRecordHeader or bindMatchItem. Besides the Context
 * used for image loading, every value comes from each DotaDataMatch.
 */
package com.fennovik.android1.match.ui.adapter.dota;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.ArithUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.model.dota.DotaDataMatch;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 数据 -- 战绩列表适配器
 */
public class DotaDataMatchRcvAdapter extends BaseMultiItemQuickAdapter<DotaDataMatch, BaseViewHolder> {
    private Context context;

    public DotaDataMatchRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.TYPE_HEADER, R.layout.item_data_match_header);
        addItemType(ListItemType.TYPE_ITEM, R.layout.item_data_match);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, DotaDataMatch item, int position) {
        if (item == null) {
            return;
        }
        // This is registered before the view-type check, so both header and match rows report taps
        // on this view to the adapter's item-child click listener.
        holder.addOnClickListener(R.id.ll_item_current_league);

        if (holder.getItemViewType() == ListItemType.TYPE_HEADER) {
            bindRecordHeader(holder, item);
        } else {
            bindMatchItem(holder, item);
        }
    }

    private void bindMatchItem(BaseViewHolder holder, DotaDataMatch item) {
        // The league strip is shown only on rows whose isShowLeague is true. Otherwise it is
        // hidden, and its name and logo are not loaded.
        if (item.isShowLeague()) {
            holder.setVisible(R.id.fl_item_league, true);
            holder.setText(R.id.tv_item_league_name, item.getLeagueName());
            ImgLoadUtil.loadIconImage(context, item.getLeagueLogo(), holder.getView(R.id.iv_item_league_logo));
        } else {
            holder.setGone(R.id.fl_item_league, false);
        }
        holder.setText(R.id.tv_item_time, item.getMatchTimeStr());
        // The best-of count is prefixed with BO, so a bo of 3 reads BO3.
        holder.setText(R.id.tv_item_bo, "BO" + item.getBo());
        ImgLoadUtil.loadIconImage(context, item.getHomeTeamLogo(), holder.getView(R.id.iv_item_host_logo));
        ImgLoadUtil.loadIconImage(context, item.getAwayTeamLogo(), holder.getView(R.id.iv_item_away_logo));

        holder.setText(R.id.tv_item_host_name, item.getHomeTeamName());
        holder.setText(R.id.tv_item_away_name, item.getAwayTeamName());
        holder.setText(R.id.tv_item_host_score, item.getHomeTeamScore());
        holder.setText(R.id.tv_item_away_score, item.getAwayTeamScore());
        holder.setText(R.id.tv_item_host_ods, item.getHomeValue());
        holder.setText(R.id.tv_item_away_ods, item.getAwayValue());

        // hostWinFlag 1 marks the host as winner and -1 the away team. Any other value, such as 0,
        // shows neither flag.
        holder.setVisible(R.id.iv_item_host_win_flag, item.getHostWinFlag() == 1);
        holder.setVisible(R.id.iv_item_away_win_flag, item.getHostWinFlag() == -1);
    }

    private void bindRecordHeader(BaseViewHolder holder, DotaDataMatch item) {
        // The title block's visibility follows isHostFlag, while the team name and logo below are
        // bound for every header.
        holder.setGone(R.id.fl_item_title, item.isHostFlag());
        holder.setText(R.id.tv_sl, StringChartEncrypt.sl);
        holder.setText(R.id.tv_item_title, "比赛记录");

        holder.setText(R.id.tv_item_team_name, item.getTitleTeamName());
        ImgLoadUtil.loadIconImage(context, item.getTitleTeamLogo(), holder.getView(R.id.iv_item_team_logo));

        String winCount = item.getWinCount();
        String matchCount = item.getMatchCount();
        String drawCount = item.getDrawCount();

        String winRate;
        // Only the exact string "0" skips the division, which avoids dividing by zero. For 7 wins
        // in 10 matches, the ArithUtil quotient is multiplied by 100 and a percent sign is
        // appended, giving a rate of 70 percent.
        if ("0".equals(matchCount)) {
            winRate = "0%";
        } else {
            winRate = ArithUtil.multiply(ArithUtil.divide(winCount, matchCount, 2), Integer.valueOf(100), 0) + "%";
        }
        // The draw label and count are shown only when drawCount is not the string "0", that is,
        // when at least one draw is reported.
        if ("0".equals(drawCount)) {
            holder.setGone(R.id.tv_item_draw_flag, false);
            holder.setGone(R.id.tv_item_draw_count, false);
        } else {
            holder.setVisible(R.id.tv_item_draw_flag, true);
            holder.setVisible(R.id.tv_item_draw_count, true);
            holder.setText(R.id.tv_item_draw_count, drawCount);
        }

        holder.setText(R.id.tv_item_win_count, winCount);
        holder.setText(R.id.tv_item_lose_count, item.getFailCount());
        holder.setText(R.id.tv_item_wt, winRate);

        // The filter toggle is only made visible here. Its selected state reflects whether the
        // results are currently filtered to the league.
        if (item.isShowFilterLeague()) {
            LinearLayout llCurrentLeague = holder.getView(R.id.ll_item_current_league);
            llCurrentLeague.setVisibility(View.VISIBLE);
            llCurrentLeague.setSelected(item.isFilterLeague());
        }
    }
}
