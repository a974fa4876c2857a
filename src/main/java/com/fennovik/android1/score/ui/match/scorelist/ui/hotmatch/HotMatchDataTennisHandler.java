/*
 * Binds one hot-match row of view type 5 from a HotMatchScoreBean, covering league, teams, ranks,
 * scores, live time, follow star, badges and an online count. The adapter calls getItemTypes once
 * to register the layout, then calls bindMatch on every full or payload bind of a type-5 row.
 * Every field is set on each call, including empty text and hidden views. This matters because
 * holders are recycled, and a value left unset would keep the previous row's content. The only
 * shared state is the static time format and the inherited context.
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

public class HotMatchDataTennisHandler extends HotMatchDataHandler {

    public HotMatchDataTennisHandler(Context context) {
        super(context);
    }

    /**
     * Only the pattern of this format is used: toPattern() passes "HH:mm" to TimeUtils.formatTime.
     * The format object never parses or formats anything itself.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Maps view type 5 to the z_jh layout. The adapter's constructor registers it, so a type-5 row
     * can only be inflated after that call.
     */
    public List<ItemType> getItemTypes() {
        List<ItemType> itemTypes = new ArrayList<>();
        itemTypes.add(new ItemType(5, R.layout.z_jh));
        return itemTypes;
    }

    /**
     * Fills every view of the row from itemData.getMatch(). The helpers below run in a fixed
     * order: score colors are set before highlightLeadingScore, which runs after them.
     */
    public void bindMatch(BaseViewHolder helper, HotMatchScoreBean itemData, int itemPos) {
        MatchScheduleListItemBean dataItem = itemData.getMatch();
        // With no match, nothing is written, so the row keeps whatever a previous bind left in its
        // views.
        if (dataItem == null) {
            return;
        }

        //联赛名称
        TextView tvLeagueName = helper.getView(R.id.tv_match_name);
        //比赛开始时间
        TextView tvMatchTime = helper.getView(R.id.tv_match_time);
        //比赛进行时间
        TextView tvMatchLiveTime = helper.getView(R.id.tv_match_live_time);
        //关注按钮
        ShineButton btnFollow = helper.getView(R.id.hisfrStarIv);
        //客队logo
        ImageView ivImgAwayTeam = helper.getView(R.id.iv_match_icon_away);
        //主队logo
        ImageView ivImgHomeTeam = helper.getView(R.id.iv_match_icon_home);
        //客队名称
        TextView tvAwayName = helper.getView(R.id.iv_match_name_away);
        //主队名称
        TextView tvHomeName = helper.getView(R.id.iv_match_name_home);
        //客队排名
        TextView tvAwayRank = helper.getView(R.id.tv_match_rank_away);
        //主队排名
        TextView tvHomeRank = helper.getView(R.id.tv_match_rank_home);
        //客队比分(数字)
        TextView tvAwayScore = helper.getView(R.id.tv_match_away_score);
        //主队比分(数字)
        TextView tvHomeScore = helper.getView(R.id.tv_match_home_score);
        //动画图标
        ImageView ivMatchIcon = helper.getView(R.id.iv_match_ani);

        //设置联赛名称
        Constants.ScoreBasketballSet companion = Constants.ScoreBasketballSet.Companion;
        // The league text comes from Utils.getLocalizedName with the current language and the
        // three name variants. Team names below use the same call with a different third-from-last
        // argument.
        tvLeagueName.setText(Utils.getLocalizedName(companion.getLanguage(), dataItem.leagueName, dataItem.tcLeagueName, dataItem.enLeagueName, 0, 0));

        //设置联赛颜色
        tvLeagueName.setTextColor(Utils.parseColor(dataItem.getLeagueColor(), SkinCompatResources.c(context, R.color.skin_505B71_CCFFFFFF)));
        //设置客队 图标
        ImgLoadUtil.loadMipmapImage(context, dataItem.guestTeamLogo, ivImgAwayTeam);
        //设置主队 图标
        ImgLoadUtil.loadMipmapImage(context, dataItem.hostTeamLogo, ivImgHomeTeam);

        // The match start time is shown in hours and minutes using the pattern from timeFormat.
        tvMatchTime.setText(TimeUtils.formatTime(dataItem.matchTime, timeFormat.toPattern()));
        String awayTeamRank = dataItem.guestTeamRank;
        // A rank of "12" shows as "[12]". A null or empty rank clears the text so a recycled row
        // does not keep an old rank.
        if (!TextUtils.isEmpty(awayTeamRank)) {
            tvAwayRank.setText("[" + awayTeamRank + "]");
        } else {
            tvAwayRank.setText("");
        }
        String homeTeamRank = dataItem.hostTeamRank;
        if (!TextUtils.isEmpty(homeTeamRank)) {
            tvHomeRank.setText("[" + homeTeamRank + "]");
        } else {
            tvHomeRank.setText("");
        }
        //设置 主队，客队 名称
        setShortenedText(Utils.getLocalizedName(companion.getLanguage(), dataItem.hostTeamName, dataItem.tcHostTeamName, dataItem.enHostTeamName, 1, 0), tvHomeName);
        // Team names go through setShortenedText, so anything longer than six characters is cut.
        setShortenedText(Utils.getLocalizedName(companion.getLanguage(), dataItem.guestTeamName, dataItem.tcGuestTeamName, dataItem.enGuestTeamName, 1, 0), tvAwayName);
        //初始化关注状态
        btnFollow.setSelected(dataItem.focus == 1);

        //比赛文本标签
        MatchAdapterHelper.bindOptionalText(helper, R.id.tv_jc, dataItem.getJcRound());
        //是否有贴士
        MatchAdapterHelper.bindVisibilityBySeasonConfig(helper, R.id.tv_tip, dataItem.getHasTips());
        //热门赛事
        MatchAdapterHelper.bindVisibilityByPlayerConfig(helper, R.id.tv_material, dataItem.getHasHot());

        // The follow star is shown and registered as a child click only for status 1. For any
        // other status it is hidden and its listener is removed, so a recycled row cannot keep the
        // click.
        if (dataItem.getStatus() == 1) {
            btnFollow.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.hisfrStarIv);
        } else {
            btnFollow.setVisibility(View.GONE);
            helper.setOnClickListener(R.id.hisfrStarIv, null);
        }
        MatchAdapterHelper.bindLiveIcon(dataItem, ivMatchIcon, context);
        // There are four score cases. Example: statusCode 41 with status 2 shows "0" and "0" in
        // color_ff4343. Status 4 always falls into the inner else branch and shows "-" in the
        // muted skin color.
        if ((4 == dataItem.status || 41 == dataItem.statusCode || 42 == dataItem.statusCode)) {
            if (dataItem.getStatus() != 1 && dataItem.getStatus() != 4) {
                tvHomeScore.setText("0");
                tvAwayScore.setText("0");
                tvHomeScore.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
                tvAwayScore.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
            } else {
                tvHomeScore.setText("-");
                tvAwayScore.setText("-");
                tvHomeScore.setTextColor(SkinCompatResources.c(context, R.color.skin_9BA7BD_66ffffff));
                tvAwayScore.setTextColor(SkinCompatResources.c(context, R.color.skin_9BA7BD_66ffffff));
            }
        } else {
            // Outside those codes, any status except 1 and 4 shows the formatted home and away
            // scores. Statuses 1 and 4 show "-".
            if (dataItem.getStatus() != 1 && dataItem.getStatus() != 4) {
                tvHomeScore.setText(formatScore(MatchAdapterHelper.getDisplayedScore(true, dataItem)));
                tvAwayScore.setText(formatScore(MatchAdapterHelper.getDisplayedScore(false, dataItem)));
                tvHomeScore.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
                tvAwayScore.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
            } else {
                tvHomeScore.setText("-");
                tvAwayScore.setText("-");
                tvHomeScore.setTextColor(SkinCompatResources.c(context, R.color.skin_9BA7BD_66ffffff));
                tvAwayScore.setTextColor(SkinCompatResources.c(context, R.color.skin_9BA7BD_66ffffff));
            }
        }
        // The live-time text comes from the start time, status, status code, time played and
        // injury time, with 5 passed as the last argument to match this view type.
        tvMatchLiveTime.setText(ConstantStatusCode.getSCString(dataItem.matchTime, dataItem.status, dataItem.statusCode, (int) dataItem.timePlayed, dataItem.getTimeInjuryAdd(), 5));
        // Status 2 uses a fixed color literal. Every other status uses the muted skin color.
        tvMatchLiveTime.setTextColor(dataItem.status == 2 ? -0xbcbd : SkinCompatResources.c(context, R.color.skin_9BA7BD_66ffffff));

        // This runs after the score colors are set, so whatever it changes on the score views is
        // not overwritten later in this bind.
        if (dataItem.isScorePush && dataItem.getStatus() == 2) {
            MatchAdapterHelper.highlightLeadingScore(tvHomeScore, tvAwayScore, dataItem);
        }
        ViewGroup viewGroup = helper.getView(R.id.adapterRoot);
        // The row's root click goes through bindMatchClick with type 5, the same value used for
        // the live-time text.
        MatchAdapterHelper.bindMatchClick(viewGroup, dataItem, 5);

        helper.addOnClickListener(R.id.end_view);

        setOnlineCount(helper, dataItem.getHotValue());

    }

    /**
     * Counts above 9999 show "9999+" and swap the static icon for the playing Lottie animation.
     * Example: 10000 gives "9999+", while 9999 gives "9999" with the icon shown and the animation
     * hidden.
     */
    private void setOnlineCount(BaseViewHolder helper, int count) {
        TextView tvOnlineCount = helper.getView(R.id.tv_online_people_num);
        ImageView ivOnlineIcon = helper.getView(R.id.iv_online_num_icon);

        LottieAnimationView lavHotAnim = helper.getView(R.id.lav_hot_animation);

        if (count > 9999) {
            tvOnlineCount.setText("9999+");
            tvOnlineCount.setTextColor(Color.parseColor("#ff4343"));
            ivOnlineIcon.setVisibility(View.GONE);
            lavHotAnim.setVisibility(View.VISIBLE);
            lavHotAnim.playAnimation();
        } else {
            tvOnlineCount.setText(String.valueOf(count));
            tvOnlineCount.setTextColor(SkinCompatResources.c(context, R.color.skin_9BA7BD_99FFFFFF));
            tvOnlineCount.setVisibility(View.VISIBLE);
            ivOnlineIcon.setVisibility(View.VISIBLE);
            lavHotAnim.setVisibility(View.GONE);
        }
    }

    /**
     * Null and -1 both become an empty string. Any other value is printed as is, for example 3
     * becomes "3".
     */
    private String formatScore(Integer score) {
        if (score != null && score != -1) {
            return String.valueOf(score);
        } else {
            return "";
        }
    }

    /**
     * Keeps at most six characters and adds "...". For example, "Abcdefghij" becomes "Abcdef...".
     * Null, empty or short text is set unchanged, and any exception falls back to the full text.
     */
    private void setShortenedText(String txt, TextView textView) {
        try {
            if (TextUtils.isEmpty(txt) || txt.length() <= 6) {
                textView.setText(txt);
            } else {
                textView.setText(txt.substring(0, 6) + "...");
            }
        } catch (Exception e) {
            textView.setText(txt);
        }
    }
}
