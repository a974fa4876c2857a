/*
 * HistoryStrategy for the BB layout showing the record between the fixture's two teams. The header
 * places the guest team on the left and the host on the right, sizes three result bars from host
 * counts, shows per-match average scores and labels five columns. Each item row shows one past
 * meeting with a tinted team name, the score with the guest first, and the tinted handicap. Bar
 * sizing comes from getBarLayoutParams in HistoryStrategy.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.graphics.Paint;
import android.view.View;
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

public class BBHistoryStrategy extends HistoryStrategy {

    @Override
    public View bindHeader(View view, AnalysisHistory instance) {
        ImageView ivTeamNameRight = (ImageView) view.findViewById(R.id.iv_team_name_right);
        ImageView ivTeamNameLeft = (ImageView) view.findViewById(R.id.iv_team_name_left);
        ImgLoadUtil.loadMipmapImage(context, instance.getTeamInfo().getHostTeamLogo(), ivTeamNameRight);
        ImgLoadUtil.loadMipmapImage(context, instance.getTeamInfo().getGuestTeamLogo(), ivTeamNameLeft);
        ((TextView) view.findViewById(R.id.tv_team_name_left)).setText(instance.getTeamInfo().getGuestTeamName());
        ((TextView) view.findViewById(R.id.tv_team_name_right)).setText(instance.getTeamInfo().getHostTeamName());
        // The win bar takes the host lose count and the lose bar takes the host win count, the
        // reverse of the host-side names. Unparseable counts become 0.
        int w = parseInt(instance.getHostLoseNum());
        int d = parseInt(instance.getHostDrawNum());
        int l = parseInt(instance.getHostWinNum());
        TextView tvWin = (TextView) view.findViewById(R.id.tv_win);
        tvWin.setText(w + AppUtils.getString(R.string.f_2));
        // Because && binds tighter than ||, the flag is true when this bar is zero or no later bar
        // is positive. So w 3, d 0, l 2 gives false, while w 3, d 0, l 0 gives true. The draw bar
        // applies the same test as d <= 0 || l <= 0, and the lose bar always passes true.
        tvWin.setLayoutParams(getBarLayoutParams(w, w <= 0 || d <= 0 && l <= 0));
        TextView tvDraw = (TextView) view.findViewById(R.id.tv_draw);
        tvDraw.setText(d + AppUtils.getString(R.string.f_3));
        tvDraw.setLayoutParams(getBarLayoutParams(d, d <= 0 || l <= 0));
        TextView tvlose = (TextView) view.findViewById(R.id.tv_lose);
        tvlose.setText(l + AppUtils.getString(R.string.f_4));
        tvlose.setLayoutParams(getBarLayoutParams(l, true));

        // getMatches() must not be null. With zero matches both averages stay empty. For example, a
        // score of 350 over 4 matches gives "87.5".
        int size = instance.getMatches().size();
        String victoryAvg = "";
        String defeatAvg = "";
        try {
            // victoryAvg comes from HostWinScore and defeatAvg from HostLoseScore. The row below
            // puts defeatAvg on the left, following the same reversal as the bars, and puts the
            // match count in the middle.
            victoryAvg = size > 0 ? String.format("%.1f", parseInt(instance.getHostWinScore()) * 1.00f / size) : "";
            defeatAvg = size > 0 ? String.format("%.1f", parseInt(instance.getHostLoseScore()) * 1.00f / size) : "";
        }catch (Exception e) {
            e.printStackTrace();
        }
        if (victoryAvg == null) {
            victoryAvg = "";
        }
        if (defeatAvg == null) {
            defeatAvg = "";
        }
        ((MultTextView) view.findViewById(R.id.mult_tv_02)).setTexts(
            new StyleString(AppUtils.getString(R.string.f_v) + defeatAvg).setAlign(Paint.Align.LEFT),
            new StyleString(AppUtils.getString(R.string.f_w) + size + AppUtils.getString(R.string.f_b)),
            new StyleString(AppUtils.getString(R.string.f_v) + victoryAvg).setAlign(Paint.Align.RIGHT)
        );
        ((MultTextView)view.findViewById(R.id.mult_tv_03))
            .setTexts(
                new StyleString(AppUtils.getString( R.string.g_2)).setAlign(Paint.Align.LEFT).setWidth(DensityUtil.dp2px(65)),
                new StyleString(AppUtils.getString(R.string.g_3)),
                new StyleString(AppUtils.getString(R.string.g_4)),
                new StyleString(AppUtils.getString(R.string.g_v)),
                new StyleString(StringChartEncrypt.p_kou).setAlign(Paint.Align.RIGHT).setWidth(DensityUtil.dp2px(35)));
        return view;
    }

    @Override
    public View bindItem(View view, AnalysisHistory instance, MatchTeamInfo historyMatch) {
        String homeId = historyMatch.getHostTeamId();
        // The reference team is the fixture's guest, taken from getTeamInfo, while the handicap
        // cell below uses getCurrTeamId instead.
        String currTeamId = instance.getTeamInfo().getGuestTeamId();
        ((TextView) view.findViewById(R.id.tv_date)).setText(formatDate(historyMatch.getMatchTime()));
        ((TextView) view.findViewById(R.id.tv_name)).setText(historyMatch.getLeagueName());
        // Only the other team's name is tinted, with the result negated, so a result of 1 becomes
        // -1 and takes color_ffda5f54. The score below is written guest then host to match the
        // left and right team cells, and the second score view is hidden in this layout.
        if (currTeamId.equals(homeId)) {
            ((TextView) view.findViewById(R.id.tv_team_name_right)).setText(historyMatch.getHostTeamName());
            ((TextView) view.findViewById(R.id.tv_team_name_left)).setText(tintResult( -1 * historyMatch.getResult(), historyMatch.getGuestTeamName()));
        }else{
            ((TextView) view.findViewById(R.id.tv_team_name_right)).setText(tintResult(-1 * historyMatch.getResult(), historyMatch.getHostTeamName()));
            ((TextView) view.findViewById(R.id.tv_team_name_left)).setText(historyMatch.getGuestTeamName());
        }
        ((TextView) view.findViewById(R.id.tv_score_01)).setText( historyMatch.getGuestTeamScore() + "-" + historyMatch.getHostTeamScore());
        ((TextView) view.findViewById(R.id.tv_score_02)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_pk)).setText(tintAsiaRate(instance.getCurrTeamId(), historyMatch));

        return view;
    }


}
