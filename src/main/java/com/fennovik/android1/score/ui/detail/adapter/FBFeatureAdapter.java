/*
 * Shows at most the first two matches of an AnalysisHistory under a static header, each as a row
 * with date, league, day interval and both team names. setHistory has to run before rows bind. It
 * stores the history, fills teamId when the no-argument constructor was used, and hands the
 * matches to the base adapter via setData. The team-name colors come from comparing teamId with
 * each match's host and guest ids, and rows alternate background colors by position.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.score.R;

/**
 * 足球分析-球队特色
 *
 */
public class FBFeatureAdapter extends AnaCommonAdapter<MatchTeamInfo> {

    private AnalysisHistory analysisHistory;

    /**
     * This is the team the rows are seen from, set by the one-argument constructor or else by
     * setHistory. bindItemView calls equals on it, so it must be non-null before rows bind.
     */
    private String teamId;

    public FBFeatureAdapter(String teamId) {
        this.teamId = teamId;
    }

    public FBFeatureAdapter() {
        super();
    }

    @Override
    public int getCount() {
        // Caps the count at two: five matches show two, one match shows one, and null or empty
        // data shows none.
        return data == null || data.isEmpty() ? 0 : Math.min(data.size(), 2);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.z_mf;
    }

    @Override
    protected int getHeadLayoutId() {
        return R.layout.z_mn;
    }

    /**
     * The header layout carries no per-history data, so nothing is bound.
     */
    @Override
    protected void bindHeadView(View headView, ViewGroup parent) {

    }

    @Override
    protected void bindItemView(int position, View itemView, ViewGroup parent, MatchTeamInfo item) {
        // A null entry is skipped and the row's views are left as they are.
        if (item == null) {
            return;
        }
        TextView tv01 = (TextView) itemView.findViewById(R.id.tv_01);
        TextView tv02 = (TextView) itemView.findViewById(R.id.tv_02);
        TextView tv03 = (TextView) itemView.findViewById(R.id.tv_03);
        TextView tv05 = (TextView) itemView.findViewById(R.id.tv_05);
        TextView tv06 = (TextView) itemView.findViewById(R.id.tv_06);
        View rlBgRoot = itemView.findViewById(R.id.rlBgRoot);
        tv01.setText(formatDate(item.getMatchTime()));
        tv02.setText(item.getLeagueName());
        // The interval gets a day suffix, so 3 becomes "3天".
        tv03.setText(item.getTimeInterval() + "天");
        tv05.setText(item.getHostTeamName());
        tv06.setText(item.getGuestTeamName());

        // Only the opponent's name takes skin_505B71_CCFFFFFF: the host column when teamId is the
        // guest, and the guest column when teamId is the host; a match without teamId leaves both
        // names in the other color.
        if (teamId.equals(item.getGuestTeamId())) {
            tv05.setTextColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_505B71_CCFFFFFF));
        } else {
            tv05.setTextColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_74829B_99ffffff));
        }

        if (teamId.equals(item.getHostTeamId())) {
            tv06.setTextColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_505B71_CCFFFFFF));
        } else {
            tv06.setTextColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_74829B_99ffffff));
        }
        // Position 0 and every even position get the first background color.
        if (position % 2 == 0) {
            rlBgRoot.setBackgroundColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_ffffff_0affffff));
        } else {
            rlBgRoot.setBackgroundColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_F6F7F9_05ffffff));
        }
    }

    public void setHistory(AnalysisHistory analysisHistory) {
        // A null history is replaced by an empty AnalysisHistory, so the reads below have an
        // object to work on.
        if (analysisHistory == null) {
            analysisHistory = new AnalysisHistory();
        }
        this.analysisHistory = analysisHistory;
        // Built without a team, the rows are seen from the history's own team.
        if (teamId == null) {
            teamId = analysisHistory.getCurrTeamId();
        }
        // The base adapter receives all the matches, and getCount then limits display to the first
        // two.
        setData(analysisHistory.getMatches());
    }
}
