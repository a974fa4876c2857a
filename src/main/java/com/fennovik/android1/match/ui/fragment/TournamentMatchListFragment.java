/*
 * Shows the matches of one tournament as a pull-to-refresh list and lets a logged-in user follow
 * or unfollow each match. The base class runs the hooks: initVM gets the two view models, initView
 * binds the views and builds the adapter, and observeEvent routes LiveData results back into the
 * list. loadData asks MatchDataVM for matches by the type and id read from the arguments. A tap on
 * the collect icon calls CommonMatchVM, and its statusOne and statusTwo results flip the row's
 * hasFollow flag through updateFollowState.
 */
package com.fennovik.android1.match.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.vm.CommonMatchVM;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseRefreshESportsFragment;
import com.fennovik.android1.match.model.TournamentMatchListBean;
import com.fennovik.android1.match.ui.adapter.TournamentMatchListAdapter;
import com.pelrorex.android1.match.vm.MatchDataVM;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TournamentMatchListFragment extends BaseRefreshESportsFragment {

    private TournamentMatchListAdapter adapter;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private MatchDataVM matchVM;

    /**
     * Kept only when the fragment has no arguments; otherwise getIntentData overwrites it, and
     * Bundle.getInt yields 0 if the "matchType" key is missing.
     */
    private int matchType = MatchEnum.DOTA.code;
    private String matchId;
    private CommonMatchVM commonVM;

    /**
     * Runs after CommonMatchVM confirms a change. It scans the rows for the first bean whose id
     * equals matchId, sets hasFollow to 1 or 0, redraws that row and posts on the event bus; with
     * the match at position 7, the loop stops after eight checks.
     */
    private void updateFollowState(String matchId, boolean follow) {
        if (adapter == null) {
            return;
        }
        int index = -1;
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            TournamentMatchListBean bean = adapter.getData().get(i);
            // A null or empty matchId never matches, so no bean is changed.
            if (!TextUtils.isEmpty(matchId) && matchId.equals(bean.id)) {
                bean.hasFollow = follow ? 1 : 0;
                index = i;
                break;
            }
        }
        adapter.notifyItemChanged(index);
        // Posted on every call, whether or not a row matched, so any listener on this key learns
        // the followed set may have changed.
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
    }

    private void initRecycler() {
        adapter = new TournamentMatchListAdapter(getAttachedContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, v, position) -> onItemClick(adapter, v, position));
        adapter.setOnItemChildClickListener((adapter, v, position) -> onItemChildClick(adapter, v, position));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Pause image loading while the list is scrolling
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only SCROLL_STATE_IDLE resumes image requests; dragging and settling both pause
                // them.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getAttachedContext()).resumeRequests();
                } else {
                    Glide.with(getAttachedContext()).pauseRequests();

                }
            }
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows without a bean or with an empty id are ignored, since the detail screen is opened
        // by match id.
        TournamentMatchListBean bean = (TournamentMatchListBean) adapter.getItem(position);
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.id)) {
            return;
        }
        // The third argument is an empty string, and the live flag is true only when hasLive is
        // exactly 1.
        RouterIntent.openMatchDetail(getAttachedContext(), bean.sportId, bean.id, "", bean.hasLive == 1);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        // Only the collect icon is handled; taps on other child views do nothing.
        if (viewId == R.id.iv_collect) {
            TournamentMatchListBean bean = this.adapter.getData().get(position);
            if (bean == null) {
                return;
            }
            // A logged-out user is sent to login, and the follow state is left unchanged.
            if (!LoginManager.isLoggedIn()) {
                RouterIntent.openLoginRegister(getAttachedContext());
            } else {
                // hasFollow 0 requests statusOne and any other value requests statusTwo; the row
                // itself changes later, when the matching observer receives the id.
                if (bean.hasFollow == 0) {
                    commonVM.loadStatusOne(bean.sportId, bean.id);
                } else {
                    commonVM.loadStatusTwo(bean.sportId, bean.id);
                }
            }
        }
    }

    public static TournamentMatchListFragment newInstance(int type, String id) {
        Bundle args = new Bundle();
        args.putInt("matchType", type);
        args.putString("id", id);
        TournamentMatchListFragment fragment = new TournamentMatchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        matchVM.loadTournamentMatches(matchType, matchId, LoginManager.getUid2() + "");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchType = bundle.getInt("matchType");
            matchId = bundle.getString("id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tournament_match_list;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initVM() {
        matchVM = getViewModel(MatchDataVM.class);
        commonVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        // The views must be found before initRefreshLayout and initRecycler run, because both use
        // these fields; load more is then turned off, as loadData takes no page parameter.
        refreshLayout = findView(R.id.srl_refresh);
        recyclerView = findView(R.id.rcv_recycler);
        placeholderView = findView(R.id.pv_placeholder);
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        initRefreshLayout();
        initRecycler();
        setLoadMoreEnabled(false);
    }

    @Override
    protected void observeEvent() {
        matchVM.tournamentMatches.observe(this, new LiveDataObserver<List<TournamentMatchListBean>>() {
            @Override
            public void onSuccess(List<TournamentMatchListBean> list) {
                finishRefresh();
                hidePageLoading();
                // A null list shows the empty page; a non-null list, even an empty one, replaces
                // the current rows.
                if (list == null) {
                    showPageEmpty();
                    return;
                }
                // Clearing the backing list before addData swaps the content instead of appending
                // to the previous load.
                adapter.getData().clear();
                adapter.addData(list);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                finishRefresh();
                hidePageLoading();
                // Any load failure shows the empty page with a fixed "no data" text rather than an
                // error page.
                showPageEmpty("暂无数据");
            }
        });
        commonVM.statusOne.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String id) {
                ToastUtils.show("收藏成功");
                // The id returned by the view model, not the tapped position, picks the row that
                // changes.
                updateFollowState(id, true);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                ToastUtils.show(msg);
            }
        });
        commonVM.statusTwo.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String id) {
                ToastUtils.show("取消成功");
                updateFollowState(id, false);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                ToastUtils.show(msg);
            }
        });
    }

}
