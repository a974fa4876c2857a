/*
 * Binds the standard football hot-match row. It fills league, team logos, ranks, shortened names,
 * score, card counts, status text, focus star, event timeline, lead marker, online count and odds.
 * bindMatch fills all of these and calls bindOdds only when match.adO is set. bindOdds picks one
 * odds entry by odds mode and match status and writes up to three lines. It then flashes their
 * colours using the handler's single BasketBallOdsManager, which is given the new values
 * afterwards. Many checks write their view in both branches, so a recycled row does not show the
 * previous match's data.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.data.match.ConstantStatusCode;
import com.fennovik.android1.baselib.data.match.MatchEventBean;
import com.fennovik.android1.baselib.data.match.MatchOdsBean;
import com.fennovik.android1.baselib.data.match.MatchOdsItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.baselib.widget.FlickerClock;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.shinebutton.ShineButton;
import com.fennovik.android1.config.match.MatchConfig;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.Utils;
import com.fennovik.android1.score.data.HotMatchScoreBean;
import com.fennovik.android1.score.ui.match.manager.MatchEventDataManager;
import com.fennovik.android1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.fennovik.android1.score.ui.match.widget.ScoreListEventLayout;
import com.fennovik.android1.score.utils.Constants;
import com.scorenet.sncomponent.loglib.Logan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HotMatchDataFootballHandler extends HotMatchDataHandler {

    /**
     * Static and shared by all instances. Only its pattern string reaches TimeUtils.formatTime.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private Paint textPaint;
    /**
     * One manager per handler, shared by every row this handler binds. Each call passes the match
     * id and odds mode along with the values.
     */
    private BasketBallOdsManager oddsManager;

    public HotMatchDataFootballHandler(Context context) {
        super(context);
        textPaint = new Paint();
        textPaint.setTextSize(AppUtils.getDimen(R.dimen.sp_14));
        oddsManager = new BasketBallOdsManager();
    }

    /**
     * Mode 1 uses get_121 with get_1 as fallback, mode 2 uses get_128 with get_2, and mode 3 uses
     * get_122 with get_3. Status 2 gets no fallback, so a missing entry yields null. For example,
     * mode 2 with status 1 and a null get_128 returns get_2. Null odds or any other mode return
     * null.
     */
    private MatchOdsItemBean selectOdds(MatchOdsBean odds, int oddsMode, int status) {
        if (odds == null) return null;
        if (oddsMode == 1) {
            if (status == 2) {
                return odds.get_121();
            } else {
                return odds.get_121() != null ? odds.get_121() : odds.get_1();
            }
        } else if (oddsMode == 2) {
            if (status == 2) {
                return odds.get_128();
            } else {
                return odds.get_128() != null ? odds.get_128() : odds.get_2();
            }
        } else if (oddsMode == 3) {
            if (status == 2) {
                return odds.get_122();
            } else {
                return odds.get_122() != null ? odds.get_122() : odds.get_3();
            }
        }
        return null;
    }

    /**
     * Returns one ItemType that pairs view type 1 with the football row layout.
     */
    public List<ItemType> getItemTypes() {
        List<ItemType> list = new ArrayList<>();
        list.add(new ItemType(1, R.layout.item_hot_match_football));
        return list;
    }

    /**
     * Returns early when the item has no match, leaving every view as it was.
     */
    public void bindMatch(BaseViewHolder holder, HotMatchScoreBean item, int position) {
        MatchScheduleListItemBean match = item.getMatch();
        if (match == null) {
            return;
        }

        TextView tvMatchName = holder.getView(R.id.tv_match_name);
        TextView tvMatchTime = holder.getView(R.id.tv_match_time);
        TextView tvMatchLiveTime = holder.getView(R.id.tv_match_live_time);
        ShineButton hisfrStarIv = holder.getView(R.id.hisfrStarIv);
        ImageView iv_match_icon_away = holder.getView(R.id.iv_match_icon_away);
        ImageView iv_match_icon_home = holder.getView(R.id.iv_match_icon_home);
        TextView iv_match_name_away = holder.getView(R.id.iv_match_name_away);
        TextView iv_match_name_home = holder.getView(R.id.iv_match_name_home);
        ImageView iv_sjx_icon_away = holder.getView(R.id.iv_sjx_icon_away);
        ImageView iv_sjx_icon_home = holder.getView(R.id.iv_sjx_icon_home);
        TextView tv_match_rank_away = holder.getView(R.id.tv_match_rank_away);
        TextView tv_match_rank_home = holder.getView(R.id.tv_match_rank_home);
        TextView tv_match_away_score = holder.getView(R.id.tv_match_away_score);
        TextView tv_match_home_score = holder.getView(R.id.tv_match_home_score);
        ImageView iv_match_ani = holder.getView(R.id.iv_match_ani);


        tvMatchName.setText(Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getLanguage(), match.leagueName, match.tcLeagueName, match.enLeagueName, 0, 0));
        tvMatchName.setTextColor(Utils.parseColor(match.getLeagueColor(), SkinCompatResources.c(context, R.color.skin_505B71_CCFFFFFF)));
        ImgLoadUtil.loadImage(context, match.guestTeamLogo, iv_match_icon_away);
        ImgLoadUtil.loadImage(context, match.hostTeamLogo, iv_match_icon_home);
        tvMatchTime.setText(TimeUtils.formatTime(match.matchTime, timeFormat.toPattern()));

        // A rank of "5" becomes "[5]". An empty or null rank clears the text, so the previous rank
        // does not stay.
        if (!TextUtils.isEmpty(match.guestTeamRank)) {
            tv_match_rank_away.setText("[" + match.guestTeamRank + "]");
        } else {
            tv_match_rank_away.setText("");
        }

        if (!TextUtils.isEmpty(match.hostTeamRank)) {
            tv_match_rank_home.setText("[" + match.hostTeamRank + "]");
        } else {
            tv_match_rank_home.setText("");
        }
        //主队名称
        String hostTeamName = Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getLanguage(), match.hostTeamName, match.tcHostTeamName, match.enHostTeamName, 1, 0); //主队名称
        //客队名称
        String guestTeamName = Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getLanguage(), match.guestTeamName, match.tcGuestTeamName, match.enGuestTeamName, 1, 0); //客队名称
        // Team names longer than six characters are cut to six plus "...".
        setTruncatedText(hostTeamName,iv_match_name_home);
        setTruncatedText(guestTeamName,iv_match_name_away);
        hisfrStarIv.setChecked(match.focus == 1);
        // The star is shown and its click routed through the adapter only for status 1. Any other
        // status hides it and clears its listener.
        if (item.getMatch().getStatus() == 1) {
            hisfrStarIv.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.hisfrStarIv);
        } else {
            hisfrStarIv.setVisibility(View.GONE);
            holder.setOnClickListener(R.id.hisfrStarIv, null);
        }

        ScoreListEventLayout scoreListEventLayout = holder.getView(R.id.scoreListEventLayout);
        if (scoreListEventLayout != null) {
            // The "f_Axis" preference defaults to true. The timeline shows only for a playing,
            // focused match with that preference on. The fetched event is also stored on
            // match.matchEventBean.
            boolean isOpenAxis = SpUtil.getBoolean("f_Axis", true);
            if (match.isPlaying() && match.focus == 1 && isOpenAxis) {
                MatchEventBean matchEventBean = MatchEventDataManager.getInstance().getEvent(match.matchId); //赛事事件数据
                match.matchEventBean = matchEventBean;
                scoreListEventLayout.setVisibility(View.VISIBLE);
                scoreListEventLayout.bindEvent(match.hostTeamLogo, match.guestTeamLogo, match.matchId, match.timePlayed, matchEventBean);
            } else {
                scoreListEventLayout.setVisibility(View.GONE);
            }

        }

        MatchAdapterHelper.bindLiveIcon(match, iv_match_ani, context);

        MatchScheduleTodayStatsResponseItemBean penalty = match.penalty;
        // With no penalty data, all four card views are bound to 0 so counts from an earlier match
        // do not remain. Red cards go through bindScoreWithAnimation and yellow cards through
        // bindCount.
        if (penalty != null) {
            MatchAdapterHelper.bindScoreWithAnimation(holder, R.id.tv_red_card_home, match.penalty.getHostRed(), match);
            MatchAdapterHelper.bindCount(holder, R.id.tv_yellow_card_home, match.penalty.getHostYellow());
            MatchAdapterHelper.bindScoreWithAnimation(holder, R.id.tv_red_card_away, match.penalty.getGuestRed(), match);
            MatchAdapterHelper.bindCount(holder, R.id.tv_yellow_card_away, match.penalty.getGuestYellow());
        } else {
            MatchAdapterHelper.bindCount(holder, R.id.tv_red_card_home, 0);
            MatchAdapterHelper.bindCount(holder, R.id.tv_yellow_card_home, 0);
            MatchAdapterHelper.bindCount(holder, R.id.tv_red_card_away, 0);
            MatchAdapterHelper.bindCount(holder, R.id.tv_yellow_card_away, 0);
        }
        MatchAdapterHelper.bindOptionalText(holder, R.id.tv_jc, match.getJcRound());
        MatchAdapterHelper.bindVisibilityBySeasonConfig(holder, R.id.tv_tip, match.getHasTips());
        MatchAdapterHelper.bindVisibilityByPlayerConfig(holder, R.id.tv_material, match.getHasHot());


        boolean noScore = match.status == 4 || match.statusCode == 41 || match.statusCode == 42 ? true : false;  //加时赛 点球 无比分状态
        // Status 1 or 4 always shows grey dashes. Otherwise a noScore row shows a red "0" on each
        // side, and other rows show formatted team scores. For example, status 2 with statusCode
        // 41 shows 0 and 0. Status 2 with another code shows the getTeamScore values, and a score
        // of -1 or null shows as empty.
        if (noScore) {
            if (item.getMatch().getStatus() == 1 || item.getMatch().getStatus() == 4) { //未开赛 腰斩
                tv_match_home_score.setText("-");
                tv_match_away_score.setText("-");
                tv_match_home_score.setTextColor(SkinCompatResources.c(context, R.color.skin_9BA7BD_66ffffff));
                tv_match_away_score.setTextColor(SkinCompatResources.c(context, R.color.skin_9BA7BD_66ffffff));
            } else {
                tv_match_home_score.setText("0");
                tv_match_away_score.setText("0");
                tv_match_home_score.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
                tv_match_away_score.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
            }
        } else {
            if (item.getMatch().getStatus() == 1 || item.getMatch().getStatus() == 4) {
                tv_match_home_score.setText("-");
                tv_match_away_score.setText("-");
                tv_match_home_score.setTextColor(SkinCompatResources.c(context, R.color.skin_9BA7BD_66ffffff));
                tv_match_away_score.setTextColor(SkinCompatResources.c(context, R.color.skin_9BA7BD_66ffffff));
            } else {
                tv_match_home_score.setText(formatValue(MatchAdapterHelper.getTeamScore(true, match)));
                tv_match_away_score.setText(formatValue(MatchAdapterHelper.getTeamScore(false, match)));
                tv_match_home_score.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
                tv_match_away_score.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
            }

        }

        tvMatchLiveTime.setText(ConstantStatusCode.getSCString(match.matchTime, match.status, match.statusCode, (int) match.timePlayed, match.getTimeInjuryAdd(), 1));
        // Status 2 uses the fixed 0xFFFF4343 colour, and other statuses use a skin colour.
        tvMatchLiveTime.setTextColor(match.status == 2 ? 0xFFFF4343 : SkinCompatResources.c(context, R.color.skin_9BA7BD_66ffffff));

        // For status 2, the tag follows isValidScore and the leading score is highlighted only
        // when isScorePush is set. Other statuses hide the tag and stop its flicker.
        if (match.status == 2) {
            boolean visible = MatchAdapterHelper.isValidScore(match.statusLable);
            holder.setGone(R.id.tvScoreTag, visible);
            ((FlickerClock) holder.getView(R.id.tvScoreTag)).setFlicker(visible);

            if (match.isScorePush) {
                MatchAdapterHelper.highlightLeadingScore(tv_match_home_score, tv_match_away_score, match);
            }
        } else {
            holder.setGone(R.id.tvScoreTag, false);
            ((FlickerClock) holder.getView(R.id.tvScoreTag)).setFlicker(false);
        }
        // Both markers are hidden first. One is shown only when the total scores are level and
        // period.getCurrent() exists, on the side with the higher current value. For example, at
        // 1-1 with current team1 2 and team2 0, the home marker shows. Equal current values leave
        // both hidden.
        iv_sjx_icon_away.setVisibility(View.INVISIBLE);
        iv_sjx_icon_home.setVisibility(View.INVISIBLE);
        if (match.hostTeamScore == match.guestTeamScore) {
            if (match.period != null) {
                if (match.period.getCurrent() != null) {
                    if (match.period.getCurrent().getTeam1() > match.period.getCurrent().getTeam2()) {
                        iv_sjx_icon_home.setVisibility(View.VISIBLE);
                        iv_sjx_icon_away.setVisibility(View.INVISIBLE);
                    } else if (match.period.getCurrent().getTeam1() < match.period.getCurrent().getTeam2()) {
                        iv_sjx_icon_home.setVisibility(View.INVISIBLE);
                        iv_sjx_icon_away.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        MatchAdapterHelper.bindFinalMatchInfo(match, holder, context);
        MatchAdapterHelper.bindMatchClick(holder.getView(R.id.adapterRoot), match, 1);
        updateOnlineCount(holder, match.getHotValue());

        // Without match.adO the odds layout is hidden and no odds text is written.
        if (match.adO != null) {
            bindOdds(holder, match, position);
        } else {
            holder.setVisible(R.id.layoutOdd, false);
        }
        // Registers end_view for the adapter's child-click callback on every bind.
        holder.addOnClickListener(R.id.end_view);
    }

    /**
     * Same rules as updateOnlineCount in HotMatchDataFootballAniHandler. 10000 shows red "9999+"
     * with the animation, and 42 shows "42" with the static icon.
     */
    private void updateOnlineCount(BaseViewHolder helper, int num) {
        TextView tvOnlineNum = helper.getView(R.id.tv_online_people_num);
        ImageView ivOnlineICon = helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView lavHotAnimation = helper.getView(R.id.lav_hot_animation);
        if (num > 9999) {
            tvOnlineNum.setText("9999+");
            tvOnlineNum.setTextColor(Color.parseColor("#ff4343"));
            ivOnlineICon.setVisibility(View.GONE);
            lavHotAnimation.setVisibility(View.VISIBLE);
            lavHotAnimation.playAnimation();
        } else {
            tvOnlineNum.setText(num + "");
            tvOnlineNum.setTextColor(SkinCompatResources.c(context, R.color.skin_9BA7BD_99FFFFFF));
            tvOnlineNum.setVisibility(View.VISIBLE);
            ivOnlineICon.setVisibility(View.VISIBLE);
            lavHotAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * -1 gives "" and 3 gives "3". The null check comes first, so the -1 comparison never unboxes
     * null.
     */
    private String formatValue(Integer val) {

        return val == null || val == -1 ? "" : String.valueOf(val);
    }

    /**
     * "Barcelona" becomes "Barcel...". A text of six or fewer characters, empty or null is set
     * unchanged, and the catch falls back to the full text.
     */
    private void setTruncatedText(String Text, TextView textView){
        try {
            if (!TextUtils.isEmpty(Text) && Text.length() > 6) {
                String truncatedText = Text.substring(0, 6) + "...";
                textView.setText(truncatedText);
            } else {
                textView.setText(Text);
            }
        }catch (Exception e){
            textView.setText(Text);
        }

    }
    /**
     * Does nothing for a null holder or item. The odds mode comes from the odds-type setting, with
     * 1 passed as the parse default. Only finished, playing or waiting matches touch the odds
     * views.
     */
    public void bindOdds(BaseViewHolder holder, MatchScheduleListItemBean item, int position) {
        if (holder == null || item == null) return;
        ViewGroup layoutOdd = null;

        int oddsMode = StringParser.parseInt(Constants.ScoreSetConstant.Companion.getOddsType(), 1);
        if (item.isFinished() || item.isPlaying() || item.isWaiting()) {
            layoutOdd = holder.getView(R.id.layoutOdd);
            layoutOdd.setVisibility(View.VISIBLE);
            TextView topText = holder.getView(R.id.tv_odd_top);
            TextView midText = holder.getView(R.id.tv_odd_mid);
            TextView bottomText = holder.getView(R.id.tv_odd_bottom);

            // The listener is replaced on each bind and captures this bind's three text views and
            // position. When the row leaves the window, it resets their colours through
            // oddsManager and logs the position.
            MatchAdapterHelper.replaceDetachListener(holder.itemView, new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (oddsManager != null) {
                        oddsManager.resetTextColor(topText);
                        oddsManager.resetTextColor(midText);
                        oddsManager.resetTextColor(bottomText);
                        Logan.log("0xdetach", "positon=" + position);
                    }
                }
            });

            // Overrides the VISIBLE set above. When isShowOdds is false the layout becomes
            // INVISIBLE and keeps its space.
            layoutOdd.setVisibility(MatchConfig.isShowOdds() ? View.VISIBLE : View.INVISIBLE);

            int status = item.getStatus();
            String topStr = "";
            String midStr = "";
            String bottomStr = "";
            MatchOdsItemBean array = selectOdds(item.getOds(), oddsMode, status);
            // With no odds entry the middle line shows getSearchOds. A null there gives empty text.
            if (array == null) {
                midStr = item.getSearchOds() == null ? "" : item.getSearchOds();
            } else {
                // An active value of "0" puts a fixed marker in the middle line only. Otherwise
                // mode 2 fills the top and bottom lines, and other modes fill the middle line.
                // Status 1 or 2 reads the current values and status 3 or 4 reads the ...0
                // variants. Any other status leaves all three lines empty.
                if ("0".equals(array.getActive())) {
                    midStr = "封";
                } else {
                    if (status == 1 || status == 2) {
                        if (oddsMode != 2) {
                            midStr = array.getOvalue();
                        } else {
                            topStr = array.getValueForType2();
                            bottomStr = array.getValueForType1();
                        }
                    } else if (status == 3 || status == 4) {
                        if (oddsMode == 2) {
                            topStr = array.getValue0ForType2();
                            bottomStr = array.getValue0ForType1();
                        } else {
                            midStr = array.getOvalue0();
                        }
                    }
                }
            }

            // A value equal to the text "null" is skipped, so that line keeps its earlier text. An
            // empty string is written and clears it.
            if (!topStr.equals("null")) {
                topText.setText(topStr);
            }
            if (!midStr.equals("null")) {
                midText.setText(midStr);
            }
            if (!bottomStr.equals("null")) {
                bottomText.setText(bottomStr);
            }
            // Colours are computed from the new strings before updateOdds receives them.
            // colorArray entries 0, 1 and 2 go to the top, middle and bottom lines.
            int[] colorArray = oddsManager.computeTrendColors(item.getMatchId(), oddsMode, topStr, midStr, bottomStr);

            oddsManager.flashTextColor(topText, colorArray[0]);
            oddsManager.flashTextColor(midText, colorArray[1]);
            oddsManager.flashTextColor(bottomText, colorArray[2]);
            oddsManager.updateOdds(item.getMatchId(), oddsMode, topStr, midStr, bottomStr);
        }
    }
}
