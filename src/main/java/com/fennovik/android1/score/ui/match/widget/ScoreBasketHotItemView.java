/*
 * Binds a row in the hot basketball list: the shared header comes from the base class, and
 * bindContent adds the two scores and each team's status nodes. Scores are derived the same way as
 * in the started-match row, as the larger of the current period score and the bean's score.
 * bindScores switches between a VS look for statuses 1 and 4 and a visible score line for other
 * statuses, and animates a pushed score rise on live matches.
 */
package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.fennovik.android1.widget.BasketMatchStatusView;

//篮球热门
public class ScoreBasketHotItemView extends ScoreBasketHostStartView {

    public ScoreBasketHotItemView(Context context) {
        super(context);
    }

    public ScoreBasketHotItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreBasketHotItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        return R.layout.z_2k;
    }

    @Override
    public void bindContent(MatchScheduleListItemBean bean,
                               BaseViewHolder holder,
                               int type,
                               int pos,
                               BasketBallOdsManager mBasketBallOdsManager) {
        // Scores are computed once and passed to bindScores, so the displayed values and the rise
        // checks use the same numbers.
        int hostScore = getTeamScore(true, bean);
        int hGuestScore = getTeamScore(false, bean);
        bindScores(bean, holder,  hostScore, hGuestScore);

        BasketMatchStatusView hostStatusView = findViewById(R.id.vHostMatchStatus);
        BasketMatchStatusView guestStatusView = findViewById(R.id.vGsMatchStatus);

        // Set on every bind, so a recycled row always shows this match's nodes.
        hostStatusView.setNodes(bean.getHostStatus());
        guestStatusView.setNodes(bean.getAwayStatus());
    }


    /**
     * Larger of the period score and the bean's score field; e.g. period 70 and bean 72 give 72. A
     * null bean gives 0.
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
        // -1, possible when both score sources are -1, is shown as "0".
        return i == null || i == -1 ? "0" : String.valueOf(i);
    }

    private void bindScores(MatchScheduleListItemBean bean, BaseViewHolder holder, int hostScore, int hGuestScore) {
        //旧分
        TextView scoreLeftTv = findViewById(R.id.hisfrMatchScoreLeftTv);
        TextView scoreRightTv = findViewById(R.id.hisfrMatchScoreRightTv);

        TextView txVs = findViewById(R.id.tx_vs);
        // Statuses 1 and 4 show "VS" unselected with both scores INVISIBLE, keeping their space;
        // every other status shows "-" selected with both scores visible.
        boolean isGoingMatch = bean.status == 1 || bean.status == 4;
        if (isGoingMatch) {
            txVs.setText("VS");
            txVs.setSelected(false);
            scoreLeftTv.setVisibility(View.INVISIBLE);
            scoreRightTv.setVisibility(View.INVISIBLE);
        } else {
            txVs.setText("-");
            txVs.setSelected(true);
            scoreLeftTv.setVisibility(View.VISIBLE);
            scoreRightTv.setVisibility(View.VISIBLE);
        }
        int isGoingMatch1 = bean.getStatus();
        // Only pushed updates at status 2 animate, comparing against the text still shown before
        // the setText calls below; e.g. shown 60 and 58, new 62 and 60 animates only the host
        // side.
        if (bean.isScorePush && 2 == isGoingMatch1) {
            int leftScoreOld = StringParser.parseInt(scoreLeftTv.getText().toString(), 0);
            int rightScoreOld = StringParser.parseInt(scoreRightTv.getText().toString(), 0);
            TextView tvMatchTeamLeft = findViewById(R.id.hisfrMatchTeamLeftTv);
            TextView tvMatchTeamRight = holder.getView(R.id.hisfrMatchTeamRightTv);
            if (hostScore > leftScoreOld) {
                MatchAdapterHelper.startScoreAnimation(tvMatchTeamLeft, bean, 4);
                MatchAdapterHelper.startPulseAnimation(holder.getView(R.id.hisfrMatchScoreLeftTv));
            } else if (hGuestScore > rightScoreOld) {
                MatchAdapterHelper.startScoreAnimation(tvMatchTeamRight, bean, 4);
                MatchAdapterHelper.startPulseAnimation(holder.getView(R.id.hisfrMatchScoreRightTv));
            }

        }

        // Written after the comparison so the next push sees these as its old values; the text is
        // set even while the views are hidden.
        scoreLeftTv.setText(formatScore(hostScore));
        scoreRightTv.setText(formatScore(hGuestScore));
    }
}
