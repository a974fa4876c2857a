/*
 * Shows a match's odds grouped by battle: MatchDetailVM returns a list of odds groups, each usable
 * group becomes a tab, and the selected tab's group fills the main list. Every odds response,
 * success or error, schedules another request 15 seconds later, so the page keeps polling until
 * onDestroy removes the callback. odsData, tabTitles and tabOdsIndices are shared state:
 * updateTabs rebuilds the last two from the first, and showRoundData reads all three through
 * selectedTabIndex. Tapping an odds row hides the list, opens the index panel and requests that
 * company's change log for logAdapter, while closing the panel or switching tabs restores the
 * list.
 */
package com.fennovik.android1.match.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ErrorUtil;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.common.utils.StrUtil;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseRefreshESportsFragment;
import com.fennovik.android1.match.model.MatchOdsItem;
import com.fennovik.android1.match.model.MatchOdsLogData;
import com.fennovik.android1.match.ui.adapter.MatchOdsLogAdapter;
import com.fennovik.android1.match.ui.adapter.MatchOdsRcvAdapter;
import com.pelrorex.android1.match.vm.MatchDetailVM;
import com.fennovik.android1.utils.NumUtil;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 赔率详情页面
 * 此处赔率分为综合赔率，传进来的数据是LIST<LIST>  其中一个LIST即为对应项的赔率数据
 */
@Route(path = "/MATCH/MatchOdsESportsFragment")
public class MatchOdsESportsFragment extends BaseRefreshESportsFragment {

    private FrameLayout contentLayout;
    private RecyclerView recyclerView;
    private RecyclerView odsRecyclerView;

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private PlaceholderView subPlaceholderView;

    private SlidingTabLayout tabLayout;
    private LinearLayout indexLayout;
    private ConstraintLayout indexContainer;
    private TextView homeTeamText, awayTeamText, indexTitleText, homeText, awayText;
    private ImageView indexCloseImage;

    /**
     * One title per tab, in the same order and of the same length as tabOdsIndices.
     */
    private final List<String> tabTitles = new ArrayList<>();
    /**
     * Maps each tab position to its group's index in odsData. The map is needed because groups
     * that are null, empty or start with a null item get no tab.
     */
    private final List<Integer> tabOdsIndices = new ArrayList<>();
    /**
     * Last odds groups taken from the view model. It is replaced only when a response serializes
     * to different JSON, and it is passed back with each request.
     */
    private final List<List<MatchOdsItem>> odsData = new ArrayList<>();
    /**
     * A tab position, not an odsData index. It survives polling updates.
     */
    private int selectedTabIndex = 0;

    private MatchOdsRcvAdapter rcvAdapter;
    private MatchOdsLogAdapter logAdapter;

    /**
     * Read from the arguments and null only when no arguments were set. updateTeamNames and every
     * request dereference it.
     */
    private MatchInfo matchInfo;
    private MatchDetailVM matchDetailVM;

    @Override
    protected void initView() {
        contentLayout = findView(R.id.fl_content);
        recyclerView = findView(R.id.rcv_recycler);
        odsRecyclerView = findView(R.id.recycle_ods);
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        tabLayout = findView(R.id.stl_tabLayout);
        subPlaceholderView = findView(R.id.pv_placeholder_sub);
        indexLayout = findView(R.id.ll_index);
        indexContainer = findView(R.id.cos_index);
        homeTeamText = findView(R.id.tv_home_team);
        awayTeamText = findView(R.id.tv_away_team);
        indexTitleText = findView(R.id.tv_index_title);
        homeText = findView(R.id.tv_home);
        awayText = findView(R.id.tv_away);
        indexCloseImage = findView(R.id.iv_index_close);

        // The text comes from a StringChartEncrypt constant rather than from the layout.
        TextView fhlText = findView(R.id.tv_fhl);
        fhlText.setText(StringChartEncrypt.fhl);

        // The index panel starts hidden, and onOdsItemClick opens it.
        indexLayout.setVisibility(View.GONE);
        initAdapters();
        // Reads matchInfo, so getIntentData must already have filled it.
        updateTeamNames();
        // Pull-to-refresh and load-more are turned off, so new odds arrive only from the first
        // request and the 15-second poll.
        setRefreshEnable(false);
        setLoadMoreEnable(false);

        refreshLayout.setBackgroundColor(SkinCompatResources.c(refreshLayout.getContext(), R.color.skin_white_transparent));
    }

    @Override
    protected void initData() {
        // The loading view stays up until the first odds response hides it or replaces it with an
        // error page. The retry button also leads back here.
        showPageLoading();
        requestData();
    }

    private void initAdapters() {
        rcvAdapter = new MatchOdsRcvAdapter();
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        logAdapter = new MatchOdsLogAdapter();
        odsRecyclerView.setAdapter(logAdapter);
        odsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        matchInfo = bundle.getParcelable("MATCH_INFO");
        if (null == matchInfo) {
            matchInfo = new MatchInfo();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_ods;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void initVM() {
        matchDetailVM = getViewModel(MatchDetailVM.class);
    }

    @Override
    protected void observeLiveData() {
        matchDetailVM.odsListLiveData.observe(this, new LiveDataObserver<List<List<MatchOdsItem>>>() {

            @Override
            public void onError(int code, @Nullable String msg) {
                // Rescheduling even on error keeps polling alive, and removing first ensures at
                // most one poll is pending.
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 15 * 1000);
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }

            @Override
            public void onSuccess(List<List<MatchOdsItem>> data) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 15 * 1000);
                finishRefresh();
                hidePageLoading();
                if (data == null || data.isEmpty()) {
                    tabLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    showEmptyState();
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    // Old and new lists are compared by their JSON, so a poll that returns
                    // identical odds leaves the tabs and list untouched. On first load odsData is
                    // empty, so any non-empty response counts as a change.
                    boolean isEqual = TextUtils.equals(JsonUtil.toJson(odsData), JsonUtil.toJson(data));
                    if (!isEqual) {
                        odsData.clear();
                        odsData.addAll(data);
                    }
                    if (!isEqual) {
                        updateTabs(odsData);
                        // selectedTabIndex is kept across updates unless the new data has fewer
                        // tabs, in which case the first tab is selected.
                        if (selectedTabIndex >= tabTitles.size()) {
                            selectedTabIndex = 0;
                            tabLayout.setCurrentTab(0);
                        }
                        showRoundData(selectedTabIndex);
                    }
                }
            }
        });

        matchDetailVM.odsLogLiveData.observe(this, new LiveDataObserver<List<MatchOdsLogData>>() {

            @Override
            public void onError(int code, String msg) {
                // A log error only shows a toast, and the panel's list is left as it was.
                ToastUtils.showToast(msg);
                // Balances the showPageLoading call made in onOdsItemClick.
                hidePageLoading();
            }

            @Override
            public void onSuccess(List<MatchOdsLogData> data) {
                setLogData(data);
                hidePageLoading();
            }
        });
    }

    @Override
    protected void observeEvent() {

    }


    private final Handler handler = new LifecycleHandler(this);
    /**
     * Posted by the odds observer after each response. It issues the same request as requestData,
     * sending the current odsData along.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            matchDetailVM.requestOdsList(matchInfo.getMatchId(), odsData);
        }
    };

    @Override
    protected void requestData() {
        matchDetailVM.requestOdsList(matchInfo.getMatchId(), odsData);
    }


    private void setLogData(List<MatchOdsLogData> logData) {
        // A null or empty log response clears the previous entries in the adapter.
        logAdapter.getData().clear();
        if (logData != null && !logData.isEmpty()) {
            // addData notifies the adapter itself. The else branch is needed because clearing
            // getData() directly sends no notification.
            logAdapter.addData(logData);
        } else {
            logAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListeners() {
        placeholderView.setPageErrorRetryListener(v -> onRetryClick(v));

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // Closes the index panel if it is open and shows the tapped tab's group. position is a
            // tab position, and showRoundData maps it to odsData.
            @Override
            public void b(int position) {
                // 震动
                VibratorManager.INSTANCE.vibrate();
                indexLayout.setVisibility(View.GONE);
                indexContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                selectedTabIndex = position;
                showRoundData(selectedTabIndex);
            }

            @Override
            public void a(int position) {
            }
        });

        rcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            onOdsItemClick(adapter, view, position);

        });

        // Restores the same three visibilities as the tab listener, undoing what onOdsItemClick
        // changed.
        indexCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indexLayout.setVisibility(View.GONE);
                indexContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Rebuilds the tab titles and the tab-to-group map from odsData, titling each tab from the
     * battleId of its group's first item. For example, groups [null, [battle 0], [], [battle 2]]
     * give tabOdsIndices [1, 3], and the titles are 全局 and 第 + NumUtil.numToChinese(2) + 局.
     */
    private void updateTabs(List<List<MatchOdsItem>> ods) {
        tabTitles.clear();
        tabOdsIndices.clear();
        // Starts at -1 and is incremented before any skip, so it always equals the loop position
        // in ods.
        int odsIndex = -1;
        for (List<MatchOdsItem> items : ods) {
            odsIndex++;
            if (null == items) {
                continue;
            }

            if (items.isEmpty()) {
                continue;
            }

            MatchOdsItem item = items.get(0);

            if (null == item) {
                continue;
            }
            int battleId = item.getBattleId();
            tabOdsIndices.add(odsIndex);

            if (battleId == 0) {
                tabTitles.add("全局");
            } else {
                tabTitles.add("第" + NumUtil.numToChinese(battleId) + "局");
            }
        }
        // Four or fewer tabs share the width equally, and more tabs are not spaced equally.
        if (tabTitles.size()<=4) {
            tabLayout.setTabSpaceEqual(true);
        }else {
            tabLayout.setTabSpaceEqual(false);
        }
        tabLayout.setTitles(tabTitles);
    }

    private void showRoundData(int position) {
        // Maps the tab index to its odsData index. Returns without touching the list when the index
        // is outside the tabs or odsData or points at a null entry.
        if (position < 0 || position >= tabOdsIndices.size()) {
            return;
        }
        position = tabOdsIndices.get(position);
        if (rcvAdapter == null || odsData.isEmpty() || position < 0 || position >= odsData.size() || odsData.get(position) == null) {
            return;
        }
        // Replaces the whole list. With the tab example above, tab 1 loads odsData[3].
        rcvAdapter.getData().clear();
        rcvAdapter.addData(odsData.get(position));

        if (subPlaceholderView == null) {
            return;
        }
        if (rcvAdapter.getData().isEmpty()) {
            subPlaceholderView.showEmpty("暂无数据");
        } else {
            subPlaceholderView.hide();
        }
    }

    /**
     * Opens the index panel for the tapped odds row. It hides the tab container and the list, and
     * titles the panel with the company name coloured color_67B6FF over its first
     * companyName.length() characters. It then requests that company's log, and odsLogLiveData
     * hides the loading view when the answer arrives.
     */
    private void onOdsItemClick(BaseQuickAdapter adapter, View view, int position) {
        MatchOdsItem item = (MatchOdsItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        indexLayout.setVisibility(View.VISIBLE);
        indexContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        String titleStr = item.getCompanyName() + StringChartEncrypt.zh_sh + "变化-获胜者";
        indexTitleText.setText(StrUtil.getColoredText(getParentActivity(), titleStr, R.color.color_67B6FF, 0, item.getCompanyName().length()));

        showPageLoading();
        matchDetailVM.requestOdsLog(matchInfo.getMatchId(), item.getCompanyId());
    }

    /**
     * Retry from the error page reruns initData, which shows the loading view and sends a fresh
     * odds request.
     */
    private void onRetryClick(View view) {
        initData();
    }

    /**
     * Each team name is written into two views.
     */
    private void updateTeamNames() {
        homeTeamText.setText("" + matchInfo.getHostName());
        awayTeamText.setText("" + matchInfo.getAwayName());
        homeText.setText("" + matchInfo.getHostName());
        awayText.setText("" + matchInfo.getAwayName());
    }




    /**
     * Wraps matchInfo under MATCH_INFO, the key that getIntentData reads back.
     */
    public static MatchOdsESportsFragment newInstance(MatchInfo matchInfo) {
        MatchOdsESportsFragment detailsFragment = new MatchOdsESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        detailsFragment.setArguments(bundle);
        return detailsFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending poll so refreshRunnable does not call the view model after the
        // fragment is destroyed.
        handler.removeCallbacks(refreshRunnable);
    }
}
