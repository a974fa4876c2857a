/*
 * Team overview page. It reads team, season and sport from its arguments and shows the season year
 * the host passes in. It loads the team's match plans through the view model shared with the host
 * activity, and its transfer button opens the transfer screen through ARouter. Plans flow from
 * initData through loadMatchPlans into matchPlans, observed in bindEvent, and then through
 * showPlans into the plan adapter.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.baselib.api.data.MatchLibTeamBaseInfo;
import com.fennovik.android1.baselib.api.data.MatchPlanBean;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshIntervalFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.fennovik.android1.score.ui.match.score.adapter.FootballMatchHeadAdapter;
import com.fennovik.android1.score.ui.match.score.help.OnAnchorItemClickListener;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 概况: the season the host picked, the team's matches of that season, and the way to its
 * transfers.
 */
public class MatchLibTeamDetailInfoFragment extends BaseRefreshIntervalFragment {

    private MatchLibTeamDetailVM viewModel;
    private int teamId;
    private String seasonId = "";
    private int sportId;
    private String seasonYear = "";
    private TextView seasonYearText;
    private PlaceholderView placeholderView;
    private FootballMatchHeadAdapter planAdapter;

    public static MatchLibTeamDetailInfoFragment newInstance(int teamId, String seasonId, int sportId) {
        MatchLibTeamDetailInfoFragment fragment = new MatchLibTeamDetailInfoFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putString("seasonId", seasonId);
        args.putInt("sportId", sportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            teamId = args.getInt("teamId");
            seasonId = args.getString("seasonId", "");
            sportId = args.getInt("sportId");
        }
    }

    /** The host hands the picked season's year before or after the page exists. */
    public void setSeasonYear(String year) {
        // The year is stored so initView can apply it when setSeasonYear runs before the view
        // exists. If the view already exists, the text is updated at once.
        seasonYear = year;
        if (seasonYearText != null) {
            seasonYearText.setText(year);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_team_info;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void initVM() {
        viewModel = ((MatchLibTeamDetailActivity) getActivity()).getViewModel();
    }

    @Override
    protected void initView() {
        seasonYearText = (TextView) findView(R.id.tv_season_year);
        // Applies any year the host passed in before the view was created.
        seasonYearText.setText(seasonYear);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        // Anchor taps on a plan row are handled with an empty callback, so they do nothing.
        planAdapter = new FootballMatchHeadAdapter(mContext, new OnAnchorItemClickListener<MatchPlanBean>() {
            @Override
            public void onAnchorClick(MatchPlanBean matchPlanBean, int position) {
            }
        });
        RecyclerView recyclerView = (RecyclerView) findView(R.id.rc_plans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(planAdapter);
        findView(R.id.tv_transfer).setOnClickListener(this::openTransfers);
    }

    private void openTransfers(View view) {
        // The base info may not have arrived yet; the logo is then passed as an empty string,
        // while teamId and sportId come from the fields.
        MatchLibTeamBaseInfo info = viewModel.baseInfo.getData();
        ARouter.getInstance().build("/ACTIVITY/MatchLibTeamDetailTrans")
                .O("teamId", teamId)
                .O("sportId", sportId)
                .U("logo", info == null ? "" : info.getLogoUrl())
                .A();
    }

    @Override
    protected void initData() {
        // The host's current season replaces the argument value on every load, so the plans follow
        // the season picked in the activity.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        viewModel.loadMatchPlans(teamId, seasonId, sportId);
    }

    @Override
    protected void bindEvent() {
        viewModel.matchPlans.observe(this, this::showPlans);
    }

    private void showPlans(LiveDataResult<List<MatchPlanBean>> result) {
        finishRefresh();
        List<MatchPlanBean> plans = result.getData();
        // A null or empty plan list shows the empty placeholder. The list is still handed to the
        // adapter below, so older rows are replaced.
        if (plans == null || plans.isEmpty()) {
            placeholderView.showEmpty("暂无数据");
        } else {
            placeholderView.hide();
        }
        planAdapter.setNewData(plans);
    }
}
