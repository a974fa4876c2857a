/*
 * Shows a tournament schedule as date header rows and match rows. r sends each item to
 * bindDateItem or bindMatchItem by the holder's view type. bindMatchItem resets scores, the follow
 * icon and the live badge to defaults before revealing them by status and time, so recycled rows
 * start clean. The Context passed to the constructor is kept for image loading and skinned
 * colours.
 */
package com.fennovik.android1.match.ui.adapter;

import android.content.Context;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.MatchStatus;
import com.fennovik.android1.match.model.TournamentMatchListBean;

import java.util.ArrayList;

public class TournamentMatchListAdapter extends BaseMultiItemQuickAdapter<TournamentMatchListBean, BaseViewHolder> {
    private Context context;

    public TournamentMatchListAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
        addItemType(TournamentMatchListBean.ITEM_TITLE, R.layout.j_y);
        addItemType(TournamentMatchListBean.ITEM_DEFAULT, R.layout.j_x);
    }


    /**
     * 设置赛事列表中 赛事信息
     */
    private void bindMatchItem(BaseViewHolder helper, TournamentMatchListBean matchBean) {
        // matchTime must be parseable by TimeUtil.toMillis. The same value drives the follow-icon cutoff
        // below.
        helper.setText(R.id.tv_time, TimeUtil.formatTime(TimeUtil.toMillis(matchBean.matchTime), "HH:mm"));
        helper.setText(R.id.tv_b, "BO" + matchBean.bo);
        helper.setText(R.id.tv_home_name, matchBean.homeTeamName);
        helper.setText(R.id.tv_away_name, matchBean.awayTeamName);
        ImgLoadUtil.loadIconImage(context, matchBean.homeTeamLogo, helper.getView(R.id.iv_home_logo));
        ImgLoadUtil.loadIconImage(context, matchBean.awayTeamLogo, helper.getView(R.id.iv_away_logo));
        helper.setText(R.id.tv_home_score, matchBean.homeTeamScore);
        helper.setText(R.id.tv_away_score, matchBean.awayTeamScore);
        // Scores start hidden in txt_normal colour. Only the in-progress, finished and cancelled
        // statuses below show them again.
        helper.setGone(R.id.tv_home_score,true);
        helper.setGone(R.id.tv_away_score,true);
        helper.setTextColor(R.id.tv_home_score, AppUtils.getColor(R.color.txt_normal));
        helper.setTextColor(R.id.tv_away_score, AppUtils.getColor(R.color.txt_normal));

        // The follow icon is shown only for matches that have not started. The time check below
        // can hide it further but never shows it.
        helper.setGone(R.id.iv_collect, matchBean.status != MatchStatus.UN_START.code);
        helper.setImageResource(R.id.iv_collect, matchBean.hasFollow == 1 ? R.drawable.e_bp : R.drawable.e_bz);
        //比赛开始前5分钟不显示关注容器
        long l = TimeUtil.toMillis(matchBean.matchTime) - System.currentTimeMillis();
        // 5 * 60 * 1000 is 300000 ms. A match 4 minutes away gives l = 240000 and hides the icon,
        // as does any match already past its start time, where l is negative.
        if (l <= 5 * 60 * 1000) {
            helper.setGone(R.id.iv_collect, true);
        }
        if (matchBean.status == MatchStatus.MATCHING.code ||
                matchBean.status == MatchStatus.FINISH.code||
                matchBean.status == MatchStatus.CANCEL.code) {
            helper.setGone(R.id.tv_home_score, false);
            helper.setGone(R.id.tv_away_score, false);
            int homeScore = StringParser.parseInt(matchBean.homeTeamScore);
            int awayScore = StringParser.parseInt(matchBean.awayTeamScore);
            // The higher score gets txt_match_win and the lower gets the skin colour. On a tie
            // neither branch runs, so both keep txt_normal.
            if (homeScore > awayScore) {
                helper.setTextColor(R.id.tv_home_score, AppUtils.getColor(R.color.txt_match_win));
                helper.setTextColor(R.id.tv_away_score, SkinCompatResources.c(context, R.color.skin_20242D_e5FFFFFF));
            } else if (homeScore < awayScore) {
                helper.setTextColor(R.id.tv_away_score, AppUtils.getColor(R.color.txt_match_win));
                helper.setTextColor(R.id.tv_home_score, SkinCompatResources.c(context, R.color.skin_20242D_e5FFFFFF));
            }
        }else{
            helper.setTextColor(R.id.tv_away_score,SkinCompatResources.c(context,R.color.skin_20242D_e5FFFFFF));
            helper.setTextColor(R.id.tv_home_score,SkinCompatResources.c(context,R.color.skin_20242D_e5FFFFFF));
        }
        // The badge starts hidden. For a match in progress, hasLive == 1 takes precedence over
        // lmtMode == 1, and each shows its own image.
        helper.setGone(R.id.tv_anim, true);
        if (matchBean.status == MatchStatus.MATCHING.code) {
            if (matchBean.hasLive == 1) {
                helper.setGone(R.id.tv_anim, false);
                helper.setImageResource(R.id.tv_anim, R.mipmap.s_6);
            } else if (matchBean.lmtMode == 1) {
                helper.setGone(R.id.tv_anim, false);
                helper.setImageResource(R.id.tv_anim, R.mipmap.h_r);
            }
        }
        j(R.id.iv_collect);
    }

    /**
     * 绑定赛事列表中  日期，赛事信息
     */
    private void bindDateItem(BaseViewHolder helper, TournamentMatchListBean matchBean) {
        String time = TimeUtil.formatTime(TimeUtil.toMillis(matchBean.matchTime), "MM-dd");
        // The weekday is computed by reading matchTime with the "yyyy-MM-dd HH:mm:ss" pattern,
        // while the date part goes through toMillis, so matchTime has to work for both.
        String weekTime = TimeUtil.getWeekday(matchBean.matchTime, "yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.tv_date, time + " " + weekTime);
        helper.setText(R.id.tv_stageName, matchBean.stageName);
    }

    @Override
    protected void r(BaseViewHolder holder, TournamentMatchListBean bean) {
        if (bean == null) {
            return;
        }
        // Any view type other than ITEM_TITLE, ITEM_DEFAULT included, is bound as a match row.
        if (holder.getItemViewType() == TournamentMatchListBean.ITEM_TITLE) {
            this.bindDateItem(holder, bean);
        } else {
            this.bindMatchItem(holder, bean);
        }
    }
}
