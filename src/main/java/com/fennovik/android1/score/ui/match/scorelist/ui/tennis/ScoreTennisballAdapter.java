/*
 * Binds a tennis score list in which convert turns each entry into a date header, a match row or
 * an odds row, using layouts registered per item type in the constructor. A match row gets league,
 * time, names, live and anchor badges, status, game and set scores, serving side, heat and
 * optional ranks, and bindOdds then fills its odds texts. A score change is flashed by comparing
 * the text still in the recycled view with the new match data. playScoreFlash clears the match's
 * isScorePush flag when its animation ends. oddsManager lives as long as the adapter, so every
 * odds bind shares one instance.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.tennis;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.match.ConstantStatusCode;
import com.fennovik.android1.baselib.data.match.MatchOdsBean;
import com.fennovik.android1.baselib.data.match.MatchOdsItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.ScoreAnchorView;
import com.fennovik.android1.common.widget.shinebutton.ShineButton;
import com.fennovik.android1.config.match.MatchFootballConfig;
import com.fennovik.android1.config.match.MatchTennisballConfig;
import com.fennovik.android1.match.util.TeamNameUtils;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.Utils;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.data.MatchScoreRootBean;
import com.fennovik.android1.score.data.MatchTimeBean;
import com.fennovik.android1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.utils.ClickQuitUtil;
import com.fennovik.android1.utils.DpUtil;
import com.scorenet.sncomponent.loglib.Logan;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ScoreTennisballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private SimpleDateFormat hourMinuteFormat;
    // Lists that never call setShowMatchName keep showing the league name.
    private boolean showMatchName = true;
    /**
     * View mode given by the caller. It is forwarded to Utils.getLocalizedName for league and team
     * names, and mode 3 hides the favourite star and moves the name block.
     */
    private int listMode;
    /**
     * Only its pattern is used: convert hands "HH:mm" to TimeUtils.formatTime, so the row shows
     * hours and minutes, for example 19:05.
     */
    private SimpleDateFormat matchTimeFormat;

    /**
     * Shared by all odds binds of this adapter. bindOdds asks it for trend colours and then
     * records the new odds, and the detach listener resets text colours through it.
     */
    private BasketBallOdsManager oddsManager;
    /**
     * Builds but does not start a linear alpha tween from startAlpha to endAlpha, lasting time ms
     * after delay ms; callers add repeats and start it themselves.
     */
    public static ObjectAnimator createAlphaAnimator(View v, float startAlpha, float endAlpha, long time, long delay) {

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "alpha", startAlpha, endAlpha);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(time);
        return objectAnimator;
    }

    /**
     * Layout keys are 0 default, 1 event, 2 odds and 3 header. convert itself branches on the
     * entity class and on getType values 1 and 2.
     */
    public ScoreTennisballAdapter(int listMode,List<MultiItemEntity> list) {
        super(list);
        this.listMode = listMode;
        this.hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        this.matchTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        oddsManager = new BasketBallOdsManager();
        addItemType(1, R.layout.item_score_tennis_event);
        addItemType(2, R.layout.item_score_tennis_odds);
        addItemType(0, R.layout.item_score_tennis_default);
        addItemType(3, R.layout.item_score_tennis_header);
    }

    /**
     * Picks the odds line for the chosen market: setType 1, 2 and 3 read _121/_1, _128/_2 and
     * _122/_3. With status 2 only the first of each pair is used, so if it is missing the result
     * is null. Otherwise the first is preferred and the second is the fallback. Any other setType,
     * or a null oddsModel, gives null.
     */
    private MatchOdsItemBean getOdsItem(MatchOdsBean oddsModel, int setType, int status) {
        if (oddsModel == null) {
            return null;
        }
        if (setType == 1) {
            if (status == 2) {
                return oddsModel.get_121();
            } else {
                return oddsModel.get_121() != null ? oddsModel.get_121() : oddsModel.get_1();
            }
        } else if (setType == 2) {
            if (status == 2) {
                return oddsModel.get_128();
            } else {
                return oddsModel.get_128() != null ? oddsModel.get_128() : oddsModel.get_2();
            }
        } else if (setType == 3) {
            if (status == 2) {
                return oddsModel.get_122();
            } else {
                return oddsModel.get_122() != null ? oddsModel.get_122() : oddsModel.get_3();
            }
        }
        return null;
    }

    /**
     * Gives the view the bg_score_push background, the same fixed text colour used in convert and
     * 2dp side padding. It then pulses alpha between 0.3 and 1 at 1000 ms per run with 6 reverse
     * repeats, which makes 7 runs or about 7 s in all.
     */
    private void playScoreFlash(final TextView scoreView, final MatchScheduleListItemBean match) {

        scoreView.setTextColor(-7814372);
        scoreView.setBackgroundResource(R.drawable.bg_score_push);
        int dp2 = (int) AppUtils.getDimension(R.dimen.dp_2);
        scoreView.setPadding(dp2, 0, dp2, 0);
        AnimatorSet textAnimatorsetRed = new AnimatorSet();
        ValueAnimator animator = ScoreTennisballAdapter.createAlphaAnimator(scoreView, 0.3f, 1.0f, 1000, 0);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(6);
        textAnimatorsetRed.play(animator);
        textAnimatorsetRed.start();
        // The listener is attached just after start(); the end callback only comes after the 7 s
        // of runs, so it is still delivered.
        textAnimatorsetRed.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On end the normal background and zero padding come back and the flag is cleared,
                // so a later bind of this match no longer passes the isScorePush check. Cancelling
                // does none of this.
                if (scoreView != null) {
                    scoreView.setBackgroundResource(R.drawable.bg_score_normal);
                    scoreView.setPadding(0, 0, 0, 0);
                }
                //消除推送角标
                if (match != null)
                    match.isScorePush = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Drops taps that ClickQuitUtil reports as too fast and notifies customDialogInterface when
     * one is set. It then opens match detail, on the "直播" tab when the anchor count is above zero
     * and the anchor image is non-empty.
     */
    private void onItemClicked(MultiItemEntity multiItemEntity, int pos, MatchScheduleListItemBean match, View view) {
        if (ClickQuitUtil.isFastClick())
            return;
        if (customDialogInterface != null) {
            customDialogInterface.onItemClick(multiItemEntity, pos);
        }
        String anchorImg = match.getAnchorImg();
        boolean hasAnchor = match.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImg);
        if (hasAnchor) {
            RouterIntent.openMatchDetailTab(mContext, match.matchId, 5, "直播");
        } else {
            RouterIntent.openMatchDetail(mContext, match.matchId, 5);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item, int index) {
        MatchScheduleScoreBean matchScheduleScoreBean = null;

        if (item instanceof MatchScheduleScoreBean) {
            matchScheduleScoreBean = (MatchScheduleScoreBean) item;
        } else if (item instanceof MatchScoreRootBean) {
            //设置日期展示
            helper.setText(R.id.vicTitleTv, ((MatchScoreRootBean) item).value);
            return;
        } else if (item instanceof MatchTimeBean) {
            helper.setText(R.id.vicTitleTv, ((MatchTimeBean) item).getValue());
            return;
        }
        //获取实体类数据
        MatchScheduleListItemBean match = matchScheduleScoreBean.getMatch();
        int itemType = matchScheduleScoreBean.getType();
        int dataType = matchScheduleScoreBean.getDataType();

        // Row content is bound only when the entity carries a match; the rank block after this if
        // runs either way.
        if (match != null && helper != null) {
            //1.赛事联赛名称
            if (!showMatchName)
                helper.setGone(R.id.hisfrMatchNameTv, false);
            else {
                // The name is localized for listMode and every space is stripped, so "ATP Paris"
                // becomes "ATPParis".
                helper.setGone(R.id.hisfrMatchNameTv, true);
                helper.setText(R.id.hisfrMatchNameTv, Utils.getLocalizedName(Constants.ScoreTennisballSet.Companion.getLanguage(), match.leagueName, match.tcLeagueName, match.enLeagueName, 0, this.listMode)
                        .replace(" ", ""));
            }
            //2.赛事时间
            helper.setText(R.id.hisfrMatchTimeTv, TimeUtils.formatTime(match.matchTime, matchTimeFormat.toPattern()));

            //3.主场
            String hostTeamFullName = match.hostTeamFullName;
            // Falls back to the short name when the full name is null or empty; the guest follows
            // the same rule below.
            if (TextUtils.isEmpty(hostTeamFullName)) {
                hostTeamFullName = match.hostTeamName;
            }
            String hosttext = Utils.getLocalizedName(Constants.ScoreTennisballSet.Companion.getLanguage(), hostTeamFullName, match.tcHostTeamName, match.enHostTeamName, 2, this.listMode);
            TextView tvHostRecent = helper.getView(R.id.hisfrMatchTeamLeftTv);
            ImageView ivHomeGradient = helper.getView(R.id.ivBtbHomeGradient);
            setTeamName(hosttext, tvHostRecent, ivHomeGradient);

            //4.客场
            String guestTeamFullName = match.guestTeamFullName;
            if (TextUtils.isEmpty(guestTeamFullName)) {
                guestTeamFullName = match.guestTeamName;
            }
            String guesttext = Utils.getLocalizedName(Constants.ScoreTennisballSet.Companion.getLanguage(), guestTeamFullName, match.tcGuestTeamName, match.enGuestTeamName, 2, this.listMode);
            TextView tvGuestRecent = helper.getView(R.id.hisfrMatchTeamRightTv);
            ImageView ivAwayGradient = helper.getView(R.id.ivBtbAwayGradient);
            setTeamName(guesttext, tvGuestRecent, ivAwayGradient);

            //5.是否收藏
            helper.setVisible(R.id.hisfrStarIv, true);
            // Mode 3 removes the star from the layout (GONE). When the name block's params are
            // RelativeLayout params, it also sets a 12dp left margin.
            if (this.listMode == 3) {
                helper.setVisibleGone(R.id.hisfrStarIv, false);
                View findViewById = (LinearLayout) helper.getView(R.id.ll_tennis_ball_name_layout);
                if (findViewById != null && (findViewById.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                    ((RelativeLayout.LayoutParams) findViewById.getLayoutParams()).leftMargin = DpUtil.dp2px(12.0f);
                }
            }
            // Star taps go to the adapter's child-click callback, and the checked state follows
            // focus == 1.
            helper.addOnClickListener(R.id.hisfrStarIv);
            ShineButton shineButton = (ShineButton) helper.getView(R.id.hisfrStarIv);
            shineButton.setChecked(match.focus == 1);
            // Live icon priority: video, but only when status is below 3 and the league is enabled
            // for the user; then animation when tennis live is enabled; otherwise the none icon.
            // Every path sets an image, so a recycled row never keeps an old one.
            if (match.isHasVideoLive() && match.getStatus() < 3) {
                if (MatchTennisballConfig.isTennisballEnabledForUser(String.valueOf(match.leagueId))) {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.ic_live_video);
                } else {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.ic_live_none);
                }
            } else if (match.isHasAnimLive()) {
                if (MatchTennisballConfig.isTennisballLiveEnabled()) {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.ic_live_anim);
                } else {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.ic_live_none);
                }
            } else {
                helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.ic_live_none);
            }


            //主播功能
            ScoreAnchorView anchorView = helper.getView(R.id.anchor_view);
            // Runs only when MatchFootballConfig.isFootballLiveEnabled() is true. Inside it, the
            // anchor badge and the live-mode icon are exclusive: with an anchor the badge shows
            // and the icon becomes INVISIBLE, otherwise the reverse.
            if (MatchFootballConfig.isFootballLiveEnabled()) {
                int status = match.getStatus();
                String anchorImg = match.getAnchorImg();
                boolean hasAnchor = match.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImg);
                //直播角标
                anchorView.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);
                if (hasAnchor) {
                    helper.getView(R.id.hisfrLvModeIv).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.hisfrLvModeIv).setVisibility(View.VISIBLE);
                }
                if (hasAnchor) {
                    anchorView.setAnchor(anchorImg);
                }
                // Status 2 stops the badge animation; other statuses leave it running as it was.
                if (2 == status) {
                    anchorView.stopAnimation(true);
                }
                anchorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterIntent.openMatchDetailTab(mContext, match.matchId, 5, "直播");
                    }
                });
            }
            //--6.比赛状态------
            helper.setText(R.id.hisfrMatchGradeTv, ConstantStatusCode.getSCString(match.matchTime, match.status, match.statusCode, (int) match.timePlayed, match.getTimeInjuryAdd(), 5));
            // Playing matches get color_ff4343; all others get the skin text appearance style
            // instead.
            if (match.isPlaying()) {
                helper.setTextColor(R.id.hisfrMatchGradeTv, AppUtils.getColor(R.color.color_ff4343));
            } else {
                ((TextView) helper.getView(R.id.hisfrMatchGradeTv)).setTextAppearance(R.style.skin_text_color_afafaf_66ffffff);
            }
            //--7.监听
            helper.getView(R.id.adapterRoot).setOnClickListener(v -> {
                onItemClicked(item, index, match, v);
            });
            //9 .比分
            if (itemType == 1) {
                //--time-start

                MatchScheduleTodayPeriodBean period = match.period;
                if (period != null) {
                    MatchScheduleTodayPeriodItemBean period1 = period.Period1;
                    MatchScheduleTodayPeriodItemBean period2 = period.Period2;
                    MatchScheduleTodayPeriodItemBean period3 = period.Period3;
                    MatchScheduleTodayPeriodItemBean period4 = period.Period4;
                    MatchScheduleTodayPeriodItemBean period5 = period.Period5;
                    MatchScheduleTodayPeriodItemBean period6 = period.Period6;
                    MatchScheduleTodayPeriodItemBean period7 = period.Period7;
                    MatchScheduleTodayPeriodItemBean selectedPeriod;
                    MatchScheduleTodayPeriodItemBean selectedPeriod2;
                    MatchScheduleTodayPeriodItemBean selectedPeriod3;
                    MatchScheduleTodayPeriodItemBean selectedPeriod4;
                    MatchScheduleTodayPeriodItemBean selectedPeriod5;
                    if (period1 == null || period2 == null || period3 == null || period4 == null || period5 == null) {
                        selectedPeriod2 = period2;
                        selectedPeriod3 = period3;
                        selectedPeriod4 = period4;
                        selectedPeriod5 = period5;
                        selectedPeriod = period1;
                    } else if (period6 == null || period7 == null) {
                        if (period6 != null) {
                            selectedPeriod = period2;
                            selectedPeriod2 = period3;
                            selectedPeriod3 = period4;
                            selectedPeriod4 = period5;
                            selectedPeriod5 = period6;
                        } else {
                            selectedPeriod = period1;
                            selectedPeriod2 = period2;
                            selectedPeriod3 = period3;
                            selectedPeriod4 = period4;
                            selectedPeriod5 = period5;
                        }
                    } else {
                        selectedPeriod = period3;
                        selectedPeriod2 = period4;
                        selectedPeriod3 = period5;
                        selectedPeriod4 = period6;
                        selectedPeriod5 = period7;
                    }
                    if (selectedPeriod != null) {
                        Integer num = selectedPeriod.team1;
                    }
                    if (selectedPeriod2 != null) {
                        Integer num2 = selectedPeriod2.team1;
                    }
                    if (selectedPeriod3 != null) {
                        Integer num3 = selectedPeriod3.team1;
                    }
                    if (selectedPeriod4 != null) {
                        Integer num4 = selectedPeriod4.team1;
                    }
                    if (selectedPeriod5 != null) {
                        Integer num5 = selectedPeriod5.team1;
                    }
                }
                // Null game scores become empty strings; without this, the concatenation below
                // would show "null".
                String guestScore = match.guestGameScore;
                String hostScore = match.hostGameScore;

                if (guestScore == null) {
                    guestScore = "";
                }
                if (hostScore == null) {
                    hostScore = "";
                }
                // The texts of the last bind are kept for the score flash below.
                TextView hostScoreView = helper.getView(R.id.hisfrMatchSocre1Tv);
                String oldHost = hostScoreView.getText().toString();
                TextView guestScoreView = helper.getView(R.id.hisfrMatchSocre2Tv);
                String oldGuest = guestScoreView.getText().toString();
                helper.setText(R.id.hisfrMatchSocre1Tv,  hostScore + "");
                helper.setText(R.id.hisfrMatchSocre2Tv,  guestScore + "");

                //--time-end


                //当前局数
                helper.setGone(R.id.currentGuestPoint,true);
                helper.setText(R.id.currentGuestPoint,match.guestTeamScore + "");
                helper.setGone(R.id.currentHostPoint,true);
                helper.setText(R.id.currentHostPoint,match.hostTeamScore + "");
                //当前盘数
                helper.setText(R.id.currentHostSocre, String.valueOf(match.hostCurrentDisk));
                helper.setText(R.id.currentGuestSocre, String.valueOf(match.guestCurrentDisk));

                // Set counts are shown only while match.isPlaying() is true.
                if(match.isPlaying()){
                    helper.setGone(R.id.currentHostSocre,true);
                    helper.setGone(R.id.currentGuestSocre,true);
                }else {
                    helper.setGone(R.id.currentHostSocre,false);
                    helper.setGone(R.id.currentGuestSocre,false);
                }

                // Serving markers appear only for status below 3: side 1 marks the host, 2 the
                // guest, and any other value hides both.
                int status = match.getStatus();
                if (status >= 3) {
                    helper.setVisible(R.id.tennisball_host,false);
                    helper.setVisible(R.id.tennisball_guest,false);
                }else {
                    helper.setVisible(R.id.tennisball_host,true);
                    helper.setVisible(R.id.tennisball_guest,true);
                    int side = match.side;
                    if (side == 1) {
                        helper.setVisible(R.id.tennisball_guestImg, false);
                        helper.setVisible(R.id.tennisball_hostImg, true);
                    } else if (side == 2) {
                        helper.setVisible(R.id.tennisball_guestImg, true);
                        helper.setVisible(R.id.tennisball_hostImg, false);
                    } else {
                        helper.setVisible(R.id.tennisball_guestImg, false);
                        helper.setVisible(R.id.tennisball_hostImg, false);
                    }
                }

                // Both score layouts hide when status is 4 or statusCode is 41 or 42. For example,
                // status 3 with statusCode 41 hides them, and status 3 with statusCode 40 shows
                // them.
                int statusCode = match.statusCode;
                boolean hideScores = 4 == match.status || 41 == statusCode || 42 == statusCode;
                helper.setVisible(R.id.layout_period_score, !hideScores);
                helper.setVisible(R.id.layout_total_score, !hideScores);
                bindOdds(helper, matchScheduleScoreBean, index);

                //得分动画
                if (match.isPlaying() && match.isScorePush) {
                    guestScoreView.setTextColor(-7814372);
                    hostScoreView.setTextColor(-7814372);
                    guestScoreView.clearAnimation();
                    hostScoreView.clearAnimation();

                    if (match.hostGameScore != null && !match.hostGameScore.isEmpty()) {
                        if (!match.hostGameScore.equals(oldHost) && !match.hostGameScore.equals("0")) {
                            playScoreFlash(hostScoreView, match);
                            MatchAdapterHelper.startScoreAnimation(tvHostRecent, match, 4);
                        } else if (match.guestGameScore != null && !oldGuest.equals(match.guestGameScore) && !match.guestGameScore.equals("0")) {
                            playScoreFlash(guestScoreView, match);
                            MatchAdapterHelper.startScoreAnimation(tvGuestRecent, match, 4);
                        }
                    }
                }
            } else if (itemType == 2) {
                bindOdds(helper, matchScheduleScoreBean, index);
            }
            // Heat above 9999, such as 12000, shows "9999+" in #ff4343 with the Lottie view in
            // place of the icon. 9999 or less shows the number in the skin colour with the static
            // icon.
            TextView tvOnlineNum = helper.getView(R.id.tv_online_people_num);
            ImageView iconImg = helper.getView(R.id.iv_online_num_icon);
            LottieAnimationView hot_animation_lav = helper.getView(R.id.lav_hot_animation);
            if (match.getHotValue() > 9999) {
                tvOnlineNum.setText("9999+");
                tvOnlineNum.setTextColor(Color.parseColor("#ff4343"));
                iconImg.setVisibility(View.GONE);
                hot_animation_lav.setVisibility(View.VISIBLE);
            } else {
                tvOnlineNum.setText(match.getHotValue() + "");
                tvOnlineNum.setTextColor(SkinCompatResources.c(tvOnlineNum.getContext(), R.color.skin_74829B_66ffffff));
                tvOnlineNum.setVisibility(View.VISIBLE);
                iconImg.setVisibility(View.VISIBLE);
                hot_animation_lav.setVisibility(View.GONE);
            }
        }
        TextView tvAwayRank = helper.getView(R.id.tvAwayRank);
        TextView tvHomeRank = helper.getView(R.id.tvHomeRank);
        // Ranks appear only when the "t_matchSort_tenis" preference is true, wrapped in brackets
        // (rank 5 shows "[5]"), and an empty rank clears the text. The guest rank goes to
        // tvHomeRank and the host rank to tvAwayRank.
        if (SpUtil.getBoolean("t_matchSort_tenis", false)) {
            helper.setVisibleGone(R.id.tvHomeRank, true);
            helper.setVisibleGone(R.id.tvAwayRank, true);
            if (!TextUtils.isEmpty(((MatchScheduleScoreBean) item).getMatch().guestTeamRank)) {
                tvHomeRank.setText("[" + ((MatchScheduleScoreBean) item).getMatch().guestTeamRank + "]");
            } else {
                tvHomeRank.setText("");
            }
            if (!TextUtils.isEmpty(((MatchScheduleScoreBean) item).getMatch().hostTeamRank)) {
                tvAwayRank.setText("[" + ((MatchScheduleScoreBean) item).getMatch().hostTeamRank + "]");
            } else {
                tvAwayRank.setText("");
            }
        } else {
            helper.setVisibleGone(R.id.tvHomeRank, false);
            helper.setVisibleGone(R.id.tvAwayRank, false);
        }
    }


    /**
     * Sets the team text through TeamNameUtils with the fixed arguments 5 and -1; ivGradient is
     * not changed here.
     */
    private void setTeamName(String team, TextView tv, ImageView ivGradient) {
        Constants.SportType companion = Constants.SportType.Companion;
        TeamNameUtils.setTeamNameText(team, tv, 5, -1);

    }

    /**
     * 赔率数据
     */
    private void bindOdds(BaseViewHolder helper, MatchScheduleScoreBean matchDataBean, int position) {
        // Fills the three odds texts of a type 1 or type 2 row; other types leave the views
        // untouched.
        if (helper == null || matchDataBean == null) {
            return;
        }
        //盘口类型
        int setType = StringParser.parseInt(Constants.ScoreSetConstant.Companion.getOddsType(), 1);
        int type = matchDataBean.getType();

        if (type == 1 || type == 2) {
            ViewGroup oddLayout = helper.getView(R.id.layoutOdd);
            TextView upView = helper.getView(R.id.tvOddUp);
            TextView centerView = helper.getView(R.id.tvOddCenter);
            TextView downView = helper.getView(R.id.tvOddDown);
            // The listener given here resets the colours of this bind's three odds views when the
            // row is detached from the window.
            MatchAdapterHelper.replaceDetachListener(helper.itemView, new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (oddsManager != null) {
                        oddsManager.resetTextColor(upView);
                        oddsManager.resetTextColor(centerView);
                        oddsManager.resetTextColor(downView);
                        Logan.log("0xdetach", "positon=" + position);
                    }
                }
            });
            // Texts start empty, so a missing match, a missing odds line or a status outside 1 to
            // 4 blanks all three views.
            String upStr = "";
            String centerStr = "";
            String downStr = "";
            MatchOdsItemBean item = null;
            MatchScheduleListItemBean match = matchDataBean.getMatch();
            if (match != null) {
                int status = match.getStatus();
                //赔率
                MatchOdsBean ods = match.getOds();
                item = getOdsItem(ods, setType, status);
                if (item != null) {
                    // An active value of "0" shows "封" in the centre and leaves up and down empty.
                    if ("0".equals(item.getActive())) {
                        //封盘
                        centerStr = "封";
                    } else {
                        // Statuses 1 and 2 use the current values and statuses 3 and 4 the
                        // "0"-suffixed getters. setType 2 fills up and down; any other setType
                        // fills only the centre.
                        if (status == 1 || status == 2) {
                            if (setType != 2) {
                                centerStr = item.getOvalue();
                            } else {
                                upStr = item.getValueForType2();
                                downStr = item.getValueForType1();
                            }
                        } else if (status == 3 || status == 4) {
                            if (setType != 2) {
                                centerStr = item.getOvalue0();
                            } else {
                                upStr = item.getValue0ForType2();
                                downStr = item.getValue0ForType1();
                            }
                        }
                    }
                }
            }
            upView.setText(upStr);
            centerView.setText(centerStr);
            downView.setText(downStr);
            if (match != null) {
                // Colours for up, centre and down come back at indexes 0, 1 and 2 and are applied
                // to each view. They are computed before updateOdds receives the same texts, so
                // keep that order.
                int[] colorsArray = oddsManager.computeTrendColors(match.getMatchId(), setType, upStr, centerStr, downStr);
                oddsManager.flashTextColor(upView, colorsArray[0]);
                oddsManager.flashTextColor(centerView, colorsArray[1]);
                oddsManager.flashTextColor(downView, colorsArray[2]);
                Logan.log("0xmatchhPush", "/gName=" + DefaultV.nonNull(match.getGuestTeamName()) + "/hName=" + DefaultV.nonNull(match.getHostTeamName()) + "/color1=" + colorsArray[0] + "/color2=" + colorsArray[1] + "/color3=" + colorsArray[2]);
                oddsManager.updateOdds(match.getMatchId(), setType, upStr, centerStr, downStr);
            }
        }
    }


    /**
     * Takes effect on each row's next convert; rows already bound keep their league-name
     * visibility until they are rebound.
     */
    public void setShowMatchName(boolean showMatchName) {
        this.showMatchName = showMatchName;
    }

}
