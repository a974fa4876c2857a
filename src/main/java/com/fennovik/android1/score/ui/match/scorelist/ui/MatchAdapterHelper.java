/*
 * Static helpers that a match score-list adapter uses to bind one row. They format odds and
 * scores, choose which score to show, build the extra-time and penalty summary text, pick the live
 * icon, set visibility, and run highlight and blink animations on score views. Per-view state
 * lives in view tags: the running score animator sits in the plain tag, and the detach listener
 * sits under the layoutOdd key. Per-match state is the bean's isScorePush flag, which the
 * highlight and animation paths set back to false when they finish. The click handler posts a
 * refresh event before it opens the detail screen.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.match.ConstantStatusCode;
import com.fennovik.android1.baselib.data.match.MatchOdsBean;
import com.fennovik.android1.baselib.data.match.MatchOdsItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleIncrementBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.im.entity.EventBean;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.config.match.MatchBasketballConfig;
import com.fennovik.android1.config.match.MatchFootballConfig;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.SimpleAnimationListener;
import com.fennovik.android1.score.ui.match.manager.FootballDataManager;
import com.fennovik.android1.score.ui.match.scorelist.bean.ScoreListAnimationBean;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.utils.ClickQuitUtil;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 比赛列表适配器辅助工具类
 */
public class MatchAdapterHelper {
    
    // 缓存正则表达式和DecimalFormat
    private static Pattern scorePattern = Pattern.compile("^\\d{1,4}\\s?\\+?\\d?$");
    /**
     * "0.##" drops trailing zeros and keeps at most two decimals, so 2.50 gives "2.5", 1.0 gives
     * "1" and 0.25 gives "0.25". Only the third odds type in formatOdds uses it.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.##");
    
    /**
     * 比赛列表创建动画
     * @param object 任何对象
     * @param from 开始值
     * @param to 结束值
     * @param duration 动画时长
     * @param delay 延时
     * @return 执行动画
     */
    public static ObjectAnimator createAlphaAnimator(View object, float from, float to, long duration, long delay) {
        // The animator drives the view's alpha property but is not started here. Callers start it
        // themselves or play it inside an AnimatorSet, as startPulseAnimation and animateScorePush
        // do.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(object, "alpha", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }
    
    /**
     * 高亮比分动画
     * @param textView 比分控件
     * @param matchInfo 比赛信息
     */
    public static void highlightScore(final TextView textView, final MatchScheduleListItemBean matchInfo) {
        // The highlight background and white text appear at once. The posted runnable below undoes
        // both 3000 ms later.
        textView.setBackground(ContextCompat.getDrawable(textView.getContext(), R.drawable.z_hr));
        textView.setTextColor(Color.WHITE);
        // A Handler built with no arguments is bound to the calling thread's Looper, so this must
        // be called on a thread that has one, normally the main thread. The runnable runs against
        // this exact view even if the row has been rebound to another match in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared when the highlight ends, so later binds of this match no
                // longer treat it as a fresh score push.
                matchInfo.isScorePush = false;
                textView.setTextColor(SkinCompatResources.c(textView.getContext(), R.color.color_ff4343));
                textView.setBackground(null);
            }
        }, 3000L);
    }
    
    /**
     * 获取比分显示
     * @param isHome 是否主队
     * @param matchSchedule 比赛信息
     */
    public static int getTeamScore(boolean isHome, MatchScheduleListItemBean matchSchedule) {
        // Returns the raw bean score, without the period comparison that getDisplayedScore does.
        return isHome ? matchSchedule.hostTeamScore : matchSchedule.guestTeamScore;
    }
    
    /**
     * 足球赔率显示
     */
    public static String formatOdds(MatchOdsBean lineItem) {
        // The three parts stay empty when lineItem is null, when its matching item is null, or
        // when the odds-type setting is none of "1", "2" or "3". In those cases the format below
        // still runs, with three empty arguments.
        String odsInfoStr = "";
        String odsAchil = "";
        String odsAchir = "";
        
        if (lineItem != null) {
            // The odds-type setting decides which of the three items is read and which of its
            // fields fills the middle slot.
            switch (Constants.ScoreSetConstant.Companion.getOddsType()) {
                case "1":
                    if (lineItem._1 != null) {
                        odsInfoStr = nullToEmpty(lineItem._1.ovalueSlash);
                        odsAchil = nullToEmpty(lineItem._1.valueForType1);
                        odsAchir = nullToEmpty(lineItem._1.valueForType2);
                    }
                    break;
                case "2":
                    MatchOdsItemBean odsItem2 = lineItem._2;
                    if (odsItem2 != null) {
                        odsInfoStr = nullToEmpty(odsItem2.valueForTypeX);
                        odsAchil = nullToEmpty(odsItem2.valueForType1);
                        odsAchir = nullToEmpty(odsItem2.valueForType2);
                    }
                    break;
                case "3":
                    MatchOdsItemBean odsItem3 = lineItem._3;
                    if (odsItem3 != null) {
                        // Only this branch formats a number for the middle slot. The other two
                        // copy a string field as it is.
                        odsInfoStr = decimalFormat.format(odsItem3.ovalueNum);
                        odsAchil = nullToEmpty(odsItem3.valueForType1);
                        odsAchir = nullToEmpty(odsItem3.valueForType2);
                    }
                    break;
                default:
                    break;
            }
        }
        // Arguments go to the resource in the order left value, middle value, right value.
        return AppUtils.getString(R.string.r_m, odsAchil, odsInfoStr, odsAchir);
    }
    
    /**
     * 获取足球比分
     * 取当前分段比分与实时比分中的较大者
     * @param isHome 是否主队
     * @param matchScheduleListItemBean 比赛信息
     */
    public static int getDisplayedScore(boolean isHome, MatchScheduleListItemBean matchScheduleListItemBean) {
        // A null bean returns 0.
        int score = 0;
        if (matchScheduleListItemBean != null){
            MatchScheduleTodayPeriodBean period = matchScheduleListItemBean.getPeriod();
            if (period != null && period.getCurrent() != null){
                MatchScheduleTodayPeriodItemScoreBean periodItemBean = period.getCurrent();
                score = isHome ? periodItemBean.getTeam1() : periodItemBean.getTeam2();
            }
            int realScore = isHome ? matchScheduleListItemBean.hostTeamScore : matchScheduleListItemBean.guestTeamScore;
            // Takes the larger of the current period score and the bean score. For example, a
            // current period of 2-0 against a host score of 1 shows 2 for the host. With no period
            // or no current item, the bean score is used.
            score = score >= realScore ? score : realScore;
        }
        return score;
    }
    
    /**
     * 进球开始动作
     *
     * @param textView 进球位置
     * @param matchSchedule 比赛信息
     * @return
     */
    public static ValueAnimator startScoreAnimation(final TextView textView, final MatchScheduleListItemBean matchSchedule, int repeatCount) {
        // 动态创建动画,取消动画
        Object animatorSetObj = textView.getTag();
        // Cancelling the earlier animator fires its cancel listener, which restores this same
        // view's background, padding, flag, tag and text colour. That has to happen before
        // getTextColors below, so the colours saved now are the restored ones and not the white of
        // the earlier run.
        if (animatorSetObj != null) {
            if (animatorSetObj instanceof ScoreListAnimationBean) {
                ScoreListAnimationBean animationBean = (ScoreListAnimationBean) animatorSetObj;
                ValueAnimator animatorSetPrevious = animationBean.animatorSet;
                if (animatorSetPrevious != null) {
                    animatorSetPrevious.cancel();
                }
            }
            // Any tag is dropped here, including one that is not a ScoreListAnimationBean.
            textView.setTag(null);
        }
        
        // One drawable is shared by every frame, and only its alpha changes.
        final Drawable drawable = SkinCompatResources.h().f(R.drawable.t_2);
        final ColorStateList originalColors = textView.getTextColors();
        // While flashing, the view gets dp_2 of padding on the left and right. Both end and cancel
        // set it back to 0.
        int padding = (int) AppUtils.getDimension(R.dimen.dp_2);
        textView.setPadding(padding, 0, padding, 0);
        // Each pass takes 1000 ms and reverses direction. A repeatCount of 2 gives three passes:
        // up, down, up, about 3 s in total.
        final ValueAnimator animator = ValueAnimator.ofFloat(0.3f, 1f);
        animator.setDuration(1000L);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(repeatCount);
        animator.start();
        textView.setTextColor(Color.WHITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (Float) animator.getAnimatedValue();
                // The animated value is mapped onto a 0–255 alpha. For example, 0.3 becomes 76 and
                // 1.0 becomes 255.
                drawable.setAlpha((int) (value * 255));
                textView.setBackground(drawable);
            }
        });
        
        animator.addListener(new SimpleAnimationListener() {
            
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // End and cancel restore the same state, so an interrupted flash leaves the view
                // just as a completed one would.
                textView.setBackgroundResource(R.drawable.u_b);
                textView.setPadding(0, 0, 0, 0);
                if (matchSchedule != null) {
                    matchSchedule.isScorePush = false;
                }
                textView.setTag(null);
                textView.setTextColor(originalColors);
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                textView.setBackgroundResource(R.drawable.u_b);
                textView.setPadding(0, 0, 0, 0);
                if (matchSchedule != null) {
                    matchSchedule.isScorePush = false;
                }
                textView.setTag(null);
                textView.setTextColor(originalColors);
            }
        });
        
        //需要记录哪个比赛在进球,当item划出屏幕外可被复用时,此时进球的被复用,应该被取消
        ScoreListAnimationBean animationBean = new ScoreListAnimationBean(matchSchedule.matchId, animator);
        textView.setTag(animationBean);
        return animator;
    }
    
    /**
     * 开始执行背景闪烁动画，结束后清除背景
     */
    public static void startPulseAnimation(View view) {
        // The background is set before the pulse starts and removed when it ends. Only alpha is
        // animated.
        view.setBackground(SkinCompatResources.g(view.getContext(), com.fennovik.android1.match.R.drawable.z_hr));
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator animator = createAlphaAnimator(view, 0.3f, 1f, 1000, 0);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // Four repeats give five one-second passes, about 5 s in total. Because the number of
        // passes is odd, the last one runs forward and alpha finishes at 1.
        animator.setRepeatCount(4);
        animatorSet.play(animator);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resource 0 removes the background. Nothing is restored on cancel, so a cancelled
                // pulse keeps the background.
                view.setBackgroundResource(0);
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
     * 判断比分是否合法
     * @param score 比分
     */
    public static boolean isValidScore(String score) {
        try {
            if (score != null) {
                // The pattern accepts one to four digits, then an optional whitespace character,
                // an optional '+' and an optional single digit. "2", "105", "3+1" and "3 +1"
                // match. "12345", "-1" and "" do not. A null score returns false.
                return scorePattern.matcher(score).matches();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * 确保period中的必要字段不为空
     * @param havePenaltyNumber 是否有点球
     * @param period 比赛分段信息
     * @param scoreTeam1 正常分数比分
     * @param scoreTeam2 正常分数比分
     */
    public static MatchScheduleTodayPeriodBean fillPeriodScores(boolean havePenaltyNumber, MatchScheduleTodayPeriodBean period, int scoreTeam1, int scoreTeam2) {
        // A null period is replaced by a new one. Otherwise the passed object is changed in place
        // and also returned.
        if (period == null) {
            period = new MatchScheduleTodayPeriodBean();
        }
        // An existing Normaltime is kept. Only a missing one is created from the given scores, for
        // example 2-2.
        period.Normaltime = period.Normaltime == null ? new MatchScheduleTodayPeriodItemScoreBean(scoreTeam1, scoreTeam2) : period.Normaltime;
        period.Overtime = period.Overtime == null ? new MatchScheduleTodayPeriodItemScoreBean(0, 0) : period.Overtime;
        if (havePenaltyNumber) {
            // Penalties is filled only when the flag is true. When the flag is false, an existing
            // Penalties item is left untouched.
            period.Penalties = period.Penalties == null ? new MatchScheduleTodayPeriodItemScoreBean(0, 0) : period.Penalties;
        }
        return period;
    }
    
    /**
     * 发送比赛刷新事件
     */
    public static void postMatchEvent(MatchScheduleListItemBean data) {
        if (data != null) {
            // Both corner counts stay 0 when the bean has no penalty stats item.
            int hostCorner = 0, guestCorner = 0;
            MatchScheduleTodayStatsResponseItemBean penalty = data.getPenalty();
            if (penalty != null) {
                hostCorner = penalty.getHostCorner();
                guestCorner = penalty.getGuestCorner();
            }
            //添加显示全场角球数
            EventBean RefreshMqttEvent = new EventBean(
                    data.matchId,
                    0,
                    data.getHostTeamName(),
                    data.getTcHostTeamName(),
                    data.getEnHostTeamName(),
                    data.getGuestTeamName(),
                    data.getTcGuestTeamName(),
                    data.getEnGuestTeamName(),
                    hostCorner,
                    guestCorner,
                    data.getTimePlayed(),
                    data.getMatchTime());

            RefreshMqttEvent.setEventType(30);
            // The event is delivered only when FootballDataManager has a listener registered. With
            // no listener it is dropped.
            if (FootballDataManager.getInstance().getEventListener() != null) {
                FootballDataManager.getInstance().getEventListener().onEvent(RefreshMqttEvent, false);
            }
        }
    }
    
    /**
     * 进球推送
     * @param lineItemLayout 进球动画View
     * @param matchScheduleBean 比赛数据
     */
    public static void animateScorePush(View lineItemLayout, MatchScheduleListItemBean matchScheduleBean) {
        // Same blink as startPulseAnimation but with no background change, and its end clears the
        // push flag.
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator animator = createAlphaAnimator(lineItemLayout, 0.3f, 1f, 1000L, 0);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // Ten repeats give eleven one-second passes, about 11 s in total. The count is odd, so
        // alpha finishes at 1.
        animator.setRepeatCount(10);
        animatorSet.play(animator);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                if (matchScheduleBean != null) {
                    // The flag is cleared only on a normal end. A cancelled blink leaves
                    // isScorePush set.
                    matchScheduleBean.isScorePush = false;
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
    
    /**
     * 绑定计数文本
     */
    public static void bindCount(BaseViewHolder helper, int viewId, int count) {
        // A count of zero or less hides the view without clearing its old text. A positive count
        // is shown as its decimal string.
        boolean value = count > 0;
        if (value) {
            helper.setText(viewId, count + "");
        }
        helper.setGone(viewId, value);
    }
    
    /**
     * 根据赛季配置设置可见性
     */
    public static void bindVisibilityBySeasonConfig(BaseViewHolder helper, int viewId, int count) {
        // When the season feature is off, the view is hidden whatever the count is.
        if (MatchFootballConfig.isFootballSeasonEnabled()) {
            helper.setVisibleGone(viewId, count > 0);
        } else {
            helper.setVisibleGone(viewId, false);
        }
    }

    /**
     * Adds a row's odds detach listener in place of the one an earlier bind of the same row view
     * added, so a recycled row keeps one. The listener is kept in the row view's layoutOdd tag.
     */
    public static void replaceDetachListener(View itemView, View.OnAttachStateChangeListener listener) {
        Object oldListener = itemView.getTag(R.id.layoutOdd);
        // On the first bind the tag is null, so instanceof fails and nothing is removed.
        if (oldListener instanceof View.OnAttachStateChangeListener) {
            itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) oldListener);
        }
        itemView.addOnAttachStateChangeListener(listener);
        // The new listener is stored after it is added, so the next call to this method can find
        // and remove it.
        itemView.setTag(R.id.layoutOdd, listener);
    }

    /**
     * 绑定可选文本，为空时隐藏
     */
    public static void bindOptionalText(BaseViewHolder helper, int viewId, String text) {
        TextView textView = helper.getView(viewId);
        // Null and "" both hide the view. Hidden views keep their previous text.
        boolean value = !TextUtils.isEmpty(text);
        if (value) {
            textView.setText(text);
        }
        helper.setGone(viewId, value);
    }
    
    /**
     * 设置比赛条目点击，跳转比赛详情
     */
    public static void bindMatchClick(final ViewGroup itemLayout, final MatchScheduleListItemBean matchDetail, final int type) {
        // When either argument is null, no listener is set, and any listener from an earlier bind
        // stays on the view.
        if (itemLayout != null && matchDetail != null) {
            try {
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click that comes too soon after the last one returns early, so no
                        // event is posted and nothing opens.
                        if (ClickQuitUtil.isFastClick()) {
                            return;
                        }
                        // The refresh event is posted before the detail screen is started. type is
                        // passed to the router unchanged.
                        postMatchEvent(matchDetail);
                        RouterIntent.startMatchDetail(itemLayout.getContext(), matchDetail.matchId, type);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 根据球员配置设置可见性
     */
    public static void bindVisibilityByPlayerConfig(BaseViewHolder helper, int viewId, int count) {
        // Same rule as bindVisibilityBySeasonConfig, but gated on the player feature setting.
        if (MatchFootballConfig.isFootballPlayerEnabled()) {
            helper.setVisibleGone(viewId, count > 0);
        } else {
            helper.setVisibleGone(viewId, false);
        }
    }
    
    /**
     * 设置直播图标
     * 根据比赛状态和类型显示不同的直播图标
     * @param matchDetail 比赛详情
     * @param ivLive 直播图标
     * @param context 上下文
     */
    public static void bindLiveIcon(MatchScheduleListItemBean matchDetail, ImageView ivLive, Context context) {
        // A null bean leaves the icon set by the previous bind, which matters for recycled rows.
        if (matchDetail == null) return;
        // Checked in priority order: a circle-cropped anchor image first, then the video-live
        // icon, then the animation icon, then the fallback drawable.
        if (!TextUtils.isEmpty(matchDetail.getAnchorImg())) {
            ImgLoadUtil.loadUrlImage(context, matchDetail.getAnchorImg(), ivLive, 0, RequestOptions.bitmapTransform(new CircleCrop()), false);
        } else if (matchDetail.isHasVideoLive() && MatchBasketballConfig.isBasketballEnabledForUser(String.valueOf(matchDetail.leagueId)) && !matchDetail.isFinished()) {
            ivLive.setImageResource(R.mipmap.s_6);
        } else if (!TextUtils.isEmpty(matchDetail.getAnimUrl())) {
            // With an animation URL, basketball gets one icon and every other sport type gets the
            // other.
            if (matchDetail.getSportType() == Constants.SportType.BASKETBALL) {
                ivLive.setImageResource(R.mipmap.s_8);
            } else {
                ivLive.setImageResource(R.mipmap.s_7);
            }
        } else {
            ivLive.setImageResource(R.drawable.e_3b);
        }
    }
    
    /**
     * 设置比赛最终信息
     * @param matchDetail 比赛信息
     * @param helper 控件赋值工具
     */
    public static void bindFinalMatchInfo(MatchScheduleListItemBean matchDetail, BaseViewHolder helper, Context context) {
        try {
            if (helper != null) {
                // Both texts are cleared and both views and the overtime container hidden before
                // anything else, so a recycled row never shows the previous match's info.
                helper.setText(R.id.tvFinalMatchScoreInfo, "");
                helper.setText(R.id.tvFinalMatchInfo, "");
                helper.setGone(R.id.tvFinalMatchScoreInfo, false);
                helper.setGone(R.id.tvFinalMatchInfo, false);
                helper.setVisibleGone(R.id.overtimeLayout, false);
            }
            // After the reset, a null bean or context leaves every view hidden.
            if (matchDetail == null || context == null){
                return;
            }
            MatchScheduleTodayPeriodBean period = matchDetail.period;
            // Increment data is used only when its matchId equals the row's, so data that belongs
            // to another match is ignored.
            MatchScheduleIncrementBean incrementBean = matchDetail.matchId == matchDetail.incrementBean.matchId ? matchDetail.incrementBean : null;
            if (ConstantStatusCode.isOverTime(matchDetail.statusCode, 1) || ConstantStatusCode.isPenalties(matchDetail.statusCode)) {
                // Missing period pieces are filled only in extra time or penalties. The result is
                // stored on the bean and in the local period used for the display below.
                matchDetail.period = period = fillPeriodScores(ConstantStatusCode.isPenalties(matchDetail.statusCode), period, matchDetail.hostTeamScore, matchDetail.guestTeamScore);
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // With neither a period nor increment data, the builder stays empty and the info view
            // remains hidden.
            if (period != null || incrementBean != null) {
                MatchScheduleTodayPeriodItemScoreBean PenaltieScore = period == null ? null : period.Penalties;
                MatchScheduleTodayPeriodItemScoreBean NormalScore = period == null ? null : period.Normaltime;
                MatchScheduleTodayPeriodItemScoreBean OverScoreBean = period == null ? null : period.Overtime;
                MatchScheduleTodayPeriodItemScoreBean PTScore = period == null ? null : period.ot;
                MatchScheduleTodayPeriodItemScoreBean pTScore = period == null ? null : period.pt;
                // The full-time section needs Normaltime plus at least one of the increment data,
                // penalties, overtime, ot or pt. A period that holds only Normaltime adds nothing
                // here.
                boolean isShowFT = NormalScore != null && (incrementBean != null || PenaltieScore != null || OverScoreBean != null || PTScore != null || pTScore != null);
                // The neutral-venue label is appended on its own in the first branch. The other
                // branch appends it with a slash and the arena name.
                if (PTScore != null && (OverScoreBean != null || incrementBean == null)) {
                    if (incrementBean != null && incrementBean.isMiddleMatch == 1) {
                        spannableStringBuilder.append("中立场");
                    }
                } else {
                    if (incrementBean != null && incrementBean.isMiddleMatch == 1) {
                        spannableStringBuilder.append("中立场" + "/" + incrementBean.ballArenaName + " ");
                    }
                }
                if (isShowFT) {
                    if (PTScore != null || pTScore != null) {
                        // This part starts with a slash. When nothing comes before it, the
                        // leading-separator strip below removes that slash.
                        spannableStringBuilder.append("/90分钟" + NormalScore.team1 + "-" + NormalScore.team2);
                        if (PTScore != null) {
                            int PTScoreTeam2 = PTScore.team2;
                            int PTScoreTeam1 = PTScore.team1;
                            // When pt or penalties also exist, the ot score uses the formatted
                            // resource string. Otherwise it is appended after the extra-time label
                            // as a red span.
                            if (pTScore != null || PenaltieScore != null) {
                                spannableStringBuilder.append(String.format(",  " + context.getString(R.string.r_7), PTScoreTeam1, PTScoreTeam2));
                            } else {
                                spannableStringBuilder.append(",  加时");
                                String word = String.format("%s-%s", PTScoreTeam1, PTScoreTeam2);
                                SpannableString red = new SpannableString(word);
                                red.setSpan(new ForegroundColorSpan(SkinCompatResources.c(context, R.color.color_ff4343)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringBuilder.append(red);
                            }
                        }
                        if (pTScore != null) {
                            spannableStringBuilder.append(", 点球");
                            String word = String.format("%s-%s", pTScore.team1, pTScore.team2);
                            SpannableString red = new SpannableString(word);
                            red.setSpan(new ForegroundColorSpan(SkinCompatResources.c(context, R.color.color_ff4343)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(red);
                        }
                    }
                    if (PenaltieScore != null) {
                        // pt has already printed a penalty score, so the penalty score from
                        // Penalties is added only when pt is absent.
                        if (pTScore == null) {
                            spannableStringBuilder.append(", 点球");
                            String word = String.format("%s-%s", PenaltieScore.team1, PenaltieScore.team2);
                            SpannableString red = new SpannableString(word);
                            red.setSpan(new ForegroundColorSpan(SkinCompatResources.c(context, R.color.color_ff4343)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(red);
                        }
                        // The winner compares penalties plus overtime. For example, penalties 4-3
                        // with overtime 1-1 give 5 against 4, so the host label is shown. Equal
                        // totals show the draw label.
                        if (matchDetail.isFinished() || matchDetail.isOverTime()) {
                            int score1 = PenaltieScore.team1;
                            int score2 = PenaltieScore.team2;
                            if (OverScoreBean != null) {
                                score1 = score1 + OverScoreBean.team1;
                                score2 = score2 + OverScoreBean.team2;
                            }
                            spannableStringBuilder.append(score2 == score1 ? ", 平局" : score1 > score2 ? ", 主队胜出" : ", 客队胜出");
                        }
                    } else {
                        if (OverScoreBean != null) {
                            if (matchDetail.isFinished() && (matchDetail.isOverTime() || PTScore != null || pTScore != null)) {
                                // The host label needs a strictly greater normal-plus-overtime
                                // total. For example, 1-1 with overtime 1-0 gives 2 against 1, so
                                // the host wins; equal totals take the guest label.
                                spannableStringBuilder.append(NormalScore.team1 + OverScoreBean.team1 <= NormalScore.team2 + OverScoreBean.team2 ? ", 客队胜出" : ", 主队胜出");
                            }
                        } else {
                            if (matchDetail.isFinished() && (matchDetail.isOverTime() || PTScore != null || pTScore != null)) {
                                // The normal-time score is added through the formatted resource,
                                // followed by the draw label or the winner label.
                                spannableStringBuilder.append(", " + String.format(context.getString(R.string.r_6), NormalScore.team1, NormalScore.team2));
                                spannableStringBuilder.append(NormalScore.team1 == NormalScore.team2 ? ", 平局" : NormalScore.team1 > NormalScore.team2 ? ", 主队胜出" : ", 客队胜出");
                            }
                        }
                    }
                }
            }
            // The trimmed copy drives the separator checks and the emptiness check. The builder
            // itself is what gets displayed.
            String result = spannableStringBuilder.toString().trim();
            try {
                if (result != null && (result.endsWith(",") || result.endsWith("/"))) {
                    spannableStringBuilder.delete(result.length() - 1, result.length());
                }
                if (result != null && (result.startsWith(",") || result.startsWith("/"))) {
                    // For example, text that starts "/90分钟1-1" with no neutral prefix loses its
                    // first character, the slash.
                    spannableStringBuilder.delete(0, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Whether the view is shown depends on the trimmed text taken before the separator
            // deletions.
            if (!TextUtils.isEmpty(result)) {
                helper.setGone(R.id.tvFinalMatchInfo, true);
                helper.setText(R.id.tvFinalMatchInfo, spannableStringBuilder);
            } else {
                helper.setText(R.id.tvFinalMatchInfo, "");
                helper.setGone(R.id.tvFinalMatchInfo, false);
            }
            // A boutNum of 0, or no matching increment data, leaves the round view hidden from the
            // reset.
            if (incrementBean != null && incrementBean.boutNum != 0) {
                StringBuilder builder = new StringBuilder();
                // 1 gives the first-leg numeral. Any other non-zero value gives the second-leg
                // numeral.
                String text = incrementBean.boutNum == 1 ? "一" : "二";
                builder.append(incrementBean.roundCountChineseName);
                builder.append("第");
                builder.append(text);
                builder.append("回合");
                // Later legs add the previous leg's result, for example round name + second leg +
                // ",上回合HostName 2-1 AwayName".
                if (incrementBean.boutNum > 1) {
                    builder.append(",上回合");
                    builder.append(incrementBean.upBoutHostName);
                    builder.append(" ");
                    builder.append(incrementBean.upBoutHostTeamGetScore);
                    builder.append("-");
                    builder.append(incrementBean.upBoutAwayTeamGetScore);
                    builder.append(" ");
                    builder.append(incrementBean.upBoutAwayName);
                }
                // The text is trimmed first, then one leading and one trailing ',' or '/' are
                // removed.
                String title = builder.toString().trim();
                try {
                    if (!TextUtils.isEmpty(title)) {
                        if (title.endsWith(",") || title.endsWith("/")) {
                            title = title.substring(0, title.length() - 1);
                        }
                        if (title.startsWith(",") || title.startsWith("/")) {
                            title = title.substring(1, title.length());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(title)) {
                    helper.setGone(R.id.tvFinalMatchScoreInfo, true);
                    helper.setText(R.id.tvFinalMatchScoreInfo, title);
                } else {
                    helper.setText(R.id.tvFinalMatchScoreInfo, "");
                    helper.setGone(R.id.tvFinalMatchScoreInfo, false);
                }
            }
            boolean isLeagueMatchShown = false;
            boolean isTeamSoccerShown = false;
            // The container is shown only when a text view is both VISIBLE and holds non-empty
            // text.
            if (helper.getView(R.id.tvFinalMatchInfo) != null && helper.getView(R.id.tvFinalMatchInfo).getVisibility() == View.VISIBLE) {
                isLeagueMatchShown = true;
            }
            if (helper.getView(R.id.tvFinalMatchScoreInfo) != null && helper.getView(R.id.tvFinalMatchScoreInfo).getVisibility() == View.VISIBLE) {
                isTeamSoccerShown = true;
            }
            if (TextUtils.isEmpty(((TextView) helper.getView(R.id.tvFinalMatchInfo)).getText())) {
                isLeagueMatchShown = false;
            }
            if (TextUtils.isEmpty(((TextView) helper.getView(R.id.tvFinalMatchScoreInfo)).getText())) {
                isTeamSoccerShown = false;
            }
            // The overtime container shows when at least one of the two info views passes both
            // checks.
            helper.setVisibleGone(R.id.overtimeLayout, isLeagueMatchShown || isTeamSoccerShown);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 高亮比分增加的队伍的比分
     */
    public static void highlightLeadingScore(TextView hostTeamScoreTv, TextView guestTeamScoreTv, MatchScheduleListItemBean matchSchedule) {
        // If any argument is null, nothing is changed.
        if (guestTeamScoreTv == null || hostTeamScoreTv == null || matchSchedule == null) {
            return;
        }
        // Both views lose any highlight background and get the same red colour before the
        // comparison, so only the side that rose is highlighted afterwards.
        hostTeamScoreTv.setBackground(null);
        guestTeamScoreTv.setBackground(null);
        
        guestTeamScoreTv.setTextColor(SkinCompatResources.c(guestTeamScoreTv.getContext(), R.color.color_ff4343));
        hostTeamScoreTv.setTextColor(SkinCompatResources.c(guestTeamScoreTv.getContext(), R.color.color_ff4343));
        
        int originalHostScore = 0, originalGuestScore = 0;
        try {
            // Text that is not a plain integer, such as "" or "3 +1", leaves the old score at 0,
            // so any positive new score counts as a rise.
            originalHostScore = Integer.parseInt(hostTeamScoreTv.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            originalGuestScore = Integer.parseInt(guestTeamScoreTv.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // The new values come from getDisplayedScore, the same period-versus-bean maximum the row
        // displays.
        int newHostScore = getDisplayedScore(true, matchSchedule);
        int newGuestScore = getDisplayedScore(false, matchSchedule);
        
        // 仅判断显示出来的比分是否变化，变化则高亮
        if (originalHostScore < newHostScore) {
            highlightScore(hostTeamScoreTv, matchSchedule);
        } else if (originalGuestScore < newGuestScore) {
            highlightScore(guestTeamScoreTv, matchSchedule);
        }
    }
    
    /**
     * 绑定带动画的比分显示
     */
    public static void bindScoreWithAnimation(BaseViewHolder helper, int viewId, int score, MatchScheduleListItemBean matchDetail) {
        TextView scoreView = helper.getView(viewId);
        if (scoreView == null) {
            return;
        }
        
        final String scoreStr = scoreView.getText().toString();
        // The text currently on the view is the baseline. Unparsable text counts as 0.
        final int originalScore = StringParser.parseInt(scoreStr, 0);
        // A score of 0 or less hides the view and leaves its old text in place.
        boolean newScoreState = score > 0;
        
        if (newScoreState) {
            scoreView.setText(String.valueOf(score));
            // 进球推送场景
            if (matchDetail.isScorePush && 2 == matchDetail.getStatus() && score > originalScore) {
                animateScorePush(scoreView, matchDetail);
            }
        }
        helper.setGone(viewId, newScoreState);
    }
    
    /**
     * nullToEmpty，将null转换为空字符串
     * @param str 字符串
     */
    public static String nullToEmpty(String str) {
        // formatOdds uses this so a null field becomes "" before it reaches the string format.
        return str == null ? "" : str;
    }
}
