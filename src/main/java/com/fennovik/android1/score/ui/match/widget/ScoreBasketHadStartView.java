/*
 * Binds one basketball row for a started or finished match: it derives each team's score, shows
 * the point difference and total, fills two odds slots with colors from the odds manager, hands
 * the quarters to a child view and finally writes the scores. bindContent is the entry point,
 * called last by the base class bind after the shared header parts. It computes both scores once
 * and passes them to bindScoreDiff and bindScores, so the diff, the total and the shown score
 * agree. The only state kept between binds is the detach listener, which is swapped on each bind
 * so the view holds one at a time.
 */
package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.match.MatchOdsBean;
import com.fennovik.android1.baselib.data.match.MatchOdsItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.fennovik.android1.score.utils.YPanTransformation;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * 篮球已开赛赛事的item布局：比分、分差、总分、赔率及节比分
 */
public class ScoreBasketHadStartView extends ScoreBasketHostStartView {
    /**
     * Listener registered by the latest bindContent call; kept so the next bind can remove it
     * before adding its replacement, otherwise each rebind of a recycled row would add one more
     * listener.
     */
    private OnAttachStateChangeListener oddsDetachListener;

    public ScoreBasketHadStartView(Context context) {
        super(context);
    }

    public ScoreBasketHadStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreBasketHadStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        // Called from the base-class constructor before this class's fields exist, so it must
        // return a constant and never read a field.
        return R.layout.z_2u;
    }

    @Override
    public void bindContent(MatchScheduleListItemBean bean, BaseViewHolder holder, int pos, int type, BasketBallOdsManager mManager) {
        // Both scores are computed once here and reused for the diff, the total and the displayed
        // score.
        int hostScore = getTeamScore(true, bean);
        int hGuestScore = getTeamScore(false, bean);

        bindScoreDiff(bean, holder, hostScore, hGuestScore);

        TextView tvOddUp = findViewById(R.id.tvOddUp);
        TextView tvOddDown = findViewById(R.id.tvOddDown);
        // Remove the previous bind's listener before creating a new one; on the first bind the
        // field is still null.
        removeOnAttachStateChangeListener(oddsDetachListener);
        // The listener captures this bind's two odds views and manager, and when the row leaves
        // the window it has the manager reset the text color of both views.
        oddsDetachListener = new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Logan.k("0xmatchhPush", "onViewAttachedToWindow");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Logan.k("0xmatchhPush", "onViewDetachedFromWindow");
                if (mManager != null) {
                    mManager.resetTextColor(tvOddUp);
                    mManager.resetTextColor(tvOddDown);
                }
            }
        };
        addOnAttachStateChangeListener(oddsDetachListener);

        // Status code; it decides which odds item is picked, whether odds are shown and which of
        // the two odds strings fills the slot.
        int isGoingMatch = bean.getStatus();
        String newestTeamOdds = "";
        String staticTeamOdds = "";
        MatchOdsBean ods = bean.getOds();
        // Index 1 selects the _121 item, falling back to _1 unless the status is 2; a null item
        // leaves both odds strings empty.
        MatchOdsItemBean item1x2 = selectOdsItem(ods, 1, isGoingMatch);
        if (item1x2 != null) {
            // An active value of "0" marks the item closed, and both slots then show 封 whatever
            // the status or type.
            if (!"0".equals(item1x2.getActive())) {
                // 只有进行中/已结束等状态且type为1时才填赔率
                if ((isGoingMatch != 2 && isGoingMatch != 3 && isGoingMatch != 4) || type != 1) {
                    // Both odds stay empty; the quarters and scores below are still bound. Otherwise
                    // only one slot is filled per bind. For status 2 it takes ovalue; any other
                    // status takes ovalue0Slash.
                } else if (YPanTransformation.isUpSide(item1x2.getOvalue())) {
                    // The side is always judged from getOvalue(), even when status 3 or 4 then
                    // displays ovalue0Slash in that slot.
                    newestTeamOdds = isGoingMatch == 2 ? item1x2.getOvalue() : item1x2.ovalue0Slash;
                } else {
                    staticTeamOdds = isGoingMatch == 2 ? item1x2.getOvalue() : item1x2.ovalue0Slash;
                }
            } else {
                //封盘处理
                newestTeamOdds = "封";
                staticTeamOdds = "封";
            }
        }


        // Colors are set on every bind, not only on change, because the row is reused: 封 is black
        // and any other text, empty included, is color_fe9100.
        if ("封".equals(newestTeamOdds)) {
            tvOddUp.setTextColor(AppUtils.getColor(R.color.black));
        } else {
            tvOddUp.setTextColor(AppUtils.getColor(R.color.color_fe9100));
        }
        if ("封".equals(staticTeamOdds)) {
            tvOddDown.setTextColor(AppUtils.getColor(R.color.black));
        } else {
            tvOddDown.setTextColor(AppUtils.getColor(R.color.color_fe9100));
        }

        tvOddUp.setText(YPanTransformation.format(newestTeamOdds));
        tvOddDown.setText(YPanTransformation.format(staticTeamOdds));
        //设置闪动色  赔率
        int[] colors = mManager.computeTrendColors(bean.getMatchId(), 1, newestTeamOdds, "0", staticTeamOdds);
        mManager.flashTextColor(tvOddUp, colors[0]);
        mManager.flashTextColor(tvOddDown, colors[2]);

        Logan.k("0xmatchhPush",  "/gName="+DefaultV.orEmpty(bean.getGuestTeamName()) + "/hName="+DefaultV.orEmpty(bean.getHostTeamName()) + "/color1=" + colors[0] + "/color2=" + colors[1] + "/color3=" + colors[2]);
        // This takes the same arguments as the computeTrendColors call above and runs after its colors are applied.
        // Keep that order when changing either call.
        mManager.updateOdds(bean.getMatchId(), 1, newestTeamOdds, "0", staticTeamOdds);


        // Per-quarter scores are delegated to the child quarter view found in this layout.
        ScoreBasketGoingQuarterSView view = findViewById(R.id.sbQuarterView);
        view.bindQuarters(bean, holder, pos, type);

        // Scores are written last; bindScores reads the old text before overwriting it, so nothing
        // earlier in this method may set those two views.
        bindScores(bean, holder, hostScore, hGuestScore);
    }

    /**
     * Returns the larger of the current period's team score and the bean's own score field, so
     * neither source can lower the shown score; e.g. period 88 and bean 90 give 90. A null bean
     * gives 0, and -1 only results when the period exists and both sources are -1.
     */
    private int getTeamScore(boolean isHostTeam, MatchScheduleListItemBean bean) {
        int totalScore = 0;
        if (bean != null) {
            MatchScheduleTodayPeriodBean matchSchedule = bean.getPeriod();
            if (matchSchedule != null && matchSchedule.getCurrent() != null) {
                MatchScheduleTodayPeriodItemScoreBean scores = matchSchedule.getCurrent();
                totalScore = isHostTeam ? scores.getTeam1() : scores.getTeam2();
            }
            int tempScore = isHostTeam ? bean.hostTeamScore : bean.guestTeamScore;
            if (totalScore < tempScore) {
                totalScore = tempScore;
            }
        }
        return totalScore;
    }

    private String formatScore(Integer i) {
        // -1, which getTeamScore can return when both sources are -1, is shown as "0".
        return i == null || i == -1 ? "0" : String.valueOf(i);
    }

    private void bindScores(MatchScheduleListItemBean bean, BaseViewHolder holder, int hostScore, int hGuestScore) {
        //旧分
        TextView scoreLeftTv = findViewById(R.id.hisfrMatchSocre1Tv);
        TextView scoreRightTv = findViewById(R.id.hisfrMatchSocre2Tv);
        int isGoingMatch = bean.getStatus();
        // Only pushed updates on live matches (status 2) animate; the old score is the text the
        // view shows now, parsed with 0 for unreadable text.
        if (bean.isScorePush && 2 == isGoingMatch) {
            int leftScoreOld = StringParser.parseInt(scoreLeftTv.getText().toString(), 0);
            int rightScoreOld = StringParser.parseInt(scoreRightTv.getText().toString(), 0);
            TextView tvMatchTeamLeft = findViewById(R.id.hisfrMatchTeamLeftTv);
            TextView tvMatchTeamRight = holder.getView(R.id.hisfrMatchTeamRightTv);
            // At most one side animates per bind, and the host wins if both rose; e.g. shown 88
            // and 85, new 90 and 87 animates only the left side.
            if (hostScore > leftScoreOld) {
                MatchAdapterHelper.startScoreAnimation(tvMatchTeamLeft, bean, 4);
                MatchAdapterHelper.startPulseAnimation(holder.getView(R.id.hisfrMatchSocre1Tv));
            } else if (hGuestScore > rightScoreOld) {
                MatchAdapterHelper.startScoreAnimation(tvMatchTeamRight, bean, 4);
                MatchAdapterHelper.startPulseAnimation(holder.getView(R.id.hisfrMatchSocre2Tv));
            }
        }


        // Written after the comparison, so the next push compares against these values.
        scoreLeftTv.setText(formatScore(hostScore));
        scoreRightTv.setText(formatScore(hGuestScore));

    }


    private void bindScoreDiff(MatchScheduleListItemBean bean, BaseViewHolder holder, int hostScore, int hGuestScore) {
        // e.g. host 88 and guest 92 give "分差-4" and "总分180"; the difference is always host minus
        // guest.
        if (bean.getStatus() == 2 || bean.getStatus() == 3) {//比赛开始或结束
            View llRight = findViewById(R.id.ll_right);
            TextView tvPointsDiff = findViewById(R.id.tv_points_dif);
            TextView tvTotalScore = findViewById(R.id.tv_total_score);
            ViewUtils.INSTANCE.setVisible(llRight, true);
            tvPointsDiff.setText("分差" + (hostScore - hGuestScore));
            tvTotalScore.setText("总分" + (hostScore + hGuestScore));
        } else {
            // Every other status hides the block through the holder, so a recycled row does not
            // keep the last match's numbers visible.
            holder.setVisibleGone(R.id.ll_right, false);
        }
    }

    /**
     * 根据index获取固定赔率项
     */
    private MatchOdsItemBean selectOdsItem(MatchOdsBean ods, int index, int isGoingMatch) {
        // Indexes 1, 2 and 3 map to _121, _128 and _122; at status 2 only that item is returned,
        // for other statuses a null one falls back to _1, _2 or _3. Any other index gives null.
        if (ods == null) {
            return null;
        }
        if (index == 1) {
            if (isGoingMatch == 2) {
                return ods.get_121();
            } else {
                return ods.get_121() != null ? ods.get_121() : ods.get_1();
            }
        } else if (index == 2) {
            if (isGoingMatch == 2) {
                return ods.get_128();
            } else {
                return ods.get_128() != null ? ods.get_128() : ods.get_2();
            }
        } else if (index == 3) {
            if (isGoingMatch == 2) {
                return ods.get_122();
            } else {
                return ods.get_122() != null ? ods.get_122() : ods.get_3();
            }
        }
        return null;
    }
}
