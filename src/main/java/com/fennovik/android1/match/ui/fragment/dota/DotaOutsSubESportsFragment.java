/*
 * Shows the details of one battle. The page index from the arguments picks a battle id from the
 * match's battle id list. loadData asks DotaDetailVM for ban/picks, team statistics and player
 * rows of that battle, plus economy curves except for KOG matches. Four LiveData observers route
 * the results to the ban/pick layout, the pie-chart layout, the player adapter and the curve
 * layout. matchType sets both the chart titles in initData and the fields that fill each chart in
 * bindStatistic, so those two branches must stay in the same order. Data reloads on resume, on
 * retry, and on the COMMON_TIMER_POST_30 event, the last only for the live current battle.
 */
package com.fennovik.android1.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ArithUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseRefreshESportsFragment;
import com.fennovik.android1.match.model.MatchStatus;
import com.fennovik.android1.match.model.PieInfo;
import com.fennovik.android1.match.model.dota.DotaBanPick;
import com.fennovik.android1.match.model.dota.DotaOutsPlayer;
import com.fennovik.android1.match.model.dota.DotaOutsStatistic;
import com.fennovik.android1.match.model.dota.DotaOutsStatisticRes;
import com.fennovik.android1.match.model.dota.EconomicXp;
import com.fennovik.android1.match.ui.adapter.dota.DotaOutsRcvAdapter;
import com.fennovik.android1.match.vm.dota.DotaDetailVM;
import com.fennovik.android1.match.widget.DotaBanPickLayout;
import com.fennovik.android1.match.widget.DotaCurveLayout;
import com.fennovik.android1.match.widget.DotaRoundPercentLayout;
import org.apache.commons.codec.binary.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Dota外围 -- 子内容
 */
public class DotaOutsSubESportsFragment extends BaseRefreshESportsFragment {

    private MatchInfo matchInfo;
    /**
     * Stays empty when the page index falls outside the battle id list. Every request then uses
     * the empty id.
     */
    private String battleId = "";
    /**
     * Copied from matchInfo in getIntentData. Compared with the MatchEnum codes for DOTA, LOL and
     * KOG to choose titles, charts, curve visibility and requests.
     */
    private int matchType = 0;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private DotaOutsRcvAdapter adapter;

    //禁选界面
    private DotaBanPickLayout banPickLayout;
    //队伍数据
    private DotaRoundPercentLayout roundPercentLayout;
    //折线图
    private DotaCurveLayout curveLayout;

    private DotaDetailVM detailVM;

    private NestedScrollView scrollView;

    public static DotaOutsSubESportsFragment newInstance(MatchInfo matchInfo, int pageIndex) {
        DotaOutsSubESportsFragment fragment = new DotaOutsSubESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putInt("pageIndex", pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Bundle.getInt returns 0 when the key is missing, so the first battle is used by default.
        int pageIndex = arguments.getInt("pageIndex");
        this.matchInfo = arguments.getParcelable("MATCH_INFO");
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
        matchType = matchInfo.getMatchType();

        List<String> battleIds = matchInfo.getBattleIds();
        // The bounds check avoids an exception for a missing or short list. For example, pageIndex
        // 2 with ids [a, b] leaves battleId empty.
        if (battleIds != null && !battleIds.isEmpty() && pageIndex < battleIds.size()) {
            this.battleId = battleIds.get(pageIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_y;
    }

    @Override
    protected void initData() {
        showPageLoading();

        // Requests go out before the layouts are given match data. The results arrive later
        // through the observers.
        loadData();

        banPickLayout.setMatchInfo(matchInfo);

        roundPercentLayout.setTeamNames(matchInfo.getHostName(), matchInfo.getAwayName());

        // The four titles label charts 0 to 3 in the same order bindStatistic fills them. For any
        // other match type the layout keeps its own titles.
        if (matchType == MatchEnum.DOTA.code) {
            roundPercentLayout.setTitle(new String[]{"经济K", "经验K", "推塔", "兵营"});
        } else if(matchType == MatchEnum.LOL.code){
            roundPercentLayout.setTitle(new String[]{"大龙", "小龙", "推塔", "水晶"});
        }else if(matchType == MatchEnum.KOG.code){
            roundPercentLayout.setTitle(new String[]{"经济K", "推塔", "暴君", "主宰"});
        }

        curveLayout.setMatchInfo(matchInfo);
        // The curve starts with no data until the economics observer delivers some. KOG matches
        // never request economics.
        curveLayout.setCurveData(null);
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(DotaDetailVM.class);
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rcv_recycler);
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        banPickLayout = findView(R.id.dotaBanPickLayout);
        roundPercentLayout = findView(R.id.dotaRoundPercentLayout);
        curveLayout = findView(R.id.dotaCurveLayout);
        scrollView = findView(R.id.nsv_match_scroll);

        // This page only refreshes; there is no paging of more rows.
        this.setLoadMoreEnable(false);
        this.initRefreshLayout();
        initAdapter();
        // KOG matches hide the curve, in line with loadData skipping economics for them.
        if(matchType == MatchEnum.KOG.code){
            curveLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void observeEvent() {
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observe(this, this::onTimerPost);
    }

    @Override
    protected void observeViewModel() {
        detailVM.banPicks.observe(this, new LiveDataObserver<List<DotaBanPick>>() {
            @Override
            public void onError(int code, @Nullable String message) {
                finishRefresh();
                hidePageLoading();
            }

            @Override
            public void onSuccess(List<DotaBanPick> object) {
                finishRefresh();
                hidePageLoading();
                // A null or empty ban/pick list keeps whatever picks are already shown instead of
                // clearing them.
                if(object == null || object.isEmpty() || banPickLayout == null){
                    return;
                }
                banPickLayout.setBanPicks(object);
            }
        });

        detailVM.outsPlayers.observe(this, new LiveDataObserver<List<DotaOutsPlayer>>() {
            @Override
            public void onError(int code, @Nullable String message) {
                finishRefresh();
                hidePageLoading();
            }

            @Override
            public void onSuccess(List<DotaOutsPlayer> object) {
                finishRefresh();
                hidePageLoading();
                if(object == null || adapter == null){
                    return;
                }
                // Clear then add, so each timer or resume reload replaces the player rows instead
                // of appending them.
                adapter.getData().clear();
                adapter.addData(object);
            }
        });

        detailVM.outsStatistic.observe(this, new LiveDataObserver<DotaOutsStatisticRes>() {
            @Override
            public void onError(int code, @Nullable String message) {
                finishRefresh();
                hidePageLoading();
            }

            @Override
            public void onSuccess(DotaOutsStatisticRes object) {
                finishRefresh();
                hidePageLoading();
                if(object == null){
                    return;
                }
                bindStatistic(object);
            }
        });

        // Only success is handled here. On error the curve keeps its previous data.
        detailVM.economics.observe(this, new LiveDataObserver<List<EconomicXp>>() {
            @Override
            public void onSuccess(List<EconomicXp> object) {
                if(object == null || curveLayout == null){
                    return;
                }
                curveLayout.setCurveData(object);
            }
        });
    }

    private void bindStatistic(DotaOutsStatisticRes statisticRes) {
        if(roundPercentLayout == null){
            return;
        }
        if(statisticRes == null){
            return;
        }
        // A missing side is replaced by an empty statistic, so its getters can still fill the
        // charts.
        DotaOutsStatistic host = statisticRes.getHost();
        DotaOutsStatistic away = statisticRes.getAway();
        if(host == null){
            host = new DotaOutsStatistic();
        }
        if(away == null){
            away = new DotaOutsStatistic();
        }
        this.roundPercentLayout.setCamp(matchInfo.getMatchType(),host.getCamp(),away.getCamp());
        if(matchType == MatchEnum.DOTA.code){
            // DOTA gold lead and XP are divided by 1000 to one decimal to match the "K" titles.
            // For example, 12500 becomes 12.5. Towers and barracks are shown as raw counts.
            this.roundPercentLayout.setPieChart0(new PieInfo(ArithUtil.divide(host.getGoldLead(),"1000",1),ArithUtil.divide(away.getGoldLead(),"1000",1)));
            this.roundPercentLayout.setPieChart1(new PieInfo(ArithUtil.divide(host.getXpPer(),"1000",1),ArithUtil.divide(away.getXpPer(),"1000",1)));
            this.roundPercentLayout.setPieChart2(new PieInfo(host.getTowers(),away.getTowers()));
            this.roundPercentLayout.setPieChart3(new PieInfo(host.getBarracks(),away.getBarracks()));
        } else if(matchType == MatchEnum.LOL.code){
            // LOL order is nashors, drakes, towers, barracks, matching the titles 大龙, 小龙, 推塔, 水晶.
            this.roundPercentLayout.setPieChart0(new PieInfo(host.getNashors(),away.getNashors()));
            this.roundPercentLayout.setPieChart1(new PieInfo(host.getDrakes(),away.getDrakes()));
            this.roundPercentLayout.setPieChart2(new PieInfo(host.getTowers(),away.getTowers()));
            this.roundPercentLayout.setPieChart3(new PieInfo(host.getBarracks(),away.getBarracks()));
        }else if(matchType == MatchEnum.KOG.code){
            // KOG order is gold lead in thousands, towers, drakes, nashors, matching the titles
            // 经济K, 推塔, 暴君, 主宰.
            this.roundPercentLayout.setPieChart0(new PieInfo(ArithUtil.divide(host.getGoldLead(),"1000",1),ArithUtil.divide(away.getGoldLead(),"1000",1)));
            this.roundPercentLayout.setPieChart1(new PieInfo(host.getTowers(),away.getTowers()));
            this.roundPercentLayout.setPieChart2(new PieInfo(host.getDrakes(),away.getDrakes()));
            this.roundPercentLayout.setPieChart3(new PieInfo(host.getNashors(),away.getNashors()));
        }
    }

    private void initAdapter() {
        adapter = new DotaOutsRcvAdapter(getContext(), matchInfo);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter.setOnItemChildClickListener(this::onPlayerChildClick);
    }

    private void onPlayerChildClick(BaseQuickAdapter adapter, View v, int pos) {
        // The guard drops clicks whose position is no longer in the data, for example after a
        // reload shrinks the list.
        if (pos < 0 || pos >= this.adapter.getData().size()) {
            return;
        }
        DotaOutsPlayer entity = this.adapter.getData().get(pos);
        // Only the expand button acts. It flips the player's sub-row flag, and
        // notifyDataSetChanged redraws every row.
        if (v.getId() == R.id.tv_expand) {
            //玩家展开按钮
            entity.setExpandSub(!entity.isExpandSub());
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void loadData() {
        //禁选数据
        detailVM.loadBanPicks(battleId, matchInfo.getMatchId());
        // Statistics are requested with both team ids; player rows use the host id only.
        detailVM.loadOutsStatistic(battleId,matchInfo.getHostId(),matchInfo.getAwayId());
        detailVM.loadOutsPlayers(battleId,matchInfo.getMatchId(),matchInfo.getHostId());
        // Economics are skipped for KOG, whose curve is hidden.
        if(matchType != MatchEnum.KOG.code){
            detailVM.loadEconomics(battleId);
        }
    }

    private void onTimerPost(Boolean b) {
        // The timer reloads only while the match is MATCHING, only for the page of the current
        // battle, and only while the fragment is resumed. Pages of earlier battles in a live match
        // are not polled.
        if (matchInfo == null || matchInfo.getStatus() != MatchStatus.MATCHING.code) {
            return;
        }
        if (!StringUtils.equals(this.battleId, matchInfo.getCurrBattleId())) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        loadData();
    }

    @Override
    protected void loadOnResume() {
        loadData();
    }

    private void onRetryClick(View v) {
        // Retry runs initData again, which shows loading, resends every request and resets the
        // layouts' match data.
        initData();
    }

    @Override
    protected void initListener() {
        placeholderView.setPageErrorRetryListener(this::onRetryClick);

        // Scroll changes of the outer NestedScrollView are forwarded to the curve layout through
        // onParentScroll.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY != oldScrollY || curveLayout != null) {
                    curveLayout.onParentScroll();
                }
            }
        });
    }
}
