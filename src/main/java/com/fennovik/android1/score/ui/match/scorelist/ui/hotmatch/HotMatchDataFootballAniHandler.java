/*
 * Binds a hot-match row that shows a match animation in a MatchWebView above the league name,
 * kick-off time, status text, tags and online count. bindAnimation is the entry point. It resets
 * and configures the web view, loads animUrl with a fresh _tt parameter when needed, and records
 * the match id in the view's tag. It then calls bindMatchInfo to fill the text views. The Integer
 * tag is the only state carried from one bind of a recycled view to the next. Error retry reloads
 * the URL, and a click opens match detail.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.match.ConstantStatusCode;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.baselib.widget.FlickerClock;
import com.fennovik.android1.common.webview.MatchWebView;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.Utils;
import com.fennovik.android1.score.data.HotMatchScoreBean;
import com.fennovik.android1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.fennovik.android1.score.utils.Constants;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HotMatchDataFootballAniHandler extends HotMatchDataHandler {

    /**
     * Static and shared by all instances. Only its "HH:mm" pattern string is passed to
     * TimeUtils.formatTime, and the default locale is read once when the class loads.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public HotMatchDataFootballAniHandler(Context context) {
        super(context);
    }

    /**
     * Adds a _tt timestamp so each load gets a fresh URL. "?" is used when there is no query and
     * "&" otherwise, so "a.html" becomes "a.html?_tt=<millis>" and "a.html?x=1" becomes
     * "a.html?x=1&_tt=<millis>". For a url that URI.create cannot parse, the presence of a "?"
     * decides.
     */
    private String appendCacheBuster(String url) {
        // Null and empty input both give "", so loadAnimUrl receives an empty string instead of a
        // bare "?_tt=..." suffix.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        boolean noQuery;
        try {
            // getQuery returns null when there is no query, and TextUtils.isEmpty treats that as
            // empty.
            noQuery = TextUtils.isEmpty(URI.create(url).getQuery());
        } catch (IllegalArgumentException e) {
            noQuery = url.indexOf('?') < 0;
        }
        return noQuery
                ? url + "?_tt=" + System.currentTimeMillis()
                : url + "&_tt=" + System.currentTimeMillis();
    }

    /**
     * Returns one ItemType that pairs view type 11 with the animation row layout.
     */
    public List<ItemType> getItemTypes() {
        List<ItemType> list = new ArrayList<>();
        list.add(new ItemType(11, R.layout.item_hot_match_football_ani));
        return list;
    }

    public void bindAnimation(BaseViewHolder holder, HotMatchScoreBean item, int position) {
        MatchScheduleListItemBean match = item.getMatch();
        if (match == null) {
            return;
        }

        MatchWebView matchWebView = holder.getView(R.id.matchWebView);
        // Every bind resets and reconfigures the web view before the load decision below. The two
        // listeners are replaced so that they capture this bind's match.
        matchWebView.reset();
        matchWebView.setLoadingEnabled(false);
        matchWebView.setTitleBarEnabled(false, null);
        matchWebView.setPageErrorRetryListener(view -> onAnimationErrorRetry(matchWebView, match, view));
        matchWebView.setClickViewListener(view -> onItemClick(match, view));
        // The tag holds the match id last loaded into this recycled view. For example, a view
        // tagged 100 and bound to match 200 reloads. If it is bound to match 100 again, it reloads
        // only when isLoadSuccess is false, so a working animation is not restarted. A missing or
        // non-Integer tag always loads.
        if (matchWebView.getTag() != null && matchWebView.getTag() instanceof Integer) {
            try {
                int matchId = (int) matchWebView.getTag();
                if (match.matchId != matchId || (match.matchId == matchId && !matchWebView.isLoadSuccess())) {
                    matchWebView.loadAnimUrl(appendCacheBuster(match.animUrl), match.sportType, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            matchWebView.loadAnimUrl(appendCacheBuster(match.animUrl), match.sportType, false);
        }
        // The tag is set after the load decision, so the next bind of this view compares against
        // this match.
        matchWebView.setTag(match.matchId);
        bindMatchInfo(holder, item, position);
    }

    /**
     * Each retry builds the URL again, so it carries a new _tt value.
     */
    private void onAnimationErrorRetry(MatchWebView matchWebView, MatchScheduleListItemBean match, View view) {
        matchWebView.loadAnimUrl(appendCacheBuster(match.animUrl), match.sportType, false);
    }

    private void onItemClick(MatchScheduleListItemBean match, View view) {
        MatchAdapterHelper.postMatchEvent(match);
        RouterIntent.startMatchDetail(context, match.matchId, 1);
    }

    /**
     * Fills only the text part of the row. It is also public, so the text can be refreshed without
     * touching the web view.
     */
    public void bindMatchInfo(BaseViewHolder holder, HotMatchScoreBean item, int position) {
        MatchScheduleListItemBean match = item.getMatch();
        if (match == null) {
            return;
        }
        TextView tvMatchName = holder.getView(R.id.tv_match_name);
        TextView tvMatchTime = holder.getView(R.id.tv_match_time);
        TextView tvMatchLiveTime = holder.getView(R.id.tv_match_live_time);

        tvMatchName.setText(Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getLanguage(), match.leagueName, match.tcLeagueName, match.enLeagueName, 0, 0));
        tvMatchName.setTextColor(Utils.parseColor(match.getLeagueColor(), SkinCompatResources.c(context, R.color.skin_505B71_CCFFFFFF)));

        tvMatchTime.setText(TimeUtils.formatTime(match.matchTime, timeFormat.toPattern()));

        // For status 2, the score tag's visibility and flicker follow isValidScore on statusLable.
        // The same pair is applied again below for every status.
        if (match.status == 2) {
            boolean visible = MatchAdapterHelper.isValidScore(match.statusLable);
            holder.setGone(R.id.tvScoreTag, visible);
            ((FlickerClock) holder.getView(R.id.tvScoreTag)).setFlicker(visible);
        }
        tvMatchLiveTime.setText(ConstantStatusCode.getSCString(match.matchTime, match.status, match.statusCode, (int) match.timePlayed, match.getTimeInjuryAdd(), 1));
        // Status 2 uses the fixed 0xFFF26161 colour, and other statuses use a skin colour.
        tvMatchTime.setTextColor(match.status == 2 ? 0xFFF26161 : SkinCompatResources.c(context, R.color.skin_9BA7BD_66ffffff));
        MatchAdapterHelper.bindOptionalText(holder, R.id.tv_jc, match.getJcRound());
        MatchAdapterHelper.bindVisibilityBySeasonConfig(holder, R.id.tv_tip, match.getHasTips());
        MatchAdapterHelper.bindVisibilityByPlayerConfig(holder, R.id.tv_material, match.getHasHot());
        boolean visible = MatchAdapterHelper.isValidScore(match.statusLable);
        holder.setGone(R.id.tvScoreTag, visible);
        ((FlickerClock) holder.getView(R.id.tvScoreTag)).setFlicker(visible);
        MatchAdapterHelper.bindFinalMatchInfo(match, holder, context);
        MatchAdapterHelper.bindMatchClick(holder.getView(R.id.adapterRoot), match, 1);
        updateOnlineCount(holder, match.getHotValue());
    }

    /**
     * 10000 shows red "9999+" with the Lottie animation playing in place of the icon, while 9999
     * shows "9999" with the static icon. Both branches set the icon and animation visibility, so a
     * recycled row does not keep the other state.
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
}
