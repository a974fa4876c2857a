/*
 * Binds a mixed list of header rows and baseball match rows for a RecyclerView through the
 * multi-item quick adapter, picking the layout and bind method from each row's view type. View
 * types 1 and 2 are match rows that fill league, kick-off time, team names, favourite star,
 * live-mode icon, anchor badge, status text, hot value and team ranks; only type 1 rows also fill
 * the score block. Type 0 is a score-title header and every other type is treated as a time-title
 * header. Two adapter fields shape every match bind: sportType, fixed at construction, and
 * leagueHidden, set through setLeagueHidden. A pushed score flash ties the adapter to the bean:
 * binding reads the bean's isScorePush flag, and the flash animation clears that flag when it ends
 * so the next bind does not flash again.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.baseball;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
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
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.ScoreAnchorView;
import com.fennovik.android1.common.widget.shinebutton.ShineButton;
import com.fennovik.android1.config.match.MatchBaseballConfig;
import com.fennovik.android1.config.match.MatchFootballConfig;
import com.fennovik.android1.match.util.TeamNameUtils;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.Utils;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.data.MatchScoreRootBean;
import com.fennovik.android1.score.data.MatchTimeBean;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.utils.ClickQuitUtil;
import com.fennovik.android1.utils.DpUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ScoreBaseballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Fixed by the constructor; passed to the name localiser on every bind, and the value 3 hides
     * the star and shifts the name layout.
     */
    private int sportType;
    private SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Only the "HH:mm" pattern string is used, handed to TimeUtils.formatTime for the match start
     * time.
     */
    private SimpleDateFormat matchTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Registers one layout per item type; the type each entity reports must be one of these keys
     * to get its intended layout.
     */
    public ScoreBaseballAdapter(int type, List<MultiItemEntity> data) {
        super(data);
        sportType = type;
        addItemType(1, R.layout.z_jf);
        addItemType(2, R.layout.z_jc);
        addItemType(0, R.layout.z_33);
        addItemType(3, R.layout.s_4);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        // Routes on the holder's view type; 3 and any unregistered type fall through to the
        // time-title bind.
        switch (helper.getItemViewType()) {
            case 1:
                bindMatchItem(helper, item, position, true);
                break;
            case 2:
                bindMatchItem(helper, item, position, false);
                break;
            case 0:
                bindScoreTitle(helper, item, position);
                break;
            default:
                bindTimeTitle(helper, item, position);
                break;
        }
    }

    /**
     * Only a MatchScoreRootBean gets its value written; any other entity leaves the row's title
     * text as it was.
     */
    private void bindScoreTitle(BaseViewHolder helper, MultiItemEntity item, int position) {
        if (item instanceof MatchScoreRootBean) {
            String value = ((MatchScoreRootBean) item).getValue();
            helper.setText(R.id.vicTitleTv, value);
        }
    }

    /**
     * Same pattern as the score title, but it accepts only MatchTimeBean items.
     */
    private void bindTimeTitle(BaseViewHolder helper, final MultiItemEntity item, int position) {
        if (item instanceof MatchTimeBean) {
            String value = ((MatchTimeBean) item).getValue();
            helper.setText(R.id.vicTitleTv, value);
        }
    }

    /**
     * The isTitle flag is true only for view type 1, and only then is the score block bound; type
     * 2 rows skip it.
     */
    private void bindMatchItem(BaseViewHolder helper, final MultiItemEntity item, final int position, boolean isTitle) {
        if (item instanceof MatchScheduleScoreBean) {
            MatchScheduleScoreBean subBean = (MatchScheduleScoreBean) item;
            subBean.getDataType();
            final MatchScheduleListItemBean bean = subBean.getMatch();


            // setGone takes a visible flag, so false hides the league name and true shows it; all
            // spaces are stripped from the localised name, e.g. "Major League" becomes
            // "MajorLeague".
            if (leagueHidden) {
                helper.setGone(R.id.hisfrMatchNameTv, false);
            } else {
                helper.setGone(R.id.hisfrMatchNameTv, true);
                String leagueName = Utils.getLocalizedName(Constants.ScoreBaseballSet.Companion.getLanguage(), bean.getLeagueName(),
                        bean.getTcLeagueName(), bean.getEnLeagueName(), 0, sportType).replace(" ", "");
                helper.setText(R.id.hisfrMatchNameTv, leagueName);
            }

            helper.setText(R.id.hisfrMatchTimeTv,
                    TimeUtils.formatTime(bean.getMatchTime(), matchTimeFormat.toPattern()));

            // The full host name wins; the short name is used when the full one is null or empty.
            // The guest side below follows the same rule.
            String teamName = !TextUtils.isEmpty(bean.hostTeamFullName) ? bean.hostTeamFullName : bean.hostTeamName;
            bindTeamName(Utils.getLocalizedName(Constants.ScoreBaseballSet.Companion.getLanguage(), teamName, bean.tcHostTeamName, bean.enHostTeamName,
                    2, sportType), helper.getView(R.id.hisfrMatchTeamLeftTv),
                    helper.getView(R.id.ivBtbHomeGradient));

            String customTeamName = !TextUtils.isEmpty(bean.guestTeamFullName) ? bean.guestTeamFullName : bean.guestTeamName;
            bindTeamName(Utils.getLocalizedName(Constants.ScoreBaseballSet.Companion.getLanguage(), customTeamName, bean.tcGuestTeamName, bean.enGuestTeamName,
                    2, sportType), helper.getView(R.id.hisfrMatchTeamRightTv),
                    helper.getView(R.id.ivBtbAwayGradient));

            // The star is made visible first so a recycled row starts shown, and it is hidden
            // again only when sportType is 3.
            helper.setVisible(R.id.hisfrStarIv, true);
            if (sportType == 3) {
                helper.setVisibleGone(R.id.hisfrStarIv, false);
                LinearLayout nameLayout = helper.getView(R.id.ll_tennis_ball_name_layout);
                // The 12dp left margin is applied only when the name layout exists and its params
                // are RelativeLayout ones.
                if (nameLayout != null && nameLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nameLayout.getLayoutParams();
                    layoutParams.leftMargin = DpUtil.dp2px(12f);
                }

            }
            helper.addOnClickListener(R.id.hisfrStarIv);
            Integer focus = bean.getFocus();
            // A null focus counts as 0, and only the value 1 checks the star.
            boolean selected = (focus != null ? focus : 0) == 1;
            ShineButton shineButton = helper.getView(R.id.hisfrStarIv);
            shineButton.setChecked(selected);
            boolean hasVideoLive = bean.isHasVideoLive();
            boolean hasAnimLive = bean.isHasAnimLive();
            // Video live wins only while status is below 3; otherwise the animation-live icon is
            // tried, and the fallback drawable covers every other case. Example: hasVideoLive
            // true, status 3, hasAnimLive true gives s_7 when the live switch is on.
            if (hasVideoLive && bean.getStatus() < 3) {
                if (MatchBaseballConfig.isBaseballEnabledForUser(String.valueOf(bean.leagueId))) {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.s_6);
                } else {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.e_3b);
                }
            } else if (hasAnimLive) {
                if (MatchBaseballConfig.isBaseballLiveEnabled()) {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.s_7);
                } else {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.e_3b);
                }
            } else {
                helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.e_3b);
            }
            /*主播图标*/
            ScoreAnchorView anchorLayout = helper.getView(R.id.anchor_view);//主播信息view

            // When this config switch is off, neither the anchor view nor the live icon's
            // visibility is touched here.
            if (MatchFootballConfig.isFootballLiveEnabled()) {
                //打开了主播模式的开关
                //是否有主播图片标记
                String anchorImg = bean.getAnchorImg();
                // An anchor counts only with a positive count and a non-empty image; the live-mode
                // icon is then hidden so the anchor badge takes its place.
                boolean hasAnchor = bean.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImg);
                anchorLayout.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);
                if (hasAnchor) {
                    helper.getView(R.id.hisfrLvModeIv).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.hisfrLvModeIv).setVisibility(View.VISIBLE);
                }
                if (hasAnchor) {
                    anchorLayout.setAnchor(anchorImg);
                }
                // Status 2 stops the anchor animation; other statuses leave it as it is.
                if (2 == bean.getStatus()) {
                    anchorLayout.stopAnimation(true);
                }

                // A click on the anchor badge opens the match detail on tab index 3 with the live
                // tab label.
                anchorLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterIntent.startMatchDetailWithTab(mContext, bean.matchId, 3, "直播");
                    }
                });
            }
            int time;
            Long timePlayed = bean.getTimePlayed();
            // A null played time becomes 0 before the status text is built.
            if (timePlayed != null) {
                time = timePlayed.intValue();
            } else {
                time = 0;
            }

            helper.setText(R.id.hisfrMatchGradeTv, ConstantStatusCode.
                    getSCString(bean.getMatchTime(), bean.getStatus(),
                            bean.getStatusCode(), time, bean.getTimeInjuryAdd(), 3));

            // A playing match gets a fixed red colour; otherwise the skin text appearance is set,
            // which also undoes the red on recycled rows.
            if (bean.isPlaying()) {
                helper.setTextColor(R.id.hisfrMatchGradeTv, AppUtils.getColor(R.color.color_ff4343));
            } else {
                ((TextView) helper.getView(R.id.hisfrMatchGradeTv)).setTextAppearance(R.style.skin_text_color_afafaf_66ffffff);
            }

            View adapterRoot = helper.getView(R.id.adapterRoot);
            if (adapterRoot != null) {
                // The lambda captures the item, position and bean from this bind, so the click
                // uses the values as they were bound.
                adapterRoot.setOnClickListener(v -> onItemClick(item, position, bean, v));
            }
            if (isTitle) {
                int number1 = 0;
                int number2 = 0;
                // Totals are shown when there is no period, no current period, or the match is
                // finished; otherwise the current period's team scores are shown. Example: totals
                // 5-3, current period 2-1, not finished gives 2 and 1.
                MatchScheduleTodayPeriodBean period = bean.getPeriod();
                MatchScheduleTodayPeriodItemScoreBean pbp = null;
                if (period != null) {
                    pbp = period.getCurrent();

                    if (bean.isFinished()) {           //已经结束的比赛
                        number1 = getTeamScore(bean, true);
                        number2 = getTeamScore(bean, false);
                    } else {
                        if (pbp != null) {
                            number1 = pbp.getTeam1();
                            number2 = pbp.getTeam2();

                        } else {
                            number1 = getTeamScore(bean, true);
                            number2 = getTeamScore(bean, false);
                        }
                    }
                } else {
                    number1 = getTeamScore(bean, true);
                    number2 = getTeamScore(bean, false);
                }

                helper.setText(R.id.hisfrMatchSocre1Tv, "" + number1);
                helper.setText(R.id.hisfrMatchSocre2Tv, "" + number2);

                //进行中的比赛
                if (bean.isPlaying()) {
                    // setGone with true makes both current-point views visible while the match is
                    // playing.
                    helper.setGone(R.id.currentGuestPoint, true);
                    helper.setGone(R.id.currentHostPoint, true);
                    // The pushed game score is compared with the text the point view holds now;
                    // host takes priority, so at most one side flashes per bind, and a score of
                    // "0" never flashes.
                    if (bean.isScorePush) {
                        TextView cuHostTv = helper.getView(R.id.currentHostPoint);
                        String cuHostStr = cuHostTv.getText().toString();
                        TextView cuGuestTV = helper.getView(R.id.currentGuestPoint);
                        String cuGuestStr = cuGuestTV.getText().toString();

                        cuHostTv.clearAnimation();
                        cuGuestTV.clearAnimation();

                        // hostGameScore must be non-null here, and guestGameScore too whenever the
                        // guest check is reached, or equals throws.
                        if (!bean.hostGameScore.equals(cuHostStr) && !bean.hostGameScore.equals("0")) {
                            playScoreFlash(cuHostTv, bean);
                        } else if (!cuGuestStr.equals(bean.guestGameScore) && !bean.guestGameScore.equals("0")) {
                            playScoreFlash(cuGuestTV, bean);
                        }
                    }

                    // A null disk value is shown as "0" for either side.
                    String currentHostPoints = "0";
                    Integer hostCurrentDisk = bean.getHostCurrentDisk();
                    if (hostCurrentDisk != null) {
                        currentHostPoints = hostCurrentDisk + "";
                    }

                    String currentGuestPoints = "0";
                    Integer guestCurrentDisk = bean.getGuestCurrentDisk();
                    if (guestCurrentDisk != null) {
                        currentGuestPoints = guestCurrentDisk + "";
                    }

                    helper.setGone(R.id.hisfrMatchSocre1Value1Tv, true);
                    helper.setText(R.id.hisfrMatchSocre1Value1Tv, currentHostPoints);
                    helper.setGone(R.id.hisfrMatchSocre2Value1Tv, true);
                    helper.setText(R.id.hisfrMatchSocre2Value1Tv, currentGuestPoints);

                    // Side 1 shows only the host marker, side 2 only the guest marker, and any
                    // other value hides both.
                    int side = bean.getSide();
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

                } else {
                    // A match that is not playing hides every live-only view, so recycled rows do
                    // not keep stale points or markers.
                    helper.setGone(R.id.currentGuestPoint, false);
                    helper.setGone(R.id.currentHostPoint, false);

                    helper.setVisible(R.id.tennisball_guestImg, false);
                    helper.setVisible(R.id.tennisball_hostImg, false);
                    helper.setGone(R.id.hisfrMatchSocre1Value1Tv, false);
                    helper.setGone(R.id.hisfrMatchSocre2Value1Tv, false);

                }

            }

            //热度
            bindHotValue(helper, bean);

            final TextView tvAwayRank = helper.getView(R.id.tvAwayRank);
            final TextView tvHomeRank = helper.getView(R.id.tvHomeRank);
            /*球队排名*/
            if (SpUtil.getBoolean("base_t_matchSort_Base", false)) {
                helper.setVisibleGone(R.id.tvHomeRank, true);
                helper.setVisibleGone(R.id.tvAwayRank, true);

                // A non-empty rank is wrapped in brackets, e.g. "5" becomes "[5]"; an empty or
                // null rank clears the text.
                if (!TextUtils.isEmpty(bean.guestTeamRank)) {
                    tvHomeRank.setText("[" + bean.guestTeamRank + "]");
                } else {
                    tvHomeRank.setText("");
                }

                if (!TextUtils.isEmpty(bean.hostTeamRank)) {
                    tvAwayRank.setText("[" + bean.hostTeamRank + "]");
                } else {
                    tvAwayRank.setText("");
                }
            } else {
                helper.setVisibleGone(R.id.tvHomeRank, false);
                helper.setVisibleGone(R.id.tvAwayRank, false);
            }
        }
    }

    /**
     * Returns 0 for a null bean or a null score, so callers can always print the result.
     */
    private int getTeamScore(MatchScheduleListItemBean bean, boolean isHostScore) {
        if (bean == null) {
            return 0;
        }
        if (isHostScore) {
            Integer hostTeamScore = bean.getHostTeamScore();
            return hostTeamScore != null ? hostTeamScore : 0;
        }
        Integer guestTeamScore = bean.getGuestTeamScore();
        return guestTeamScore != null ? guestTeamScore : 0;
    }


    /**
     * Defaults to false, so league names show; a change only reaches rows bound after the setter
     * is called.
     */
    private boolean leagueHidden;


    public void setLeagueHidden(boolean leagueHidden) {
        this.leagueHidden = leagueHidden;
    }

    /**
     * The animator is linear over the given duration after the given delay; the caller decides
     * when to start it.
     */
    public static ObjectAnimator createAlphaAnimator(View target, float startAlpha, float endAlpha, long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", startAlpha, endAlpha);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }


    /**
     * 闪烁
     */
    private void playScoreFlash(final View target, final MatchScheduleListItemBean item) {
        // For the length of the flash, the view gets a highlight background and horizontal
        // padding; the end listener restores both.
        target.setBackgroundResource(R.drawable.t_2);
        int pd = (int) AppUtils.getDimension(R.dimen.dp_2);
        target.setPadding(pd, 0, pd, 0);
        // AnimatorSet
        AnimatorSet set = new AnimatorSet();
        ValueAnimator animator = createAlphaAnimator(target, 0.3f, 1f, 1000, 0);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // With repeat count 6 the animator runs 7 passes of 1000ms, about 7s in all. It alternates
        // 0.3 to 1 and 1 to 0.3, and the odd pass count ends it fully opaque.
        animator.setRepeatCount(6);

        set.play(animator);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (target != null) {
                    // Restores the normal background and removes the padding added at the start of
                    // the flash.
                    target.setBackgroundResource(R.drawable.u_b);
                    target.setPadding(0, 0, 0, 0);
                }
                if (item != null) {
                    // Clearing the flag stops the next bind of this row from flashing the same
                    // score again.
                    item.isScorePush = false;//闪烁结束后置为false
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    private void bindHotValue(BaseViewHolder helper, MatchScheduleListItemBean bean) {
        TextView numTv = helper.getView(R.id.tv_online_people_num);
        ImageView numIcon = helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView lavAnimation = helper.getView(R.id.lav_hot_animation);
        // Values above 9999 are capped as "9999+" in red with the Lottie animation replacing the
        // icon. Example: 10000 gives "9999+", while 9999 is printed as is.
        if (bean.getHotValue() > 9999) {
            numTv.setText("9999+");
            numTv.setTextColor(Color.parseColor("#ff4343"));
            numIcon.setVisibility(View.GONE);
            lavAnimation.setVisibility(View.VISIBLE);
        } else {
            numTv.setText(bean.getHotValue() + "");
            // The skin helper sets the normal text colour, which also undoes the red from a capped
            // value on a recycled row.
            SkinCompatResources.v(numTv, R.style.skin_text_color_9ba7bd_66ffffff, R.color.skin_959db0_66ffffff);
            numTv.setVisibility(View.VISIBLE);
            numIcon.setVisibility(View.VISIBLE);
            lavAnimation.setVisibility(View.GONE);
        }
    }

    //item 点击
    private void onItemClick(MultiItemEntity item, int position, MatchScheduleListItemBean bean, View v) {
        //防止重复点击
        if (ClickQuitUtil.isFastClick()) {
            // A click that follows another too quickly is dropped before any listener or
            // navigation runs.
            return;
        }
        // The optional listener is told first, then navigation happens regardless of whether a
        // listener is set.
        if (customDialogInterface != null) {
            customDialogInterface.onItemClick(item, position);
        }

        // Uses the same anchor rule as the bind, but it is not gated by the football live switch,
        // so a row with an anchor always opens the live tab.
        String anchorImg = bean.getAnchorImg();
        //有主播时进入直播
        boolean hasAnchor = bean.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImg);
        if (hasAnchor) {
            RouterIntent.startMatchDetailWithTab(mContext, bean.matchId, 3, "直播");
        } else {
            RouterIntent.startMatchDetail(mContext, bean.matchId, 3);
        }
    }

    /**
     * The text is set through TeamNameUtils with the fixed arguments 3 and -1.
     */
    private void bindTeamName(String teamName, TextView nameTv, ImageView gradientImageView) {
        TeamNameUtils.setTeamNameText(teamName, nameTv, 3, -1);
    }
}
