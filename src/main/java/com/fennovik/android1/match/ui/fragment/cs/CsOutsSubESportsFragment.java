/*
 * Shows one CS game of a match: the rounds of each half as a horizontal strip, and the players of
 * both teams in two lists. getIntentData picks this page's battle id out of the match's battle ids
 * by page index, and loadData passes that id and the match to CsMatchDetailVM. The view model
 * answers through two LiveData: the match observer ends refresh and loading, shows errors and
 * builds the half strips, while the player observer only fills the two team lists. matchInfo and
 * battleId are set once from the arguments and read again on every load, retry or pull-to-refresh,
 * and matchInfo also supplies the host id to each round strip.
 */
package com.fennovik.android1.match.ui.fragment.cs;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ErrorUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseRefreshESportsFragment;
import com.fennovik.android1.match.model.cs.CsOutsHalf;
import com.fennovik.android1.match.model.cs.CsOutsMatch;
import com.fennovik.android1.match.model.cs.CsOutsPlayer;
import com.fennovik.android1.match.model.cs.CsOutsPlayerRes;
import com.fennovik.android1.match.ui.adapter.cs.CsOutsRoundRcvAdapter;
import com.fennovik.android1.match.ui.adapter.dota.CsMatchResultTeamAdapterLeft;
import com.fennovik.android1.match.ui.adapter.dota.CsMatchResultTeamAdapterRight;
import com.fennovik.android1.match.vm.cs.CsMatchDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * CS 赛况 -- one game: its rounds half by half, then the players of both teams.
 */
public class CsOutsSubESportsFragment extends BaseRefreshESportsFragment {

    /**
     * Never null after getIntentData, because missing arguments fall back to an empty MatchInfo;
     * loadData and showHalves rely on this.
     */
    private MatchInfo matchInfo;
    /**
     * Keeps its initial value when there is no match info, no battle id list, or the page index is
     * past the end of that list; loadData sends whatever value it holds.
     */
    private String battleId = "";
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private LinearLayout halvesLayout;
    private CsMatchResultTeamAdapterLeft leftAdapter;
    private CsMatchResultTeamAdapterRight rightAdapter;
    private CsMatchDetailVM detailVM;

    /**
     * pageIndex picks this page's entry in matchInfo.getBattleIds(); for example index 1 over ids
     * [a, b, c] gives a page for battle b.
     */
    public static CsOutsSubESportsFragment newInstance(MatchInfo matchInfo, int pageIndex) {
        CsOutsSubESportsFragment fragment = new CsOutsSubESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putInt("pageIndex", pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        // Null arguments and a missing parcelable both lead to the fallback below.
        matchInfo = arguments == null ? null : arguments.getParcelable("MATCH_INFO");
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
            // Returning early skips the page index, so battleId keeps its initial value.
            return;
        }
        int pageIndex = arguments.getInt("pageIndex");
        List<String> battleIds = matchInfo.getBattleIds();
        // An index past the end leaves battleId unchanged; for example pageIndex 3 with three ids.
        if (battleIds != null && pageIndex < battleIds.size()) {
            battleId = battleIds.get(pageIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cs_outs_sub;
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(CsMatchDetailVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        halvesLayout = findView(R.id.ll_cs_halves);
        RecyclerView leftList = findView(R.id.rcv_cs_players_left);
        RecyclerView rightList = findView(R.id.rcv_cs_players_right);
        leftAdapter = new CsMatchResultTeamAdapterLeft(getContext());
        rightAdapter = new CsMatchResultTeamAdapterRight(getContext());
        leftList.setLayoutManager(new LinearLayoutManager(getContext()));
        rightList.setLayoutManager(new LinearLayoutManager(getContext()));
        leftList.setAdapter(leftAdapter);
        rightList.setAdapter(rightAdapter);
        // The whole game arrives in one response, so the list has nothing more to load and only
        // pull-to-refresh stays on.
        setLoadMoreEnabled(false);
        initRefreshLayout();
    }

    @Override
    protected void initData() {
        // The match observer later replaces this loading state with the content or with an error
        // page.
        showPageLoading();
        loadData();
    }

    @Override
    protected void loadData() {
        // Both observers in observeViewModel wait on the results of this one call, match and
        // playerResList.
        detailVM.loadBattleDetail(battleId, matchInfo);
    }

    @Override
    protected void observeViewModel() {
        detailVM.match.observe(this, new LiveDataObserver<CsOutsMatch>() {
            @Override
            public void onSuccess(CsOutsMatch match) {
                // Ends pull-to-refresh as well, since a refresh reaches the same observer as the
                // first load.
                finishRefresh();
                hidePageLoading();
                showHalves(match.getHalfList());
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }
        });
        // Only onSuccess is overridden here, so the loading and error states of the page follow
        // the match observer alone.
        detailVM.playerResList.observe(this, new LiveDataObserver<List<CsOutsPlayerRes>>() {
            @Override
            public void onSuccess(List<CsOutsPlayerRes> list) {
                // Flattens every response's total list into one list and skips any with a null
                // total list; two responses of five players each give ten.
                List<CsOutsPlayer> players = new ArrayList<>();
                for (CsOutsPlayerRes res : list) {
                    if (res.getTotalList() != null) {
                        players.addAll(res.getTotalList());
                    }
                }
                // Both adapters receive the same list instance.
                leftAdapter.setNewData(players);
                rightAdapter.setNewData(players);
            }
        });
    }

    private void showHalves(List<CsOutsHalf> halves) {
        // Removes the old strips first, so a refresh does not stack a second set under them; with
        // null halves the area stays empty.
        halvesLayout.removeAllViews();
        if (halves == null) {
            return;
        }
        for (CsOutsHalf half : halves) {
            // A half without rounds gets no strip at all.
            if (half.getRounds() == null) {
                continue;
            }
            RecyclerView rounds = new RecyclerView(requireContext());
            rounds.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Halves 1 and 2 have 15 rounds; the overtime half shows 3 rounds, a break, 3 rounds
            // and the score.
            int count = half.getHalf() == 3 ? 8 : 15;
            // Each strip gets its own adapter with the slot count chosen above, the host id and
            // that half's scores; half 3 gets 8 slots, every other half 15.
            rounds.setAdapter(new CsOutsRoundRcvAdapter(getContext(), half.getRounds(), count,
                    matchInfo.getHostId(), half.getHostScore(), half.getAwayScore()));
            // Strips are stacked in the order of the halves list.
            halvesLayout.addView(rounds);
        }
    }

    @Override
    protected void initListener() {
        // Retry reruns initData, which shows the loading state again before asking for the data.
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
