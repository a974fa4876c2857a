/*
 * Binds each ScheduleMatch row of a fixture list: team names, start date and time, handicap and
 * over/under figures with result colours, and either the score block or the team ranks, depending
 * on match state. setSportType chooses football or other-sport score fields and sets the score
 * container's layout weight, which convert applies on every bind. A stored "riskFlag" preference,
 * read on each bind, decides whether odds values are shown or replaced by "--" with the two
 * trailing columns hidden. Row taps go to an optional OnMatchItemClickListener with the bound
 * position.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.data.ScheduleMatch;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.score.utils.YPanTransformation;

import java.util.List;

public class ScheduleMatchRcvAdapter extends BaseQuickAdapter<ScheduleMatch, BaseViewHolder> {

    /**
     * Read by convert to choose the score fields and whether the corners column shows; football by
     * default.
     */
    private int sportType = Constants.SportType.FOOTBALL;
    /**
     * Layout weight written to the score container on every bind. It starts at 1.4. setSportType
     * sets 1 for football and 1.4 for basketball, and leaves it unchanged for any other sport
     * type.
     */
    private float scoreWeight = 1.4f;
    private OnMatchItemClickListener clickListener;

    /**
     * Chooses a text colour for an odds or result cell. An empty rate, a rate of "-" or an empty
     * result gives grey 0xffcbcbcb in every state. Otherwise only match state 3 looks at the
     * result: the win or over constants give red, the loss or under constants give blue, "走" gives
     * green, and anything else gives grey. Any other state gives dark grey 0xff666666.
     */
    private int getRateColor(String rate, String rateResult, int matchState) {
        if (TextUtils.isEmpty(rate) || TextUtils.equals("-", rate) || TextUtils.isEmpty(rateResult)) {
            return 0xffcbcbcb;
        }
        if (matchState == 3) {
            if (rateResult.equals(StringChartEncrypt.win) || rateResult.equals(StringChartEncrypt.BTTING_ITEM_OVER)) {
                return 0xffff0505;
            } else if (rateResult.equals(StringChartEncrypt.loss) || rateResult.equals(StringChartEncrypt.BTTING_ITEM_UNDER)) {
                return 0xff4185ff;
            } else if (rateResult.equals("走")) {
                return 0xff009900;
            } else {
                return 0xffcbcbcb;
            }
        } else return 0xff666666;
    }

    /**
     * Receives the adapter position captured when the row was bound.
     */
    public interface OnMatchItemClickListener {
        void itemClick(int position);
    }

    /**
     * Colours the score from normal-time goals: a higher host score gives red and a lower one
     * gives blue. A tie, or any exception from the getters, falls through to green; for example,
     * 2-1 gives red and 1-1 gives green. The TextView argument is not read.
     */
    private int getScoreColor(ScheduleMatch scheduleMatch, TextView view) {
        try {
            int homeScore = scheduleMatch.getHostTeamNormalScore();
            int awayScore = scheduleMatch.getGuestTeamNormalScore();
            if (homeScore > awayScore) {
                return 0xffff0505;
            } else if (homeScore < awayScore) {
                return 0xff4185ff;
            }
        } catch (Exception e) {

        }
        return 0xff009900;
    }

    /**
     * Maps null, empty or the literal text "null" to "-", so missing values never show as the word
     * null.
     */
    private String isEmptyText(String string) {
        if (TextUtils.isEmpty(string) || "null".equals(string)) {
            return "-";
        } else {
            return string;
        }
    }

    private void setBasketballScoreColor(ScheduleMatch scheduleMatch, TextView textView) {
        int homeScore = scheduleMatch.getGuestTeamScore();
        int awayScore = scheduleMatch.getHostTeamScore();
        String scoreStr = homeScore + "-" + awayScore;
        String homScoreStr = String.valueOf(homeScore);
        String awayScoreStr = String.valueOf(awayScore);
        int start = 0, end = 0;
        if (homeScore > awayScore) {
            end = homScoreStr.length();
        } else if (homeScore < awayScore) {
            start = scoreStr.indexOf(awayScoreStr);
            end = scoreStr.length();
        }
        SpannableString spannableString = new SpannableString(scoreStr);
        ForegroundColorSpan span = new ForegroundColorSpan(0xffff0505);
        spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Holds one listener at a time; null is allowed, and taps are then ignored.
     */
    public void setOnMatchItemClickListener(OnMatchItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The list may be null; the base adapter receives it as given.
     */
    public ScheduleMatchRcvAdapter(@Nullable List<ScheduleMatch> data) {
        super(R.layout.z_2f, data);
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
        if (sportType == Constants.SportType.FOOTBALL) {
            scoreWeight = 1f;
        } else if (sportType == Constants.SportType.BASKETBALL) scoreWeight = 1.4f;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleMatch item, int position) {
        helper.setText(R.id.tv_item_match_host_name, item.getHostTeamName());
        helper.setText(R.id.tv_item_match_guest_name, item.getGuestTeamName());
        helper.setText(R.id.tv_item_match_date, item.getStartDate());
        helper.setText(R.id.tv_item_match_time, item.getStartTime());

        FrameLayout flRoot = helper.getView(R.id.fl_item_schedule_root);
        TextView tvMatchHostRank = helper.getView(R.id.tv_item_match_host_rank);
        TextView tvMatchGuestRank = helper.getView(R.id.tv_item_match_guest_rank);
        TextView tvMatchVs = helper.getView(R.id.tv_item_match_vs);

        TextView tvMatchWholeScore = helper.getView(R.id.tv_item_match_whole_score);
        TextView tvMatchHalfScore = helper.getView(R.id.tv_item_match_half_score);
        TextView tvMatchHostRedCard = helper.getView(R.id.tv_item_match_host_red_card);
        TextView tvMatchGuestRedCard = helper.getView(R.id.tv_item_match_guest_red_card);

        // scoreWeight is written into the container's existing LayoutParams, so a setSportType
        // change reaches each row as it is rebound.
        LinearLayout llContainer = helper.getView(R.id.ll_item_schedule_score_container);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContainer.getLayoutParams();
        layoutParams.weight = scoreWeight;


        // The handicap cell is coloured from the second Asian rate string and the Asian result.
        // The result cell below passes the result as both arguments, so an empty result alone
        // turns it grey.
        TextView tvMatchRangQ = helper.getView(R.id.tv_item_match_rang_q);
        tvMatchRangQ.setTextColor(
                getRateColor(item.getAsiaRate2ndStr(),
                        item.getAsiaResult(), item.getMatchState()));

        TextView tvMatchRangQResult = helper.getView(R.id.tv_item_match_rang_q_result);
        tvMatchRangQResult.setTextColor(
                getRateColor(item.getAsiaResult(), item.getAsiaResult(), item.getMatchState()));

        // The over/under figure uses its rate string, and its result cell again passes the result
        // as both arguments.
        TextView tvMatchBigSmall = helper.getView(R.id.tv_item_match_big_small);
        tvMatchBigSmall.setTextColor(
                getRateColor(item.getDxRateStr(), item.getDxResult(), item.getMatchState()));

        TextView tv_item_match_big_small_result = helper.getView(R.id.tv_item_match_big_small_result);
        LinearLayout llLastSecondItem = helper.getView(R.id.llLastSecondItem);
        LinearLayout llLastItem = helper.getView(R.id.llLastItem);

        tv_item_match_big_small_result.setText(isEmptyText(item.getDxResult()));
        tv_item_match_big_small_result.setTextColor(getRateColor(item.getDxResult(), item.getDxResult(),
                item.getMatchState()));
        // riskFlag defaults to true, so odds stay as "--" with both trailing columns gone unless
        // the preference was stored as false. When odds are shown, the handicap string first goes
        // through YPanTransformation.transform and then the null-to-dash mapping.
        if (!SpUtil.getBoolean("riskFlag", true)) {
            tvMatchRangQ.setText(isEmptyText(YPanTransformation.transform(item.getAsiaRate2ndStr())));
            tvMatchBigSmall.setText(isEmptyText(item.getDxRateStr()));
            tvMatchRangQResult.setText(isEmptyText(item.getAsiaResult()));
            tv_item_match_big_small_result.setText(isEmptyText(item.getDxResult()));
            llLastItem.setVisibility(View.VISIBLE);
            llLastSecondItem.setVisibility(View.VISIBLE);
        } else {
            tvMatchRangQ.setText("--");
            tvMatchBigSmall.setText("--");
            tvMatchRangQResult.setText("--");
            tv_item_match_big_small_result.setText("--");
            llLastItem.setVisibility(View.GONE);
            llLastSecondItem.setVisibility(View.GONE);
        }

        TextView tvMatchCorners = helper.getView(R.id.tv_item_match_corners);
        TextView tvMatchCornersHg = helper.getView(R.id.tv_item_match_corners_hg);

        // The corners column, the parent of the corners text, shows only for football; the cast
        // needs that parent to be a LinearLayout.
        if (sportType == Constants.SportType.FOOTBALL) {
            ((LinearLayout) tvMatchCorners.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) tvMatchCorners.getParent()).setVisibility(View.GONE);
        }

        // Even positions get one skin colour and odd positions another, giving striped rows; for
        // example, rows 0 and 2 share a colour and row 1 differs.
        if (position % 2 == 0) {
            flRoot.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_ffffff_05ffffff));
        } else {
            flRoot.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_fbfbfb_OAFFFFFF));
        }

        // Match state 2 or above shows scores and red cards and hides ranks and the vs label;
        // lower states do the reverse. Each of these views has its visibility set in both
        // branches, because holders are recycled across matches in different states.
        if (item.getMatchState() >= 2) {
            tvMatchHostRank.setVisibility(View.GONE);
            tvMatchGuestRank.setVisibility(View.GONE);
            tvMatchVs.setVisibility(View.GONE);
            tvMatchWholeScore.setVisibility(View.VISIBLE);
            tvMatchHalfScore.setVisibility(View.VISIBLE);
            String scoreStr, halfScoreStr;
            // Football uses the normal-time score fields and other sports the plain score fields;
            // both use the half-time fields for the second line.
            if (sportType == Constants.SportType.FOOTBALL) {
                scoreStr = item.getHostTeamNormalScore() + "-" + item.getGuestTeamNormalScore();
                halfScoreStr = item.getHostTeamHalfScore() + "-" + item.getGuestTeamHalfScore();
            } else {
                scoreStr = item.getHostTeamScore() + "-" + item.getGuestTeamScore();
                halfScoreStr = item.getHostTeamHalfScore() + "-" + item.getGuestTeamHalfScore();
            }

            tvMatchWholeScore.setText(scoreStr);
            tvMatchHalfScore.setText(halfScoreStr);

            tvMatchWholeScore.setTextColor(getScoreColor(item, tvMatchWholeScore));

            // A red-card badge appears only for a count above zero; for example, 0 hides it and 2
            // shows "2".
            if (item.getHostRedCard() > 0) {
                tvMatchHostRedCard.setVisibility(View.VISIBLE);
                tvMatchHostRedCard.setText(String.valueOf(item.getHostRedCard()));
            } else tvMatchHostRedCard.setVisibility(View.GONE);

            if (item.getGuestRedCard() > 0) {
                tvMatchGuestRedCard.setVisibility(View.VISIBLE);
                tvMatchGuestRedCard.setText(String.valueOf(item.getGuestRedCard()));
            } else tvMatchGuestRedCard.setVisibility(View.GONE);

            // An empty corners string shows dashes in grey. Otherwise the total is shown with a
            // host-guest pair such as "5-3" in dark grey.
            if (TextUtils.isEmpty(item.getCorners())) {
                tvMatchCorners.setText("-");
                tvMatchCornersHg.setText("-");
                tvMatchCorners.setTextColor(0xffcbcbcb);
            } else {
                tvMatchCorners.setText(item.getCorners());
                tvMatchCornersHg.setText(item.getHostCorner()+"-"+item.getGuestCorner());
                tvMatchCorners.setTextColor(0xff666666);
            }

        } else {
            tvMatchVs.setVisibility(View.VISIBLE);
            tvMatchWholeScore.setVisibility(View.GONE);
            tvMatchHalfScore.setVisibility(View.GONE);
            tvMatchHostRedCard.setVisibility(View.GONE);
            tvMatchGuestRedCard.setVisibility(View.GONE);
            int hostRank = item.getHostTeamRank();
            int guestRank = item.getGuestTeamRank();
            // Ranks of zero or below are hidden, and a rank of 4 shows as "[4]".
            if (hostRank > 0) {
                tvMatchHostRank.setText("[" + hostRank + "]");
                tvMatchHostRank.setVisibility(View.VISIBLE);
            } else {
                tvMatchHostRank.setVisibility(View.GONE);
            }
            if (guestRank > 0) {
                tvMatchGuestRank.setText("[" + guestRank + "]");
                tvMatchGuestRank.setVisibility(View.VISIBLE);
            } else {
                tvMatchGuestRank.setVisibility(View.GONE);
            }

            // Corners are reset to grey dashes so a recycled holder doesn't keep a finished
            // match's values.
            tvMatchCorners.setText("-");
            tvMatchCornersHg.setText("-");
            tvMatchCorners.setTextColor(0xffcbcbcb);
        }

        // The lambda reads clickListener at tap time, so a listener set after binding still
        // receives taps. The position passed is the one captured at bind time.
        flRoot.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.itemClick(position);
            }
        });

    }
}
