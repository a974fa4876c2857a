/*
 * Binds one basketball row of the hot-match list into a BaseViewHolder, using item type 2 with
 * layout z_j8 and passing 2 to the status-string and click helpers. bindMatchItem fills the same
 * header, team, score, live-status and online-count views as the other hot-match handlers, then
 * adds a live-odds block and a flicker clock. For the odds, bindOdds picks one MatchOdsItemBean
 * with selectOdds according to the configured odds type and the match status. It fills top, middle
 * and bottom texts, asks the single BasketBallOdsManager for three colours, flashes them, and only
 * then calls updateOdds with the same strings. A detach listener on the row resets the odds text
 * colours.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;
import android.graphics.Color;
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
import com.fennovik.android1.baselib.data.match.MatchOdsBean;
import com.fennovik.android1.baselib.data.match.MatchOdsItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.baselib.widget.FlickerClock;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.shinebutton.ShineButton;
import com.fennovik.android1.config.match.MatchConfig;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.Utils;
import com.fennovik.android1.score.data.HotMatchScoreBean;
import com.fennovik.android1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.fennovik.android1.score.utils.Constants;
import com.scorenet.sncomponent.loglib.Logan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HotMatchDataBasketballHandler extends HotMatchDataHandler {

    /**
     * Per-instance format; only its "HH:mm" pattern is read, and it is passed to
     * TimeUtils.formatTime.
     */
    private SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Set in the constructor to 8.5dp converted to pixels.
     */
    private float oddTextSizePx = 0;
    /**
     * A single manager per handler, shared by every row this handler binds; bindOdds calls it with
     * each row's match id.
     */
    private BasketBallOdsManager oddsManager;

    public HotMatchDataBasketballHandler(Context context) {
        super(context);
        oddTextSizePx = ViewUtils.Companion.dp2px(8.5f);
        oddsManager = new BasketBallOdsManager();
    }

    /**
     * Creates a new list on each call, mapping view type 2 to layout z_j8.
     */
    public List<ItemType> getItemTypes() {
        List<ItemType> itemTypes = new ArrayList<>();
        itemTypes.add(new ItemType(2, R.layout.z_j8));
        return itemTypes;
    }

    /**
     * When getMatch() returns null the method returns before touching any view, leaving the
     * holder's previous content in place.
     */
    public void bindMatchItem(BaseViewHolder helper,
                              HotMatchScoreBean mTitleData,int position) {

        MatchScheduleListItemBean bean = mTitleData.getMatch();
        if (bean == null) return;

        TextView tvLeagueName = helper.getView(R.id.tv_match_name);
        TextView tvMatchTime = helper.getView(R.id.tv_match_time);
        TextView tvLiveTime = helper.getView(R.id.tv_match_live_time);

        ShineButton shineButton = helper.getView(R.id.hisfrStarIv);

        ImageView ivHomeLogo = helper.getView(R.id.iv_match_icon_home);
        ImageView ivAwayLogo = helper.getView(R.id.iv_match_icon_away);
        TextView tvHomeName = helper.getView(R.id.iv_match_name_home);
        TextView tvAwayName = helper.getView(R.id.iv_match_name_away);
        TextView tvHomeRank = helper.getView(R.id.tv_match_rank_home);
        TextView tvAwayRank = helper.getView(R.id.tv_match_rank_away);

        TextView tvHomeScore = helper.getView(R.id.tv_match_home_score);
        TextView tvAwayScore = helper.getView(R.id.tv_match_away_score);

        ImageView ivLiveIcon = helper.getView(R.id.iv_match_ani);

        //set leagueName and color
        tvLeagueName.setText(Utils.getLocalizedName( Constants.ScoreBasketballSet.Companion.getLanguage(), bean.leagueName, bean.tcLeagueName, bean.enLeagueName,0,0));
        // The skin colour is given to Utils.parseColor as the second argument, next to the league
        // colour string.
        tvLeagueName.setTextColor(Utils.parseColor(bean.getLeagueColor(), SkinCompatResources.c(context,R.color.skin_505B71_CCFFFFFF)));
        //set teamLogo
        ImgLoadUtil.loadImage(context, bean.guestTeamLogo, ivAwayLogo);
        ImgLoadUtil.loadImage(context, bean.hostTeamLogo, ivHomeLogo);
        //matchTime
        tvMatchTime.setText(TimeUtils.formatTime(bean.matchTime, hourMinuteFormat.toPattern()));
        //team rank
        if (TextUtils.isEmpty(bean.guestTeamRank)) {
            // Clearing an empty rank avoids showing a reused holder's old rank; a present rank
            // "12" becomes "[12]".
            tvAwayRank.setText("");
        } else {
            tvAwayRank.setText("[" + bean.guestTeamRank + "]");
        }
        if (TextUtils.isEmpty(bean.hostTeamRank)) {
            tvHomeRank.setText("");
        } else {
            tvHomeRank.setText("[" + bean.hostTeamRank + "]");
        }
        //team name
        setTruncatedName(Utils.getLocalizedName( Constants.ScoreBasketballSet.Companion.getLanguage(), bean.hostTeamName, bean.tcHostTeamName, bean.enHostTeamName,1,0), tvHomeName);
        // Both names are localised with trailing arguments 1,0 and then limited to six chars by
        // setTruncatedName.
        setTruncatedName(Utils.getLocalizedName( Constants.ScoreBasketballSet.Companion.getLanguage(), bean.guestTeamName, bean.tcGuestTeamName, bean.enGuestTeamName,1,0), tvAwayName);

        //set like
        shineButton.setChecked(bean.focus == 1);

        // The jc round, tips and hot labels are delegated to MatchAdapterHelper, which receives
        // the view ids and the bean's values.
        MatchAdapterHelper.bindOptionalText(helper, R.id.tv_jc, bean.getJcRound());

        //set lable
        MatchAdapterHelper.bindVisibilityBySeasonConfig(helper, R.id.tv_tip, bean.getHasTips());
        MatchAdapterHelper.bindVisibilityByPlayerConfig(helper, R.id.tv_material, bean.getHasHot());

        //set shinebutton
        if (bean.getStatus() == 1) {
            // Only status 1 shows the star and registers its child click; other statuses hide it
            // and set a null listener.
            shineButton.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.hisfrStarIv);
        } else {
            shineButton.setVisibility(View.GONE);
            helper.setOnClickListener(R.id.hisfrStarIv, null);
        }

        /*
         *字体颜色及是否显示“动”图标
         * */
        MatchAdapterHelper.bindLiveIcon(bean, ivLiveIcon, context);

        /*
         * 滚球盘
         * */
        bindOdds(helper, bean, position);

        /*
         * 是否完场
         * */
        boolean gameFinished = (4 == bean.status) || ((41 == bean.statusCode) ||
                (42 == bean.statusCode));

        /*
         * 分数及颜色
         * */
        if (gameFinished) {
            // Finished means status 4 or statusCode 41 or 42. In that case a status other than 1
            // or 4 shows red "0" scores, and status 1 or 4 shows grey dashes.
            if (bean.getStatus() != 1 && bean.getStatus() != 4) {
                tvHomeScore.setText("0");
                tvAwayScore.setText("0");
                tvHomeScore.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
                tvAwayScore.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
            } else {
                tvHomeScore.setText("-");
                tvAwayScore.setText("-");
                tvHomeScore.setTextColor(SkinCompatResources.c(context,R.color.skin_9BA7BD_66ffffff));
                tvAwayScore.setTextColor(SkinCompatResources.c(context,R.color.skin_9BA7BD_66ffffff));
            }
        } else {
            // Unfinished rows with status 1 or 4 show grey dashes; other statuses show the
            // displayed scores in red, with null or -1 shown as empty.
            if (bean.getStatus() == 1 || bean.getStatus() == 4) {
                tvHomeScore.setText("-");
                tvAwayScore.setText("-");
                tvHomeScore.setTextColor(SkinCompatResources.c(context,R.color.skin_9BA7BD_66ffffff));
                tvAwayScore.setTextColor(SkinCompatResources.c(context,R.color.skin_9BA7BD_66ffffff));
            } else {
                tvHomeScore.setText(formatScoreText(MatchAdapterHelper.getDisplayedScore(true, bean)));
                tvAwayScore.setText(formatScoreText(MatchAdapterHelper.getDisplayedScore(false, bean)));
                tvHomeScore.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
                tvAwayScore.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
            }
        }

        // The final argument 2 matches this handler's item type.
        String sc = ConstantStatusCode.getSCString(bean.matchTime, bean.status,
                bean.statusCode, (int) bean.timePlayed, bean.getTimeInjuryAdd(), 2);
        tvLiveTime.setText(sc);

        int color;
        // The live-time text is red only for status 2; every other status gets the skin grey.
        if (bean.status == 2) {
            color = 0xffff4343;
        } else {
            color = SkinCompatResources.c(context,R.color.skin_9BA7BD_66ffffff);
        }
        tvLiveTime.setTextColor(color);

        if (bean.status == 2) {
            // The clock is shown and flickers only when statusLable is a valid score. Rows of
            // other statuses hide it and stop its flicker.
            boolean showClock = MatchAdapterHelper.isValidScore(bean.statusLable);
            helper.setGone(R.id.tvScoreTag, showClock);
            ((FlickerClock) helper.getView(R.id.tvScoreTag)).setFlicker(showClock);
        } else {
            helper.setGone(R.id.tvScoreTag, false);
            ((FlickerClock) helper.getView(R.id.tvScoreTag)).setFlicker(false);
        }

        /*
         * 分数刷新闪烁
         * */
        if (bean.isScorePush && bean.getStatus() == 2) {
            // The score highlight runs only when the bean carries a pushed score and its status is
            // 2.
            MatchAdapterHelper.highlightLeadingScore(tvHomeScore,tvAwayScore, bean);
        }

        /*
         * 设置条目点击事件
         * */

        ViewGroup llGoal = helper.getView(R.id.adapterRoot);
        // The row root is bound with 2 as the final argument, and end_view reports through the
        // adapter's child-click listener.
        MatchAdapterHelper.bindMatchClick(llGoal, bean, 2);
        helper.addOnClickListener(R.id.end_view);

        int hotValue = bean.getHotValue();
        // The hot value drives both the count text and whether the Lottie animation or the static
        // icon is shown.
        bindOnlineNum(helper, hotValue);
    }


    /**
     * Above 9999 the text reads "9999+" in red and the animation plays instead of the icon;
     * otherwise the exact number is shown in skin grey, for example 350 gives "350".
     */
    private void bindOnlineNum(BaseViewHolder helper, int hotValue) {
        //热门赛事/滚球赛事的在线人数
        TextView tv_online_people_num = (TextView) helper.getView(R.id.tv_online_people_num);
        ImageView iv_online_num_icon = (ImageView) helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView lav_hot_animation = (LottieAnimationView) helper.getView(R.id.lav_hot_animation);
        if (hotValue > 9999) {
            tv_online_people_num.setText("9999+");
            tv_online_people_num.setTextColor(Color.parseColor("#ff4343"));
            iv_online_num_icon.setVisibility(View.GONE);
            lav_hot_animation.setVisibility(View.VISIBLE);
            lav_hot_animation.playAnimation();
        } else {
            tv_online_people_num.setText(hotValue + "");
            tv_online_people_num.setTextColor(SkinCompatResources.c(context,R.color.skin_9BA7BD_99FFFFFF));
            tv_online_people_num.setVisibility(View.VISIBLE);
            iv_online_num_icon.setVisibility(View.VISIBLE);
            lav_hot_animation.setVisibility(View.GONE);
        }
    }


    /**
     * Maps null or -1 to empty text and any other value to its decimal string.
     */
    private String formatScoreText(Integer score) {
        if (score == null || score == -1) {
            return "";
        }
        return String.valueOf(score);
    }

    /**
     * Odds types 1, 2 and 3 map to fields _121, _128 and _122 respectively. When status is 2 only
     * that field is returned, even if null. For other statuses a null field falls back to _1, _2
     * or _3; for example, type 2 with status 3 and a null _128 returns _2. A null ods or any other
     * type returns null.
     */
    private MatchOdsItemBean selectOdds(MatchOdsBean ods, int type, int status) {
        if (ods == null) {
            return null;
        }
        if (type == 1) {
            if (status == 2) {
                return ods.get_121();
            }
            return ods.get_121() != null ? ods.get_121() : ods.get_1();
        } else if (type == 2) {
            if (status == 2) {

                return ods.get_128();
            }
            return ods.get_128() != null ? ods.get_128() : ods.get_2();
        } else if (type == 3) {
            if (status == 2) {
                return ods.get_122();
            }
            return ods.get_122() != null ? ods.get_122() : ods.get_3();
        } else {
            return null;
        }
    }

    /**
     * A null holder or bean leaves the row untouched.
     */
    private void bindOdds(BaseViewHolder holder, MatchScheduleListItemBean bean, int position) {

        if (holder == null || bean == null)
            return;
        // The odds type comes from a configuration string, with 1 passed to the parser as the
        // fallback value.
        int oddsType = StringParser.parseInt(Constants.ScoreSetConstant.Companion.getOddsType(), 1);

        // Rows that are neither finished, playing nor waiting hide the block as INVISIBLE and
        // return before the texts or listener are set, so those texts keep their earlier content.
        if (!(bean.isFinished() || bean.isPlaying() || bean.isWaiting())) {
            ViewGroup layoutOdd = holder.getView(R.id.layoutOdd);
            layoutOdd.setVisibility(View.INVISIBLE);
            return;
        }
        ViewGroup layoutOdd = holder.getView(R.id.layoutOdd);
        TextView oddTop = holder.getView(R.id.tv_basket_odd_top);
        TextView oddMid = holder.getView(R.id.tv_basket_odd_mid);
        TextView oddBottom = holder.getView(R.id.tv_basket_odd_bottom);

        // The listener captures this bind's three text views and position; on detach it resets
        // their colours through the manager and logs the position.
        MatchAdapterHelper.replaceDetachListener(holder.itemView, new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (oddsManager != null) {
                    oddsManager.resetTextColor(oddTop);
                    oddsManager.resetTextColor(oddMid);
                    oddsManager.resetTextColor(oddBottom);
                    Logan.log("0xdetach", "positon=" + position);
                }
            }
        });

        // With odds turned off the block is INVISIBLE, so the row keeps its height.
        layoutOdd.setVisibility(MatchConfig.isShowOdds() ? View.VISIBLE : View.INVISIBLE);
        // The same status value picks both the odds field in selectOdds and the value getters
        // below.
        int status = bean.getStatus();

        MatchOdsItemBean selectedOdds = selectOdds(bean.getOds(), oddsType, status);

        String top = "";
        String mid = "";
        String bottom = "";
        if (selectedOdds != null) {

            // An active value of "0" puts "封" in the middle, while top and bottom stay empty.
            if ("0".equals(selectedOdds.getActive())) {
                //封盘
                mid = "封";
            } else {

                // Status 1 or 2 reads the current values and status 3 or 4 reads the "0" variants.
                // Odds type 2 splits them into top (type 2 value) and bottom (type 1 value); other
                // types use the middle only. Any other status leaves all three texts empty.
                if (status == 2 || status == 1) {
                    if (oddsType == 2) {
                        top = selectedOdds.getValueForType2();
                        bottom = selectedOdds.getValueForType1();
                    } else {
                        mid = selectedOdds.getOvalue();
                    }
                } else if (status == 3 || status == 4) {
                    if (oddsType == 2) {
                        top = selectedOdds.getValue0ForType2();
                        bottom = selectedOdds.getValue0ForType1();
                    } else {
                        mid = selectedOdds.getOvalue0();
                    }
                }
            }
        } else {
            // A null search value gives empty text.
            mid = bean.getSearchOds() == null ? "" : "" + bean.getSearchOds();
        }

        // A literal "null" is never written, so the view keeps its current text.
        if (!top.equals("null")) {

            oddTop.setText(top);
        }

        if (!mid.equals("null")) {
            oddMid.setText(mid);
        }

        if (!bottom.equals("null")) {
            oddBottom.setText(bottom);
        }


        // Colours are computed from the new strings before updateOdds receives them, with the same
        // match id and type. Index 0 goes to top, index 1 to middle and index 2 to bottom. Strings
        // equal to "null" are still passed, even though they were not written to the views.
        int[] colors = oddsManager.computeTrendColors(bean.getMatchId(), oddsType, top, mid, bottom);
        oddsManager.flashTextColor(oddTop, colors[0]);
        oddsManager.flashTextColor(oddMid, colors[1]);
        oddsManager.flashTextColor(oddBottom, colors[2]);
        oddsManager.updateOdds(bean.getMatchId(), oddsType, top, mid, bottom);

    }


    /**
     * 设置队名，防止过长占位
     */
    private void setTruncatedName(String text, TextView view) {
        // Text longer than six UTF-16 chars keeps its first six plus "..."; for example,
        // "ABCDEFGHI" becomes "ABCDEF...". Empty or short text is set as is, and if an exception
        // is thrown the full text is written.
        try {
            if (TextUtils.isEmpty(text) || text.length() <= 6) {
                view.setText(text);
            } else {
                view.setText(text.substring(0, 6) + "...");
            }
        } catch (Exception ignore) {
            view.setText(text);
        }
    }

}
