/*
 * Binds a team-feature section from an AnalysisHistory. The header shows the current team's name
 * and logo and a five-column caption row: date, competition, host, guest and interval. Each item
 * shows one match with its date, league, tinted team names and day gap. Both methods take the team
 * from the history passed in. context and formatDate are inherited rather than declared here.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 足球分析-球队特色数据绑定
 *
 */
public class FBFeatureStrategy extends FeatureStrategy {

    @Override
    public View bindHeader(View headView, AnalysisHistory history) {
        TextView tv01 = headView.findViewById(R.id.tv_team_name);
        tv01.setText(history.getCurrTeamName());

        ImageView teamNameIv = headView.findViewById(R.id.iv_team_name);
        ImgLoadUtil.loadImage(context, history.getCurrTeamLogo(), teamNameIv);

        MultTextView multTv01 = headView.findViewById(R.id.mult_tv_01);
        // The date caption gets a set width, left alignment and left padding, and the interval
        // caption a set width and right alignment; the middle three set none.
        multTv01.setTexts(new StyleString("日期").setWidth(DensityUtil.b(60)).setAlign(Paint.Align.LEFT).setPaddingLeft(DensityUtil.b(14)),
                new StyleString("赛事"), new StyleString("主队"), new StyleString("客队"),
                new StyleString("间隔").setAlign(Paint.Align.RIGHT).setWidth(DensityUtil.b(35)));

        // Returns null; the header view is changed in place.
        return null;
    }

    @Override
    public View bindItem(View itemView, AnalysisHistory history, MatchTeamInfo item) {
        // Both names start in the default color, and only the name matching the current team id is
        // recolored. The host is checked first, so a match without that team keeps both names in
        // the default color.
        String teamId = history.getCurrTeamId();
        int hostTeamNameColor = context.getResources().getColor(R.color.color_FF1E1E1E);
        int guestTeamNameColor = context.getResources().getColor(R.color.color_FF1E1E1E);
        if (teamId.equals(item.getHostTeamId())) {
            hostTeamNameColor = context.getResources().getColor(R.color.color_ffda5f54);
        } else if (teamId.equals(item.getGuestTeamId())) {
            guestTeamNameColor = context.getResources().getColor(R.color.color_ffda5f54);
        }

        TextView tvTime = itemView.findViewById(R.id.tv_time);
        tvTime.setText(formatDate(item.getMatchTime()));
        TextView matchNameView = itemView.findViewById(R.id.tv_match_name);
        matchNameView.setText(item.getLeagueName());

        TextView guestTeamView = itemView.findViewById(R.id.tv_guest_team_name);
        // Each name is passed with its chosen color to TextTinter.tint before being set on its
        // view.
        guestTeamView.setText(TextTinter.tint(item.getGuestTeamName(), guestTeamNameColor));
        TextView hostNameView = itemView.findViewById(R.id.tv_host_team_name);
        hostNameView.setText(TextTinter.tint(item.getHostTeamName(), hostTeamNameColor));
        TextView tvGap = itemView.findViewById(R.id.tv_gap);
        // The gap gets a day suffix, so 4 becomes "4天".
        tvGap.setText(item.getTimeInterval() + "天");
        return itemView;
    }
}
