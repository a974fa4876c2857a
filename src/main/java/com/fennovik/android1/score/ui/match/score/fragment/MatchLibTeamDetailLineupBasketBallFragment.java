/*
 * Shows a basketball team's lineup: a coach card and a player list, both taken from the view model
 * the host activity owns. initData asks for the coach by team and match and for the players by
 * team and season. The two LiveData observers set up in bindEvent then draw each result on its
 * own, so either part can appear first or be empty without affecting the other.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.api.data.Coach;
import com.fennovik.android1.baselib.api.data.TeamDataBasketPlayer;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshIntervalFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.fennovik.android1.score.ui.match.score.adapter.MatchLibTeamDetailLineupBasketBallAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

public class MatchLibTeamDetailLineupBasketBallFragment extends BaseRefreshIntervalFragment {


    private MatchLibTeamDetailVM viewModel;
    private int matchId;

    /**
     * Only teamId and matchId go into the bundle. seasonId is read again from the activity in
     * initData.
     */
    public static MatchLibTeamDetailLineupBasketBallFragment newInstance(int teamId, String seasonId, int matchId) {
        MatchLibTeamDetailLineupBasketBallFragment matchLibDataFragmentFooterBall = new MatchLibTeamDetailLineupBasketBallFragment();
        matchLibDataFragmentFooterBall.teamId = teamId;
        matchLibDataFragmentFooterBall.seasonId = seasonId;
        matchLibDataFragmentFooterBall.matchId = matchId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("matchId", matchId);
        matchLibDataFragmentFooterBall.setArguments(args);

        return matchLibDataFragmentFooterBall;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_team_lineup_basketball;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindEvent() {
        // The observers use viewModel, so initVM has to run before this.
        viewModel.coach.observe(this, this::showCoach);

        //球员数据
        viewModel.basketPlayers.observe(this, this::showPlayers);

    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            // As in newInstance, the existing field values are the defaults if a key is missing.
            teamId = args.getInt("teamId", teamId);
            matchId = args.getInt("matchId", matchId);
        }
    }

    @Override
    public void initVM() {
        viewModel = ((MatchLibTeamDetailActivity) getActivity()).getViewModel();
    }

    private int teamId;
    private String seasonId = "";

    @Override
    protected void initView() {

        ((SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout)).R(getRefreshHeader());
        ((SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout)).P(getRefreshFooter());
        recyclerView = (RecyclerView) findView(R.id.rc_player);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);

    }


    RecyclerView recyclerView;

    PlaceholderView placeholderView;

    /**
     * Created with no data at field setup, so initView can attach it before any player list
     * arrives.
     */
    MatchLibTeamDetailLineupBasketBallAdapter adapter = new MatchLibTeamDetailLineupBasketBallAdapter(null);

    @Override
    protected void initData() {
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        viewModel.loadCoach(teamId, matchId);
        viewModel.loadBasketPlayers(teamId, seasonId);

    }

    private void showCoach(LiveDataResult<Coach> x) {
        Coach coach = x.getData();
        // The whole coach block is hidden when there is no coach or no name, and the other coach
        // fields are not touched.
        if (coach == null || TextUtils.isEmpty(coach.getCnName())) {
            findView(R.id.ll_coach).setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(coach.getPicUrl())) {
            ImgLoadUtil.loadImageWithoutFade(mContext, coach.getPicUrl(), (ImageView) findView(R.id.iv_coach_logo));
        }
        ((TextView) findView(R.id.tv_coach_name)).setText(coach.getCnName());

        // Puts age and nationality together with "、". For example, age 45 and nationality X give
        // "45岁、X", and with no nationality just "45岁".
        String des = coach.getAge() == null ? "" : coach.getAge() + "岁";
        des = coach.getNationality() == null ? des : (des + "、" + coach.getNationality());

        ((TextView) findView(R.id.tv_coach_remark)).setText(des);


        // Keeps only the text before the first space of the start value, or "--" when it is empty.
        String start = TextUtils.isEmpty(coach.getStart()) ? "--" : coach.getStart().split(" ")[0];

        ((TextView) findView(R.id.tv_coach_start)).setText(start + "起执教");
        ((TextView) findView(R.id.tv_coach_win)).setText(StringChartEncrypt.sl + (coach.getWRate()) + "%");
    }

    private void showPlayers(LiveDataResult<List<TeamDataBasketPlayer>> x) {
        // A null list hides the list and returns without touching the adapter, so the old rows
        // stay there behind the hidden view.
        if (x.getData() == null) {
            recyclerView.setVisibility(View.GONE);
            placeholderView.showEmpty("暂无数据");
            return;
        }
        // An empty list shows the same placeholder but still goes on, so the adapter is given only
        // the header row.
        if (x.getData().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            placeholderView.showEmpty("暂无数据");
        } else {
            placeholderView.hide();
            recyclerView.setVisibility(View.VISIBLE);
        }
        List<TeamDataBasketPlayer> lstBodyItem = new LinkedList<>();
        // A blank player marked with item type 1 goes first as the header row, so twelve players
        // give thirteen adapter rows.
        TeamDataBasketPlayer titleModel = new TeamDataBasketPlayer();
        titleModel.setItemType(1);
        lstBodyItem.add(titleModel);
        lstBodyItem.addAll(x.getData());
        adapter.setNewData(lstBodyItem);
    }

}
