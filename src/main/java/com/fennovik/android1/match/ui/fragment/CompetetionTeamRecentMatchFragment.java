/*
 * Shows a paged list of a league's recent matches, passing the isRecentMatch flag to both the view
 * model request and the adapter. Arguments from newInstance are read in getIntentData. The first
 * page is requested in initData, the next page on load-more and the current page on retry, all
 * through competitionTeamVM.loadRecentMatches, and every result comes back through the
 * recentMatches observer. Each group from the server is flattened into a header entry followed by
 * its match entries in one adapter list. When isRecentMatch is false, a second view model follows
 * or unfollows the tapped match, which is kept in matchMainInfo so the success callbacks can flip
 * its hasFollow flag.
 */
package com.fennovik.android1.match.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.PageResponse;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.vm.CommonMatchVM;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseRecyclerViewFragment;
import com.fennovik.android1.match.model.CompetetionRecentMatchBean;
import com.fennovik.android1.match.ui.adapter.CompetetionRecentMatchAdapter;
import com.pelrorex.android1.match.vm.CompetitionTeamVM;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 近期赛程.赛果
 */
public class CompetetionTeamRecentMatchFragment extends BaseRecyclerViewFragment {

    /**
     * Both are read from the arguments in getIntentData and sent with every page request.
     */
    private int sportId;
    private int leagueId;

    private CompetitionTeamVM competitionTeamVM;
    /**
     * Stays null when isRecentMatch is true, because initVM only creates it in the other mode.
     */
    private CommonMatchVM commonMatchVM;

    /**
     * Created in createAdapter; the page observer skips its work while this is null.
     */
    public CompetetionRecentMatchAdapter adapter3 = null;
    /**
     * Set by handleItemChildClick before followMatch runs, and changed in place by the follow and
     * unfollow success callbacks.
     */
    private CompetetionRecentMatchBean.MatchMainInfo matchMainInfo;//用户点击的那条记录

    private boolean isRecentMatch = true;


    /**
     * The bundle keys must match the ones getIntentData reads, or the fragment falls back to zero
     * and false.
     */
    public static CompetetionTeamRecentMatchFragment newInstance( int leagueId, int sportId,boolean isRecentMatch) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId", sportId);
        args.putBoolean("isRecentMatch",isRecentMatch);
        CompetetionTeamRecentMatchFragment fragment = new CompetetionTeamRecentMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // If the fragment was not built by newInstance, getArguments() is null and these reads
        // throw.
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
        isRecentMatch = getArguments().getBoolean("isRecentMatch");
    }

    @Override
    protected void onPageRetry() {
        // Asks again for the page reported by getCurrentPage, so a failed page is reloaded rather
        // than skipped.
        competitionTeamVM.loadRecentMatches(sportId, leagueId, getCurrentPage(),isRecentMatch);
    }

    @Override
    protected void loadMoreData() {
        competitionTeamVM.loadRecentMatches(sportId, leagueId, getNextPage(),isRecentMatch);
    }

    @Override
    protected void initView() {
        super.initView();
        // Load-more starts on and is later switched by the page count in the observer;
        // pull-to-refresh stays off.
        setLoadMoreEnabled(true);
        setRefreshEnabled(false);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Uses the argument values, so it only builds the right adapter once getIntentData has
        // run.
        adapter3 = new CompetetionRecentMatchAdapter(isRecentMatch,sportId);
        return adapter3;
    }

    @Override
    protected void initData() {
        competitionTeamVM.loadRecentMatches(sportId, leagueId, getFirstPage(),isRecentMatch);
    }

    @Override
    protected void observeEvent() {

    }

    /**
     * Guests are sent to login. Otherwise hasFollow 0 sends a statusOne request, whose success
     * sets it to 1, and any other value sends statusTwo, whose success sets it to 0. It needs
     * commonMatchVM, which only exists when isRecentMatch is false.
     */
    private void followMatch() {
        if (!LoginManager.isLoggedIn()) {
            RouterIntent.openLoginRegister(getParentActivity());
        } else {
            if (matchMainInfo.hasFollow == 0) {
                commonMatchVM.loadStatusOne(sportId, matchMainInfo.matchId);
            } else {
                commonMatchVM.loadStatusTwo(sportId, matchMainInfo.matchId);
            }
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        int id = view.getId();
        // Only the iv_expand child view acts; other child taps do nothing.
        if (id == R.id.iv_expand) {
            Object item = adapter.getItem(position);
            // The cast expects the tapped row to be a match entry, not one of the group header
            // objects that share the list.
            matchMainInfo = (CompetetionRecentMatchBean.MatchMainInfo) item;
            followMatch();
        }
    }

    @Override
    protected void initVM() {
        competitionTeamVM = getViewModel(CompetitionTeamVM.class);
        // The follow view model is only needed in the mode where bindViewEvents wires follow taps.
        if (!isRecentMatch){
            commonMatchVM = getViewModel(CommonMatchVM.class);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void bindViewEvents() {
        competitionTeamVM.recentMatches.observe(this, new LiveDataObserver<PageResponse<CompetetionRecentMatchBean>>() {
            @Override
            public void onSuccess(PageResponse<CompetetionRecentMatchBean> data) {
                // Every loading indicator is stopped first, whichever request brought this page.
                finishRefresh();
                finishLoadMore();
                hidePageLoading();
                hideDialogLoading();
                if (data != null && adapter3 != null){
                    // Page 1 replaces the list. Any later page is appended and advances currentPage.
                    if (data.getPageNum() == 1){
                        adapter3.getData().clear();
                    }else {
                        currentPage ++;
                    }
                    if (data.getList() != null) {
                        // A raw list that mixes header objects and match entries: groups of 3 and
                        // 2 matches give 7 entries, H M M M H M M.
                        List entityList = new ArrayList<>();
                        for (int i = 0; i < data.getList().size(); i++) {
                            CompetetionRecentMatchBean bean  = data.getList().get(i);
                            entityList.add(bean.getHeadTitle());
                            for (int j = 0; j < bean.getMatchMainInfoList().size() ; j++) {
                                entityList.add(bean.getMatchMainInfoList().get(j));
                            }
                        }
                        adapter3.addData(entityList);
                    }
                    // Checked after merging, so an empty later page does not hide rows already
                    // shown.
                    if (adapter3.getData().isEmpty()){
                        showPageEmpty();
                    }

                    // For example pageNum 2 of totalPage 3 keeps load-more on, while 3 of 3 turns
                    // it off.
                    setLoadMoreEnabled(data.getPageNum() < data.getTotalPage() ? true : false);
                }else {
                    // A null page or a missing adapter is shown as an empty page.
                    showPageEmpty();
                }
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                // The fresh adapter passed here comes from createAdapter, which also replaces
                // adapter3.
                showLoadError(msg, createAdapter());
            }
        });

        // Runs under the same condition as the commonMatchVM creation in initVM; in recent mode
        // these observers and the child-click listener are never attached.
        if (!isRecentMatch){
            //收藏赛程
            commonMatchVM.statusOne.observe(this, new LiveDataObserver<String>() {
                @Override
                public void onSuccess(String s) {
                    ToastUtils.show("收藏成功");
                    // Updates the stored item in place and then redraws the whole list; the same
                    // collection event, carrying true, is posted for both follow and unfollow.
                    matchMainInfo.hasFollow = 1;
                    LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
                    adapter3.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, @Nullable String msg) {
                    ToastUtils.show(msg);
                }
            });

            //移除收藏赛程
            commonMatchVM.statusTwo.observe(this, new LiveDataObserver<String>() {
                @Override
                public void onSuccess(String s) {
                    ToastUtils.show("取消成功");
                    // Mirrors the follow callback, setting the stored item back to not followed.
                    matchMainInfo.hasFollow = 0;
                    LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
                    adapter3.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, @Nullable String msg) {
                    ToastUtils.show(msg);
                }
            });

            // Child clicks are routed here instead of through the onItemChildClick override, which
            // does nothing.
            adapter3.setOnItemChildClickListener((adapter, view, position) -> handleItemChildClick(adapter, view, position));
        }
    }
}
