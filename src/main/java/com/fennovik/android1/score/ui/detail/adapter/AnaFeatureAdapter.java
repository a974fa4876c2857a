/*
 * Shows at most the first two matches from an AnalysisHistory as table rows under a header,
 * through AnaCommonAdapter. Each row shows the date, league, an interval value with a unit, and
 * both team names, with teamId's own side in a stronger colour. setHistory stores the history and
 * passes its matches to setData.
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
 * 分析页比赛列表 adapter，最多显示两行
 */

public class AnaFeatureAdapter  extends AnaCommonAdapter<MatchTeamInfo> {

    //自己的id
    private String teamId;

    public AnaFeatureAdapter(String teamId) {
        this.teamId = teamId;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_ana_feature;
    }

    @Override
    protected int getHeadLayoutId() {
        return R.layout.head_ana_feature;
    }

    /**
     * The header layout is shown as inflated, with nothing bound.
     */
    @Override
    protected void bindHeadView(View headView, ViewGroup parent) {

    }

    @Override
    protected void bindItemView(int position, View itemView, ViewGroup parent, MatchTeamInfo item) {
        if (item == null) {
            return;
        }
        TextView tvTime = itemView.findViewById(R.id.tv_01); //时间
        TextView tvGame = itemView.findViewById(R.id.tv_02); // 赛事
        TextView tvOddsToEven = itemView.findViewById(R.id.tv_03); // 相隔

        TextView tvHostName = itemView.findViewById(R.id.tv_05); // 主队
        TextView tvGuestName = itemView.findViewById(R.id.tv_06); // 客队

        View bgView = itemView.findViewById(R.id.rlBgRoot);
        tvTime.setText(formatDate(item.getMatchTime()));
        tvGame.setText(item.getLeagueName());
        // The interval is displayed as given, followed by a unit string resource; nothing is
        // computed here.
        tvOddsToEven.setText(item.getTimeInterval() + AppUtils.getString(R.string.time_interval_unit));
        tvHostName.setText(item.getHostTeamNameLen4());
        tvGuestName.setText(item.getGuestTeamNameLen4());

        // The name whose id equals teamId gets the stronger colour and the other side the muted
        // one. Both ids must be non-null for these equals calls.
        tvHostName.setTextColor(item.getHostTeamId().equals(teamId) ? SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_333333_e6ffffff ): SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_959db0_66ffffff ));
        tvGuestName.setTextColor(item.getGuestTeamId().equals(teamId) ? SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_333333_e6ffffff ): SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_959db0_66ffffff ));

        // Stripes follow list position, with even indices on the first background.
        if (position % 2 == 0) {
            bgView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_ffffff_0affffff));
        } else {
            bgView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_F6F7F9_05ffffff));
        }


    }

    @Override
    public int getCount() {
        // Rows are capped at two however many matches are loaded. For example, 5 matches yield 2
        // rows, while getData() still returns all 5.
        return data == null || data.isEmpty() ? 0 : Math.min(data.size(), 2);
    }

    private AnalysisHistory analysisHistory ;
    public void setHistory(AnalysisHistory analysisHistory){
        if(analysisHistory == null){
            analysisHistory = new AnalysisHistory();
        }
        this.analysisHistory = analysisHistory;
        // setData turns a null match list into an empty one, so getCount then reports zero.
        setData(analysisHistory.getMatches());
    }

}
