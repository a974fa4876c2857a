/*
 * Binds a football team's recent-record card for the analysis list. bindHeader fills the team logo
 * and name, a tinted wins/draws/losses line, goals scored and conceded with a computed win
 * percentage, and the column titles of the match table. bindItem fills one past-match row from a
 * MatchTeamInfo and compares the card's current team id with the match's host id to decide which
 * side gets the result tint. tintAsiaRate colors the handicap figure by whether the current team
 * covered it. Helpers such as context, parseInt, formatDate and tintResult are inherited from
 * RecentStrategy.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class FBRecentStrategy extends RecentStrategy {

    @Override
    public View bindHeader(View convertView, AnalysisHistory itemData) {
        // 上面的left
        ImgLoadUtil.loadMipmapImage(context, itemData.getCurrTeamLogo(), ((ImageView) convertView.findViewById(R.id.iv_team_name)));
        ((TextView) convertView.findViewById(R.id.tv_team_name)).setText(itemData.getCurrTeamName()); // 球队名称
        // 上面的center
        int hostWinNum = parseInt(itemData.getHostWinNum());
        // A count that is not a number is read as 0.
        int hostDrawNum = parseInt(itemData.getHostDrawNum());
        int hostLoseNum = parseInt(itemData.getHostLoseNum());

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Wins and losses get separate colors while the draw count sits untinted between bullet
        // separators, e.g. counts 5, 3 and 2 give "5胜  •  3平  •  2负".
        builder.append(TextTinter.tint(context, hostWinNum + "胜", R.color.color_ffda5f54)).append("  •  " + hostDrawNum + "平  •  ").append(TextTinter.tint(context, hostLoseNum + "负", R.color.color_3cb8ff));
        ((TextView) convertView.findViewById(R.id.tv_score)).setText(builder);     // 胜平负

        // Stays "0" when all three counts are zero, so no division by zero is attempted.
        String winRates = "0";
        try {//避免除零操作等异常，默认返回0
            int total = hostWinNum + hostDrawNum + hostLoseNum;
            if (total > 0) {
                // Win share of all games to one decimal: 5 wins out of 10 games gives 100 * 5 / 10
                // = "50.0", and the 100f makes the division floating point, so 1 of 3 yields
                // "33.3" rather than 0.
                winRates = String.format("%.1f", 100f * hostWinNum / total);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SpannableStringBuilder score = new SpannableStringBuilder();
        // Goals scored and conceded are shown as given, followed by a StringChartEncrypt constant
        // and the tinted win percentage.
        score.append("进" + itemData.getHostWinScore() + "球 失" + itemData.getHostLoseScore() + "球 " + StringChartEncrypt.sl).append(TextTinter.tint(context, winRates + "%", R.color.color_ffda5f54));

        ((TextView) convertView.findViewById(R.id.tv_score_win_possible)).setText(score);      // 进球  失球  胜率
        // 下面的first
        ((MultTextView) convertView.findViewById(R.id.mult_tv_01))
                .setTexts(new StyleString("日期赛事").setAlign(Paint.Align.LEFT).setWidth(DensityUtil.dp2px(65)),
                        new StyleString("主队"),
                        new StyleString("比分"),
                        new StyleString("客队"),
                        new StyleString(StringChartEncrypt.p_kou).setAlign(Paint.Align.RIGHT).setWidth(DensityUtil.dp2px(35)));
        return convertView;
    }

    /**
     * Fills one past-match row: league and formatted time on top, team names in the middle with
     * the current team's name tinted by the negated match result, then full-time and half-time
     * scores and the tinted handicap. The current team id is compared only with the host id, and
     * any other id is treated as the guest side.
     */
    @Override
    public View bindItem(View convertView, AnalysisHistory itemData, MatchTeamInfo info) {
        // 上面的title 联赛、日期
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(formatDate(info.getMatchTime()));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.getLeagueName());

        // 中间的team
        if (itemData.getCurrTeamId().equals(info.getHostTeamId())) {
            ((TextView) convertView.findViewById(R.id.tv_team_name_left)).setText(tintResult(info.getResult() * -1, info.getHostTeamName()));
            ((TextView) convertView.findViewById(R.id.tv_team_name_right)).setText(info.getGuestTeamName());
        } else {
            ((TextView) convertView.findViewById(R.id.tv_team_name_left)).setText(info.getHostTeamName());
            ((TextView) convertView.findViewById(R.id.tv_team_name_right)).setText(tintResult(info.getResult() * -1, info.getGuestTeamName()));
        }

        // 下面的pk
        ((TextView) convertView.findViewById(R.id.tv_score_01)).setText(info.getHostTeamScore() + "-" + info.getGuestTeamScore());
        ((TextView) convertView.findViewById(R.id.tv_score_02)).setText("(" + info.getHostTeamHalfScore() + "-" + info.getGuestTeamHalfScore() + ")");
        ((TextView) convertView.findViewById(R.id.tv_pk)).setText(tintAsiaRate(itemData.getCurrTeamId(), info));
        return null;
    }

    @Override
    protected SpannableString tintAsiaRate(String currTeamId, MatchTeamInfo info) {
        String asiaRate = info.getAsiaRate();
        // An empty or "-" line has nothing to compare, so it is returned untinted before any
        // parsing.
        if (TextUtils.isEmpty(asiaRate) || "-".equals(asiaRate))
            return new SpannableString(asiaRate);

        float hostTeamScore = parseFloat(info.getHostTeamScore());
        float guestTeamScore = parseFloat(info.getGuestTeamScore());
        float aisaRateScore = parseFloat(asiaRate);

        if (currTeamId.equals(info.getHostTeamId()))
            // 主队
            return TextTinter.tint(context, asiaRate, (hostTeamScore - aisaRateScore > guestTeamScore) ? R.color.color_ffda6055 : R.color.color_fff16a854);
        else if (currTeamId.equals(info.getGuestTeamId()))
            // 客队
            return TextTinter.tint(context, asiaRate, (guestTeamScore + aisaRateScore > hostTeamScore) ? R.color.color_ffda6055 : R.color.color_fff16a854);
        // A current team that is neither host nor guest gets the plain text.
        return new SpannableString(asiaRate);
    }
}
