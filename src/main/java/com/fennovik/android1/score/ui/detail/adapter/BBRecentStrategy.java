/*
 * Fills the header and per-match rows of a recent-matches list for one team, reading the summary
 * from AnalysisHistory and each match from MatchTeamInfo. bindHeader shows the team's logo and
 * name, a tinted wins-and-losses line, two percentages worked out from the counts, and a
 * five-column title row. bindItem writes one match: the date and league, the two team names with
 * the current team's name passed through tintResult, the score as guest-host, and the PK column
 * from tintAsiaRate. Both methods rely on context and helpers inherited from RecentStrategy.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class BBRecentStrategy extends RecentStrategy {

    @Override
    public View bindHeader(View view, AnalysisHistory analysisHistory) {
        ImgLoadUtil.loadMipmapImage(context, analysisHistory.getCurrTeamLogo(), (ImageView) view.findViewById(R.id.iv_team_name));
        ((TextView) view.findViewById(R.id.tv_team_name)).setText(analysisHistory.getCurrTeamName());
        // Both percentages start as the string "0", so the header shows "0%" whenever the counts
        // are all zero or formatting throws. Despite its name, guestPer ends up holding the rate
        // worked out from the PK counts.
        String homePer = "0";//主队获胜率
        String guestPer = "0";
        // The plain win, draw and loss counts come in through the inherited parseInt, while the
        // three PK counts below are read as ints directly.
        int homeWinNum = parseInt(analysisHistory.getHostWinNum());
        int drawNum = parseInt(analysisHistory.getHostDrawNum());
        int loseNum = parseInt(analysisHistory.getHostLoseNum());
        int hostPkWin = analysisHistory.getHostPKWinNum();
        int hostPkDraw = analysisHistory.getHostPKDrawNum();
        int hostPkLose = analysisHistory.getHostPKLoseNum();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Only wins and losses appear in this line, each tinted its own colour and joined by a
        // bullet. Draws are left out here but still count in the percentage below. With 6 wins and
        // 4 losses the line reads 6 with the R.string.f_2 text, the bullet, then 4 with the
        // R.string.f_4 text.
        spannableStringBuilder.append(TextTinter.tint(context, homeWinNum + AppUtils.getString(R.string.f_2), R.color.color_ffda5f54))
                .append("  •  ")
                .append(TextTinter.tint(context, loseNum + AppUtils.getString(R.string.f_4), R.color.color_3cb8ff));
        ((TextView) view.findViewById(R.id.tv_score)).setText(spannableStringBuilder);
        try {
            // Multiplying by the float 100f keeps the division in floating point. For example, 6
            // wins, 0 draws and 4 losses give 6 * 100 / 10, which formats as "60.0". If there are no
            // matches or formatting throws, homePer keeps its "0".
            if (homeWinNum + drawNum + loseNum > 0) {
                homePer = String.format("%.1f", homeWinNum * 100f / (homeWinNum + drawNum + loseNum)) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Same formula applied to the PK counts. For example, 3 wins, 1 draw and 1 loss give
            // 300 / 5, shown as "60.0". guestPer keeps "0" if there are no PK counts or this throws.
            if (hostPkWin + hostPkDraw + hostPkLose > 0) {
                guestPer = String.format("%.1f", hostPkWin * 100f / (hostPkWin + hostPkDraw + hostPkLose)) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // append returns the same builder, so stateNum and winning are one object. It holds the
        // StringChartEncrypt.sl label, the tinted homePer, a literal label, then the tinted
        // guestPer.
        SpannableStringBuilder stateNum = new SpannableStringBuilder();
        SpannableStringBuilder winning = stateNum
                .append(StringChartEncrypt.sl + " ")
                .append(TextTinter.tint(context, homePer + "%", R.color.color_ffda5f54))
                .append("  赢盘率 ").append(TextTinter.tint(context, guestPer + "%", R.color.color_ffda5f54));
        ((TextView) view.findViewById(R.id.tv_score_win_possible)).setText(winning);
        ((MultTextView) view.findViewById(R.id.mult_tv_01)).setTexts(new StyleString("日期赛事").setAlign(Paint.Align.LEFT).setWidth(DensityUtil.dp2px(65)),
                new StyleString("客队"),
                new StyleString("比分"),
                new StyleString("主队"),
                new StyleString(StringChartEncrypt.p_kou).setAlign(Paint.Align.RIGHT).setWidth(DensityUtil.dp2px(35)));
        // Hands back the same view it was given, now filled in.
        return view;
    }

    @Override
    public View bindItem(View view, AnalysisHistory analysisHistory, MatchTeamInfo matchTeamInfo) {
        // Set in both branches below before tintAsiaRate reads it.
        String awayId;
        ((TextView) view.findViewById(R.id.tv_date)).setText(formatDate(matchTeamInfo.getMatchTime()));
        ((TextView) view.findViewById(R.id.tv_name)).setText(matchTeamInfo.getLeagueName());
        // awayId is always the other side from the current team and is passed to tintAsiaRate. When
        // the current team is not the host, it is treated as the guest. In both branches the
        // formatted result is attached to the current team's name.
        if (analysisHistory.getCurrTeamId().equals(matchTeamInfo.getHostTeamId())) {
            awayId = matchTeamInfo.getGuestTeamId();
            // The match result is negated before tintResult in this branch, and the same way in
            // the else branch, so the side the current team played does not change the sign that
            // is used.
            int result = matchTeamInfo.getResult() * -1;
            ((TextView) view.findViewById(R.id.tv_team_name_right)).setText(tintResult(result, matchTeamInfo.getHostTeamName()));
            ((TextView) view.findViewById(R.id.tv_team_name_left)).setText(matchTeamInfo.getGuestTeamName());
        } else {
            // Here the current team is the guest, so its name goes on the left and the host's id
            // becomes awayId.
            awayId = matchTeamInfo.getHostTeamId();
            ((TextView) view.findViewById(R.id.tv_team_name_right)).setText(matchTeamInfo.getHostTeamName());
            int result = matchTeamInfo.getResult() * -1;
            ((TextView) view.findViewById(R.id.tv_team_name_left)).setText(tintResult(result, matchTeamInfo.getGuestTeamName()));
        }
        ((TextView) view.findViewById(R.id.tv_score_01)).setText(matchTeamInfo.getGuestTeamScore() + "-" + matchTeamInfo.getHostTeamScore());
        ((TextView) view.findViewById(R.id.tv_score_02)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_pk)).setText(tintAsiaRate(awayId, matchTeamInfo));
        return null;
    }
}
