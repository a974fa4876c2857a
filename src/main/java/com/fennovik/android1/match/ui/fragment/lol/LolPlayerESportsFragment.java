/*
 * Compares LoL players of the host and the away team, one tab per entry of the loaded result.
 * loadData sends the match, host and away ids to LolDetailVM. On success the entries are copied
 * into positions and one tab title is built per entry in the same order, so tab index and list
 * index match. showPosition then refills the shared rows list with three comparison rows for each
 * player pair of the selected entry. The adapter was given rows itself, so every change is made in
 * place and followed by notifyDataSetChanged.
 */
package com.fennovik.android1.match.ui.fragment.lol;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ErrorUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseRefreshESportsFragment;
import com.fennovik.android1.match.model.OptionPercent;
import com.fennovik.android1.match.model.lol.LolPlayer;
import com.fennovik.android1.match.model.lol.LolPlayerRes;
import com.fennovik.android1.match.ui.adapter.OutsPercentListRcvAdapter;
import com.fennovik.android1.match.vm.lol.LolDetailVM;
import com.fennovik.android1.utils.NumUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * LoL 选手: one tab per position (1 to 5); each compares the host's and the away team's players of
 * that position (name, KDA, war rate).
 */
public class LolPlayerESportsFragment extends BaseRefreshESportsFragment {

    /**
     * Never null after getIntentData, because missing arguments fall back to an empty MatchInfo.
     */
    private MatchInfo matchInfo;
    private LolDetailVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private SlidingTabLayout tabLayout;
    /**
     * This same instance is handed to the adapter in initView, so it is cleared and refilled but
     * never reassigned.
     */
    private final List<OptionPercent> rows = new ArrayList<>();
    /**
     * Indexed in the same order as the tab titles, so a tab position is also an index into this
     * list.
     */
    private final List<LolPlayerRes> positions = new ArrayList<>();
    private OutsPercentListRcvAdapter adapter;

    public static LolPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        LolPlayerESportsFragment fragment = new LolPlayerESportsFragment();
        Bundle args = new Bundle();
        args.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        matchInfo = args == null ? null : args.getParcelable("MATCH_INFO");
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lol_player;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(LolDetailVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        tabLayout = findView(R.id.stl_tabLayout);
        RecyclerView recyclerView = findView(R.id.rcv_recycler);
        adapter = new OutsPercentListRcvAdapter(rows);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        setLoadMoreEnabled(false);
        initRefreshLayout();
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    @Override
    protected void loadData() {
        // With the empty fallback MatchInfo, the request carries whatever its getters return.
        viewModel.loadPlayers(matchInfo.getMatchId(), matchInfo.getHostId(), matchInfo.getAwayId());
    }

    @Override
    protected void observeViewModel() {
        viewModel.playerLive.observe(this, new LiveDataObserver<List<LolPlayerRes>>() {
            @Override
            public void onSuccess(List<LolPlayerRes> data) {
                finishRefresh();
                hidePageLoading();
                // Returns before positions and the tabs are touched, so an earlier result stays
                // behind the empty view.
                if (data.isEmpty()) {
                    showPageEmpty();
                    return;
                }
                positions.clear();
                positions.addAll(data);
                List<String> titles = new ArrayList<>();
                for (LolPlayerRes res : data) {
                    // The title is the position number converted by NumUtil.numToChinese, followed
                    // by 号位.
                    titles.add(NumUtil.numToChinese(res.getPosition()) + "号位");
                }
                tabLayout.setTitles(titles);
                // Redraws the tab that is currently selected; if the new result is shorter than
                // that index, the range check in showPosition leaves the list empty.
                showPosition(tabLayout.getCurrentTab());
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }
        });
    }

    private void showPosition(int index) {
        rows.clear();
        // An index outside positions leaves rows cleared, so the list shows nothing.
        if (index >= 0 && index < positions.size()) {
            LolPlayerRes res = positions.get(index);
            // Runs up to the larger team and fills the missing side with a blank LolPlayer; 2 home
            // and 1 away player give 2 pairs and 6 rows.
            for (int i = 0; i < Math.max(res.getHome().size(), res.getAway().size()); i++) {
                LolPlayer home = i < res.getHome().size() ? res.getHome().get(i) : new LolPlayer();
                LolPlayer away = i < res.getAway().size() ? res.getAway().get(i) : new LolPlayer();
                // Each pair adds three rows in a fixed order: name, KDA, then war rate.
                rows.add(new OptionPercent("选手", home.getPlayerName(), away.getPlayerName()));
                rows.add(new OptionPercent("KDA", home.getKda(), away.getKda()));
                rows.add(new OptionPercent("参战率", home.getWarRate(), away.getWarRate()));
            }
        }
        // A full refresh is needed because rows was changed in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        placeholderView.setPageErrorRetryListener(v -> initData());
        // Only b reacts to a tab selection, redrawing rows for that position; a is left empty.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void b(int position) {
                showPosition(position);
            }

            @Override
            public void a(int position) {
            }
        });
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
