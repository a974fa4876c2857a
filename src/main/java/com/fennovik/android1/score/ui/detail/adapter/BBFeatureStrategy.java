/*
 * FeatureStrategy for the BB layout. The header shows the current team's name and logo plus five
 * column labels. Each item row shows the date, league, both team names and the interval for one
 * past match. Team name cells are filled guest first, matching the header order of 客队 before 主队.
 * The current team's name is tinted color_ffda5f54, while the other stays color_FF1E1E1E.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class BBFeatureStrategy extends FeatureStrategy {

    @Override
    public View bindHeader(View view, AnalysisHistory instance) {
        ((TextView) view.findViewById(R.id.tv_team_name)).setText(instance.getCurrTeamName());
        ImgLoadUtil.loadMipmapImage(context, instance.getCurrTeamLogo(), ((ImageView) view.findViewById(R.id.iv_team_name)));
        ((MultTextView)view.findViewById(R.id.mult_tv_01))
                .setTexts(
                        new StyleString(AppUtils.getString( R.string.f_z)).setWidth(DensityUtil.dp2px(60)).setAlign(Paint.Align.LEFT).setPaddingLeft(DensityUtil.dp2px(14)),
                        new StyleString("赛事"),
                        new StyleString("客队"),
                        new StyleString("主队"),
                        new StyleString("间隔").setAlign(Paint.Align.RIGHT).setWidth(DensityUtil.dp2px(35))
                );
        return null;
    }

    @Override
    public View bindItem(View view, AnalysisHistory instance, MatchTeamInfo historyMatch) {

        int defaultColor = ContextCompat.getColor(context, R.color.color_FF999999);

        String currentTeamId = instance.getCurrTeamId();
        int hostColor = ContextCompat.getColor(context, R.color.color_FF1E1E1E);
        int guestColor = ContextCompat.getColor(context, R.color.color_FF1E1E1E);
        // currentTeamId must be non-null. If it matches both ids, only the host side is
        // highlighted, because the host check runs first. Below, the view named for the host
        // receives the guest name and vice versa, in keeping with the header's guest-first order.
        if (currentTeamId.equals(historyMatch.getHostTeamId())) {
            hostColor = ContextCompat.getColor(context, R.color.color_ffda5f54);
        } else if (currentTeamId.equals(historyMatch.getGuestTeamId())) {
            guestColor = ContextCompat.getColor(context, R.color.color_ffda5f54);
        }
        ((TextView) view.findViewById(R.id.tv_time)).setText(formatDate(historyMatch.getMatchTime()));
        ((TextView) view.findViewById(R.id.tv_match_name)).setText(historyMatch.getLeagueName());
        ((TextView) view.findViewById(R.id.tv_host_team_name)).setText(TextTinter.tintColor(historyMatch.getGuestTeamName(), guestColor));
        ((TextView) view.findViewById(R.id.tv_guest_team_name)).setText(TextTinter.tintColor(historyMatch.getHostTeamName(), hostColor));
        ((TextView) view.findViewById(R.id.tv_gap)).setText(historyMatch.getTimeInterval() + AppUtils.getString( R.string.g_m));


        return view;
    }
}
