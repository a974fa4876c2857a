/*
 * Binds one match to a list row: team names, ranks, follow star, event timeline, live or anchor
 * icon, card counts, and the score or corner pair, each looked up by id on every bind. The odds
 * grid is delegated to a nested ScoreModelDataView when the football special config is on;
 * otherwise it is hidden but keeps its space. Follow taps go to the listener given to
 * setOnFollowedClickListener. That listener is read at tap time, so it can be set before or after
 * bind. Display choices come from settings in Constants and SpUtil and from config flags.
 */
package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.match.MatchEventBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.ScoreAnchorView;
import com.fennovik.android1.common.widget.shinebutton.ShineButton;
import com.fennovik.android1.config.match.MatchFootballConfig;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.Utils;
import com.fennovik.android1.score.ui.match.manager.MatchEventDataManager;
import com.fennovik.android1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.utils.DpUtil;

public class ScoreModelItemDataView extends LinearLayout {
    private OnFollowedClickListener followedClickListener;


    public ScoreModelItemDataView(Context context) {
        super(context);
        initView();
    }

    public ScoreModelItemDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScoreModelItemDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_score_model_item_data, this);
    }

    public void setOnFollowedClickListener(OnFollowedClickListener followedClickListener){
        this.followedClickListener = followedClickListener;
    }


    /**
     * Null and -1 both render as an empty string, so a missing score shows blank; 3 becomes "3".
     */
    private String formatNullableInt(Integer value) {
        if (value == null || value == -1) return "";
        return String.valueOf(value);
    }

    /**
     * A zero or negative count hides the view with GONE and leaves its old text in place; a
     * positive count sets the text and shows it.
     */
    private void setCardCount(int resID, int count) {
        boolean isShow = count > 0;
        if (isShow) {
            TextView tv =  findViewById(resID);
            tv.setText(count + "");
        }
        findViewById(resID).setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * The previous count is read back from the text still on screen before it is replaced, using 0
     * when it does not parse. The push animation runs only when isScorePush is set, status is 2,
     * and the count rose, for example from "1" to 2. A zero count hides the view without clearing
     * its text. A count that drops to 0 and returns to 1 therefore compares against the old "1"
     * and does not animate.
     */
    private void setRedCardCount(int resID, int count, MatchScheduleListItemBean scheduleListItemBean){
        TextView tv =  findViewById(resID);
        String textBefore = tv.getText().toString();
        int count2 = StringParser.parseInt(textBefore,0);
        boolean isShow = count > 0;
        if(isShow){
            tv.setText(String.valueOf(count));
            if(scheduleListItemBean.isScorePush){
                if(2 == scheduleListItemBean.getStatus()){
                    if(count>count2){
                        MatchAdapterHelper.animateScorePush(tv,scheduleListItemBean);
                    }
                }
            }
        }
        findViewById(resID).setVisibility(isShow ? VISIBLE : GONE);
    }
    /**
     * Names longer than six characters are cut to six plus "...", so "Manchester" shows
     * "Manche...". Null or empty shows "-". If anything throws, the full name is written instead.
     */
    private void setTeamName(String newName, TextView tv){
        try{
            if(!TextUtils.isEmpty(newName)){
                if(newName.length() > 6){
                    tv.setText(newName.substring(0,6) + "...");
                }else {
                    tv.setText(newName);
                }
            } else {
                tv.setText("-");
            }
        }catch (Exception e){
            tv.setText(newName);
        }
    }

    /**
     * Looks up each child by id on every call, and bean must be non-null. Order matters twice
     * here. bindLiveIcon sets the live icon before the anchor block may override its visibility.
     * The statsItemBean read from bean.penalty is reused later by the score section for corners.
     */
    public void bind(final MatchScheduleListItemBean bean, int viewType) {
        ShineButton starIv = (ShineButton) findViewById(R.id.hisfrStarIv2);
        TextView tvMatchTeamTopName = (TextView) findViewById(R.id.iv_match_name_away);
        TextView tvMatchTeamBottomName = (TextView) findViewById(R.id.iv_match_name_home);
        TextView tvAwayScore = (TextView) findViewById(R.id.tv_match_away_score);
        TextView tvHomeScore = (TextView) findViewById(R.id.tv_match_home_score);
        ImageView aniIv = findViewById(R.id.iv_match_ani);
        TextView jcTv = findViewById(R.id.tv_jc);
        TextView tvMatchAwayRank = (TextView) findViewById(R.id.tv_match_rank_away);
        TextView tvMatchHomeRank = (TextView) findViewById(R.id.tv_match_rank_home);
        ScoreModelDataView scoreModelDataView = findViewById(R.id.scoreModelDataView);
        // INVISIBLE rather than GONE keeps the grid's space in the layout when odds are not shown.
        if(MatchFootballConfig.isFootballSpecialEnabled()){
            scoreModelDataView.setVisibility(VISIBLE);
            scoreModelDataView.bind(bean,viewType);
        }
        else{
            scoreModelDataView.setVisibility(INVISIBLE);
        }

        //是否显示排名
        boolean showRank = Constants.ScoreSetConstant.Companion.isShowRank();
        //排名
        if (!TextUtils.isEmpty(bean.guestTeamRank)&&showRank) {
            tvMatchAwayRank.setText("[" + bean.guestTeamRank + "]");
        } else {
            tvMatchAwayRank.setText("");
        }
        if (!TextUtils.isEmpty(bean.hostTeamRank)&&showRank) {
            tvMatchHomeRank.setText("[" + bean.hostTeamRank + "]");
        } else {
            tvMatchHomeRank.setText("");
        }

        // The jc label is written only when non-empty; otherwise the view is hidden and keeps its
        // old text.
        boolean hasJc = !TextUtils.isEmpty(bean.getJcRound());
        if (hasJc) {
            jcTv.setText(bean.getJcRound());
        }
        jcTv.setVisibility(hasJc ? VISIBLE : GONE);

        // 队名
        setTeamName(Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getLanguage(),
                bean.hostTeamName,bean.tcHostTeamName, bean.enHostTeamName,1,0),tvMatchTeamBottomName);
        // The guest name fills the top TextView, while the call above puts the host name in the
        // bottom one. Both take the language from ScoreBasketballSet.
        setTeamName(Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getLanguage(),
                bean.guestTeamName,bean.tcGuestTeamName,bean.enGuestTeamName,1,0),tvMatchTeamTopName);

        // Only focus == 1 counts as followed; any other value unchecks the star.
        if (bean.focus == 1){
            starIv.setChecked(true);
        } else {
            starIv.setChecked(false);
        }
        //viewType 为 3 时不显示关注
        if (viewType == 3){
            // viewType 3 hides the star and sets the name block's left margin to 7dp. The margin
            // is set only when the block's layout params are RelativeLayout params.
            starIv.setVisibility(GONE);
            LinearLayout ll_name_rank = findViewById(R.id.ll_name_rank);
            if (ll_name_rank != null) {
                if (ll_name_rank.getLayoutParams() instanceof RelativeLayout.LayoutParams){
                    ((RelativeLayout.LayoutParams) ll_name_rank.getLayoutParams()).leftMargin = DpUtil.dp2px(7.0F);
                }
            }
        } else {
            starIv.setVisibility(VISIBLE);
        }
        // A new listener is set on every bind and captures this bean, so a recycled row reports
        // the match it currently shows.
        starIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followedClickListener != null) {
                    followedClickListener.onFollowedClick(v, bean);
                }
            }
        });
        // The event timeline is optional in the layout. It appears only for a playing, followed
        // match with the f_Axis preference on, which defaults to true. The fetched event is also
        // stored on the bean.
        ScoreListEventLayout scoreListEventLayout = findViewById(R.id.scoreListEventLayout);
        if (scoreListEventLayout != null)
        {
            boolean isShowAxis = SpUtil.getBoolean("f_Axis",true);
            if(bean.isPlaying() && bean.focus == 1 && isShowAxis){
                MatchEventBean matchEventBean =
                        MatchEventDataManager.getInstance().getEvent(bean.matchId);
                bean.matchEventBean = matchEventBean;
                scoreListEventLayout.setVisibility(VISIBLE);
                scoreListEventLayout.bindEvent(bean.hostTeamLogo, bean.guestTeamLogo, bean.matchId, bean.timePlayed, matchEventBean);
            }
            else{
                scoreListEventLayout.setVisibility(GONE);
            }
        }
        MatchAdapterHelper.bindLiveIcon(bean, aniIv, getContext());

        ScoreAnchorView anchorView = findViewById(R.id.iv_match_anchor);
        boolean show_anchor = false;
        // Everything in this block runs only when football stats are enabled; otherwise the anchor
        // view and live icon keep their earlier state. The anchor shows when hasAnchor is positive
        // and the image url is non-empty, and the live icon is then hidden with INVISIBLE. Status
        // 2 stops the anchor animation whether or not the anchor is shown.
        if(MatchFootballConfig.isFootballStatsEnabled()){
            String anchor_url = bean.getAnchorImg();
            if (bean.getHasAnchor() > 0 && !TextUtils.isEmpty(anchor_url)) {
                show_anchor = true;
            }
            anchorView.setVisibility(show_anchor ? VISIBLE: INVISIBLE);
            if(show_anchor) {
                anchorView.setAnchor(anchor_url);
            }
            if (2 == bean.getStatus()) {
                anchorView.stopAnimation(true);
            }
            if(show_anchor) {
                aniIv.setVisibility(INVISIBLE);
            }
            else{
                aniIv.setVisibility(VISIBLE);
            }
            anchorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the match screen on tab 1 with the given tab label.
                    RouterIntent.openMatchWithTab(getContext(), bean.matchId, 1, "直播");
                }
            });
        }

        MatchScheduleTodayStatsResponseItemBean statsItemBean = bean.penalty;
        // Cards need both the bean.penalty stats and the show-card setting. Otherwise all four
        // card views are hidden through setCardCount with 0, which skips the push animation.
        if(null != statsItemBean && Constants.ScoreSetConstant.Companion.isShowCard()){
            //红牌黄牌
            setRedCardCount(R.id.tv_red_card_home, statsItemBean.getHostRed(),bean);
            setCardCount(R.id.tv_yellow_card_home, statsItemBean.getHostYellow());

            setRedCardCount(R.id.tv_red_card_away, statsItemBean.getGuestRed(), bean);
            setCardCount(R.id.tv_yellow_card_away, statsItemBean.getGuestYellow());

        }
        else{
            setCardCount(R.id.tv_red_card_home, 0);
            setCardCount(R.id.tv_yellow_card_home, 0);

            setCardCount(R.id.tv_red_card_away, 0);
            setCardCount(R.id.tv_yellow_card_away, 0);
        }
        // canScore is true for status 4 or for statusCode 41 or 42.
        int stateId = bean.status;
        int ongoingState = bean.statusCode;
        boolean canScore = false;
        if (stateId == 4 || ongoingState == 41 || ongoingState == 42) {
            canScore = true;
        } else {
            canScore = false;
        }

        // Mode 2 shows corners instead of goals, from hostCorner and guestCorner unless penalty
        // stats exist, in which case the stats values win. Status 1 shows "-" in the grey color.
        // Any other status shows the counts, for example 3 and 1, in the skin color.
        if(Constants.ScoreSetConstant.Companion.getScoreMode() == 2){
            int homeCorner = bean.hostCorner;
            int awayCorner = bean.guestCorner;
            if(null != statsItemBean){
                homeCorner = statsItemBean.getHostCorner();
                awayCorner = statsItemBean.getGuestCorner();
            }
            if(stateId==1){
                tvHomeScore.setText("-");
            }else{
                tvHomeScore.setText(homeCorner+"");
            }
            if(stateId==1){
                tvAwayScore.setText("-");
            }else{
                tvAwayScore.setText(awayCorner+"");
            }

            tvHomeScore.setTextColor(stateId==1? ContextCompat.getColor(this.getContext(), R.color.color_959db0): SkinCompatResources.c(this.getContext(), R.color.color_skin_match_item_txt));
            tvAwayScore.setTextColor(stateId==1?ContextCompat.getColor(this.getContext(), R.color.color_959db0): SkinCompatResources.c(this.getContext(), R.color.color_skin_match_item_txt));
        }
        else{
            // Both branches show grey dashes for status 1 or 4. The "0" pair below therefore
            // appears only when statusCode is 41 or 42 and status is neither 1 nor 4. Other cases
            // show the team scores through formatNullableInt.
            if (!canScore) {
                if (bean.getStatus() == 1 || bean.getStatus() == 4) {
                    tvHomeScore.setText("-");
                    tvAwayScore.setText("-");
                    tvHomeScore.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_959db0));
                    tvAwayScore.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_959db0));
                } else {
                    tvHomeScore.setText(formatNullableInt(MatchAdapterHelper.getTeamScore(true,bean)));
                    tvAwayScore.setText(formatNullableInt(MatchAdapterHelper.getTeamScore(false,bean)));
                    tvHomeScore.setTextColor(SkinCompatResources.c(this.getContext(), R.color.color_skin_match_item_txt));
                    tvAwayScore.setTextColor(SkinCompatResources.c(this.getContext(), R.color.color_skin_match_item_txt));
                }

            } else {
                if (bean.getStatus() == 1 || bean.getStatus() == 4) {
                    tvHomeScore.setText("-");
                    tvAwayScore.setText("-");
                    tvHomeScore.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_959db0));
                    tvAwayScore.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_959db0));
                } else {
                    tvHomeScore.setText("0");
                    tvAwayScore.setText("0");
                    tvHomeScore.setTextColor(SkinCompatResources.c(this.getContext(), R.color.color_skin_match_item_txt));
                    tvAwayScore.setTextColor(SkinCompatResources.c(this.getContext(), R.color.color_skin_match_item_txt));
                }
            }
            // The leading-score highlight runs only in goal mode, for status 2 with score push on.
            if (bean.status == 2 && bean.isScorePush){
                MatchAdapterHelper.highlightLeadingScore(tvHomeScore,tvAwayScore,bean);
            }
        }
    }

    /**
     * Callback for follow taps, receiving the star view and the bean bound at that time.
     */
    public interface OnFollowedClickListener {
        void onFollowedClick(View clickedView, MatchScheduleListItemBean item);
    }

}
