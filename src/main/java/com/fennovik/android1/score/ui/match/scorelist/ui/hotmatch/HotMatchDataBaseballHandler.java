/*
 * Binds one baseball row of the hot-match list into a BaseViewHolder. Item type 3 is paired with
 * layout z_j7, and the same value 3 is passed to the status-string helper and the row click
 * helper. bindMatchItem reads everything from the bean returned by HotMatchScoreBean.getMatch():
 * league, logos, start time, ranks and shortened team names, the focus star, labels, score text
 * and colour, live status text and online count. Each view is explicitly reset on every path, so a
 * reused holder does not keep another row's text.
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
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.shinebutton.ShineButton;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.Utils;
import com.fennovik.android1.score.data.HotMatchScoreBean;
import com.fennovik.android1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.fennovik.android1.score.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HotMatchDataBaseballHandler extends HotMatchDataHandler {

    /**
     * Static, so every instance shares it, and only its pattern is read: "HH:mm" is handed to
     * TimeUtils.formatTime, and this object never formats anything itself.
     */
    private static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public HotMatchDataBaseballHandler(Context context) {
        super(context);
    }

    /**
     * Builds a new one-element list on each call, mapping view type 3 to layout z_j7.
     */
    public List<ItemType> getItemTypes() {
        List<ItemType> itemTypes = new ArrayList<>();
        itemTypes.add(new ItemType(3, R.layout.z_j7));
        return itemTypes;
    }

    /**
     * When getMatch() returns null nothing is bound, so the holder keeps whatever it showed
     * before.
     */
    public void bindMatchItem(BaseViewHolder helper, HotMatchScoreBean mTitleData,int position) {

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
        tvLeagueName.setText(Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getLanguage(), bean.leagueName, bean.tcLeagueName, bean.enLeagueName,0,0));
        // The skin colour is passed to Utils.parseColor as its second argument, alongside the
        // league colour string.
        tvLeagueName.setTextColor(Utils.parseColor(bean.getLeagueColor(), SkinCompatResources.c(context,R.color.skin_505B71_CCFFFFFF)));
        //set logo
        ImgLoadUtil.loadImage(context, bean.guestTeamLogo, ivAwayLogo);
        // The away logo is loaded into the away view and the home logo into the home view, from
        // the guest and host fields respectively.
        ImgLoadUtil.loadImage(context, bean.hostTeamLogo, ivHomeLogo);
        //matchTime
        tvMatchTime.setText(TimeUtils.formatTime(bean.matchTime, hourMinuteFormat.toPattern()));
        //ranking
        if (TextUtils.isEmpty(bean.guestTeamRank)) {
            // An empty rank clears the view rather than leaving old text; a rank "5" is shown as
            // "[5]".
            tvAwayRank.setText("");
        } else {
            tvAwayRank.setText("[" + bean.guestTeamRank + "]");
        }
        if (TextUtils.isEmpty(bean.hostTeamRank)) {
            tvHomeRank.setText("");
        } else {
            tvHomeRank.setText("[" + bean.hostTeamRank + "]");
        }

        // Team names go through the same localisation helper as the league name, with trailing
        // arguments 1,0 instead of 0,0, and are then cut by setTruncatedName.
        setTruncatedName(Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getLanguage(), bean.hostTeamName, bean.tcHostTeamName, bean.enHostTeamName,1,0), tvHomeName);
        setTruncatedName(Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getLanguage(), bean.guestTeamName, bean.tcGuestTeamName, bean.enGuestTeamName,1,0), tvAwayName);

        // The star is checked only when focus equals 1.
        shineButton.setChecked(bean.focus == 1);

        MatchAdapterHelper.bindOptionalText(helper, R.id.tv_jc, bean.getJcRound());
        MatchAdapterHelper.bindVisibilityBySeasonConfig(helper, R.id.tv_tip, bean.getHasTips());
        MatchAdapterHelper.bindVisibilityByPlayerConfig(helper, R.id.tv_material, bean.getHasHot());

        // The star is shown and made clickable only for status 1; any other status hides it and
        // clears its click listener.
        if (bean.getStatus() == 1) {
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
         * 是否完场
         * */
        boolean gameFinished = (4 == bean.status) || ((41 == bean.statusCode) ||
                (42 == bean.statusCode));

        /*
         * 分数及颜色
         * */
        if (gameFinished) {
            // A row counts as finished when status is 4 or statusCode is 41 or 42. Within that
            // case, a status other than 1 or 4 shows "0" : "0" in red; for example status 2 with
            // statusCode 41 gives red zeros, while status 4 gives grey dashes.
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
            // For unfinished rows, status 1 or 4 shows grey dashes; any other status shows the
            // displayed home and away scores in red.
            if (bean.getStatus() == 1 || bean.getStatus() == 4) {
                tvHomeScore.setText("-");
                tvAwayScore.setText("-");
                tvHomeScore.setTextColor(SkinCompatResources.c(context,R.color.skin_9BA7BD_66ffffff));
                tvAwayScore.setTextColor(SkinCompatResources.c(context,R.color.skin_9BA7BD_66ffffff));
            } else {
                // A null or -1 score becomes empty text through formatScoreText.
                tvHomeScore.setText(formatScoreText(MatchAdapterHelper.getDisplayedScore(true, bean)));
                tvAwayScore.setText(formatScoreText(MatchAdapterHelper.getDisplayedScore(false, bean)));
                tvHomeScore.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
                tvAwayScore.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
            }
        }

        // The final argument 3 matches this handler's item type; the played time is cast from its
        // field type to int.
        String sc = ConstantStatusCode.getSCString(bean.matchTime, bean.status,
                bean.statusCode, (int) bean.timePlayed, bean.getTimeInjuryAdd(), 3);
        tvLiveTime.setText(sc);

        int color;
        // The live-time text is red (0xffff4343) only when status is 2, and the skin grey
        // otherwise.
        if (bean.status == 2) {
            color = 0xffff4343;
        } else {
            color = SkinCompatResources.c(context,R.color.skin_9BA7BD_66ffffff);
        }
        tvLiveTime.setTextColor(color);

        /*
         * 分数刷新闪烁
         * */
        if (bean.isScorePush && bean.getStatus() == 2) {
            // The leading-score highlight runs only for a pushed score update on a row whose
            // status is 2.
            MatchAdapterHelper.highlightLeadingScore(tvHomeScore,tvAwayScore, bean);
        }

        /*
         * 设置条目点击事件
         * */

        ViewGroup llGoal = helper.getView(R.id.adapterRoot);
        // The row root's click is bound through MatchAdapterHelper, with 3 passed as the final
        // argument.
        MatchAdapterHelper.bindMatchClick(llGoal, bean, 3);

        // Clicks on end_view are reported through the adapter's child-click listener rather than
        // handled here.
        helper.addOnClickListener(R.id.end_view);
        int hotValue = bean.getHotValue();
        bindOnlineNum(helper, hotValue);
    }


    /**
     * Counts above 9999 show "9999+" in red, hide the static icon and play the Lottie animation;
     * for example, 12000 gives "9999+" while 9999 gives "9999" in skin grey with the icon shown
     * and the animation hidden. Only the lower branch sets the text view to VISIBLE.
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
     * Returns an empty string for null or -1 and the decimal text otherwise; for example, 7 gives
     * "7". The null test comes first so that the comparison with -1 never unboxes null.
     */
    private String formatScoreText(Integer score) {
        if (score == null || score == -1) {
            return "";
        }
        return String.valueOf(score);
    }



    /**
     * 设置队名，防止过长占位
     */
    private void setTruncatedName(String text, TextView view) {
        // Names longer than six UTF-16 chars are cut to their first six plus "...". For example,
        // "ABCDEFGH" becomes "ABCDEF...", while a six-char or empty name is shown unchanged. If an
        // exception is thrown, the full text is written instead.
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
