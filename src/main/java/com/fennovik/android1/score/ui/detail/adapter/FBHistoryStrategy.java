/*
 * Binds the head-to-head history section. bindHeader fills both team logos and names from the
 * history's team info and sizes three win/draw/loss bars from the host's counts. It also shows
 * per-match averages of the host's win and lose score values, plus a caption row. bindItem fills
 * one past match with date, league, full-time and half-time scores, a result-tinted team name and
 * a tinted handicap cell. parseInt, getBarLayoutParams, tintResult, tintAsiaRate, formatDate and
 * context are inherited rather than declared here.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 足球历史战绩数据分组数据绑定
 *
 */
public class FBHistoryStrategy extends HistoryStrategy {

    @Override
    public View bindHeader(View headerView, AnalysisHistory history) {
        ImageView hostTeamIconView = headerView.findViewById(R.id.iv_team_name_left);
        ImageView guestTeamIconView = headerView.findViewById(R.id.iv_team_name_right);
        ImgLoadUtil.loadImage(context, history.getTeamInfo().getHostTeamLogo(), hostTeamIconView);
        ImgLoadUtil.loadImage(context, history.getTeamInfo().getGuestTeamLogo(), guestTeamIconView);

        TextView hostTeamNameView = headerView.findViewById(R.id.tv_team_name_left);
        hostTeamNameView.setText(history.getTeamInfo().getHostTeamName());
        TextView guestTeamNameView = headerView.findViewById(R.id.tv_team_name_right);
        guestTeamNameView.setText(history.getTeamInfo().getGuestTeamName());

        // All three counts are read from the host side of the pairing.
        int win = parseInt(history.getHostWinNum());
        int draw = parseInt(history.getHostDrawNum());
        int lose = parseInt(history.getHostLoseNum());
        TextView winNumView = headerView.findViewById(R.id.tv_win);
        winNumView.setText(win + AppUtils.getString(R.string.f_2));
        // The flag is true when there are no wins, or when draws and losses are both zero: 3/0/0
        // gives true, 0/2/1 gives true, and 3/1/0 gives false.
        ViewGroup.LayoutParams params = getBarLayoutParams(win, win <= 0 || (draw <= 0 && lose <= 0));
        winNumView.setLayoutParams(params);
        TextView drawNumView = headerView.findViewById(R.id.tv_draw);
        drawNumView.setText(draw + AppUtils.getString(R.string.f_3));
        // The flag is true when draw or lose is zero: 3/1/0 gives true, and 3/1/2 gives false.
        params = getBarLayoutParams(draw, draw <= 0 || lose <= 0);
        drawNumView.setLayoutParams(params);
        TextView loseNumView = headerView.findViewById(R.id.tv_lose);
        loseNumView.setText(lose + AppUtils.getString(R.string.f_4));
        // The lose bar is always laid out with the flag set to true.
        params = getBarLayoutParams(lose, true);
        loseNumView.setLayoutParams(params);

        String winRateStr = "";
        String loseRateStr = "";
        // The averages divide by the number of listed matches, not by win+draw+lose; with no
        // matches both strings stay empty.
        int matchNum = history.getMatches().size();
        try {
            // A value of 12 over 5 matches gives "2.4"; %.1f follows the default locale's decimal
            // separator. If parsing fails, the strings already set stay as they are.
            winRateStr = matchNum > 0 ? String.format("%.1f", parseInt(history.getHostWinScore()) * 1f / matchNum) : "";
            loseRateStr = matchNum > 0 ? String.format("%.1f", parseInt(history.getHostLoseScore()) * 1f / matchNum) : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (winRateStr == null) {
            winRateStr = "";
        }

        if (loseRateStr == null) {
            loseRateStr = "";
        }

        MultTextView multPt11 = headerView.findViewById(R.id.mult_tv_02);
        // The first caption row shows the win average on the left, the match count in the middle
        // and the lose average on the right, each with string-resource text around it.
        multPt11.setTexts(new StyleString(AppUtils.getString(R.string.f_v) + winRateStr).setAlign(Paint.Align.LEFT),
                new StyleString(AppUtils.getString(R.string.f_w) + matchNum + AppUtils.getString(R.string.f_b)),
                new StyleString(AppUtils.getString(R.string.f_v) + loseRateStr).setAlign(Paint.Align.RIGHT));

        MultTextView multPt12 = headerView.findViewById(R.id.mult_tv_03);
        // The second caption row gives the first and last captions set widths; the last caption
        // comes from StringChartEncrypt.p_kou rather than from a string resource.
        multPt12.setTexts(new StyleString(AppUtils.getString(R.string.g_2)).setAlign(Paint.Align.LEFT).setWidth(DensityUtil.b(65)),
                new StyleString(AppUtils.getString(R.string.g_v)), new StyleString(AppUtils.getString(R.string.g_4)),
                new StyleString(AppUtils.getString(R.string.g_3)),
                new StyleString(StringChartEncrypt.p_kou).setAlign(Paint.Align.RIGHT).setWidth(DensityUtil.b(35)));

        return headerView;
    }

    @Override
    public View bindItem(View itemView, AnalysisHistory history, MatchTeamInfo item) {
        // The match's own host id is compared with the pairing's guest id, which must be non-null
        // for the equals call below.
        String hostTeamId = item.getHostTeamId();
        String guestTeamId = history.getTeamInfo().getGuestTeamId();
        TextView dateView = itemView.findViewById(R.id.tv_date);
        dateView.setText(formatDate(item.getMatchTime()));
        TextView matchNameView = itemView.findViewById(R.id.tv_name);
        matchNameView.setText(item.getLeagueName());
        // When the pairing's guest hosted this match, the left name is tinted by result; otherwise
        // the right name is. For pairing A against B, a match hosted by B tints B on the left, and
        // a match hosted by A tints B on the right.
        if (guestTeamId.equals(hostTeamId)) {
            TextView hostTeamNameView = itemView.findViewById(R.id.tv_team_name_left);
            hostTeamNameView.setText(tintResult(item.getResult(), item.getHostTeamName()));

            TextView guestTeamNameView = itemView.findViewById(R.id.tv_team_name_right);
            guestTeamNameView.setText(item.getGuestTeamName());
        } else {
            TextView hostTeamNameView = itemView.findViewById(R.id.tv_team_name_left);
            hostTeamNameView.setText(item.getHostTeamName());

            TextView guestTeamNameView = itemView.findViewById(R.id.tv_team_name_right);
            guestTeamNameView.setText(tintResult(item.getResult(), item.getGuestTeamName()));
        }

        TextView score01View = itemView.findViewById(R.id.tv_score_01);
        // The full-time score is shown as host-guest, for example "2-1", and the half-time score
        // in parentheses, for example "(1-0)".
        score01View.setText(item.getHostTeamScore() + "-" + item.getGuestTeamScore());

        TextView score02View = itemView.findViewById(R.id.tv_score_02);
        score02View.setText("(" + item.getHostTeamHalfScore() + "-" + item.getGuestTeamHalfScore() + ")");
        TextView pkView = itemView.findViewById(R.id.tv_pk);
        // The handicap cell is tinted relative to the history's current team id, not the pairing's
        // guest id used above.
        pkView.setText(tintAsiaRate(history.getCurrTeamId(), item));

        return itemView;
    }
}
