/*
 * Shows one tab's leagues as titled groups in a RecyclerView with a side index bar, and tracks
 * which leagues are selected. initView copies the arguments into MatchFilterSubVM and may swap the
 * filter id for a level code; initData then starts either the level load or the normal load. The
 * observers in observeEvent parse the response and pass the groups to showFilterList, which fills
 * the adapter and the index bar. Every selection change, whether from select-all, clear, the
 * host's reset or a single toggle event, updates the view model and the adapter's list, redraws,
 * and ends in postCountEvent. That call sends selected and unselected match totals to the host,
 * and confirmFilter publishes the view model's final config.
 */
package com.fennovik.android1.score.ui.match.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.match.MatchFilterConfig;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.MatchFilterConstants;
import com.fennovik.android1.score.common.event.MatchFilterEvent;
import com.fennovik.android1.score.common.event.MatchFilterSingleEvent;
import com.fennovik.android1.score.component.widget.sideBar.SideIndexBar;
import com.fennovik.android1.score.data.MatchEventFilterLeagueConfig;
import com.fennovik.android1.score.data.MatchEventFilterResponse;
import com.fennovik.android1.score.data.MatchFilterDataLeagueBean;
import com.fennovik.android1.score.data.MatchFilterDataTitleListBean;
import com.fennovik.android1.score.ui.match.filter.adapter.MatchFilterSubAdapter;
import com.fennovik.android1.score.ui.match.filter.vm.MatchFilterSubVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class MatchFilterSubFragment extends BaseMatchFilterFragment {

    /**
     * Public because the host fragment reads this page's filter id from it on every page change.
     */
    public MatchFilterSubVM viewModel;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private TextView overlayText;

    private SideIndexBar sideIndexBar;

    private PlaceholderView placeholderView;

    private MatchFilterSubAdapter adapter;

    /**
     * One side-bar label per group title, in list order; showFilterList rebuilds it on every load.
     */
    private ArrayList<String> indexTitles = new ArrayList<>();

    /**
     * fitlerName is the label chosen by the host, and wordType is true for the host's id-0 page;
     * initView reads both back from the arguments.
     */
    public static MatchFilterSubFragment newInstance(int filterType, int filterId, int status, String date, String name, boolean wordType) {
        MatchFilterSubFragment fragment = new MatchFilterSubFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putInt("filterId", filterId);
        args.putInt("filterType", filterType);
        args.putInt("status", status);
        args.putBoolean("wordType", wordType);
        args.putString("fitlerName", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_filter_sub;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchFilterSubVM.class);
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys fall back to today's date, type 1, status 0, filter id 0 and the name
            // 完整.
            viewModel.setDate(arguments.getString("date", TimeUtils.getCurrentDate()));
            viewModel.setFilterType(arguments.getInt("filterType", 1));
            viewModel.setStatus(arguments.getInt("status", 0));
            viewModel.setFilterId(arguments.getInt("filterId", 0));
            viewModel.setFilterName(arguments.getString("fitlerName", "完整"));
        }
        // When the passed id is a valid level according to MatchFilterConstants, it is replaced by
        // the level code of the filter type, and the adapter below and every later load use that
        // code.
        if (isSideBarEnabled()) {
            viewModel.setFilterId(MatchFilterConstants.getLevelCode(viewModel.getFilterType()));
        }

        refreshLayout = findView(R.id.smartRefreshLayout);

        placeholderView = findView(R.id.placeholder);

        recyclerView = findView(R.id.recyclerView);

        sideIndexBar = findView(R.id.matchEventFilterSideBar);

        overlayText = findView(R.id.tvMatchFilterSideBarOverlay);

        initRefreshView();

        // The list gets a LinearLayoutManager here; scrollToPosition and the scroll listener cast
        // to that type and depend on it.
        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);
        }

        setupRefreshLayout();

        // Built after the id replacement above, with one column for types 3 and 5 and three for
        // every other type.
        adapter = new MatchFilterSubAdapter(getContext(), viewModel.getFilterId(), getSpanCount(viewModel.getFilterType()), viewModel.getFilterType());
        recyclerView.setAdapter(adapter);
    }

    protected void setupRefreshLayout() {
        refreshLayout.a(shouldEnableRefresh());
        refreshLayout.F(shouldEnableLoadMore());
        refreshLayout.J(shouldEnableFooter());
        refreshLayout.G(shouldEnableOverScroll());
        refreshLayout.I(shouldEnableHeader());
        refreshLayout.H(shouldShowSideBar());
        refreshLayout.R(isNestedScrollEnabled());
        refreshLayout.P(isPureScrollEnabled());

        if (shouldShowSideBar()) {
            refreshLayout.I(true);
        }
    }

    protected boolean shouldEnableRefresh() {
        return false;
    }

    protected boolean shouldEnableLoadMore() {
        return false;
    }

    protected boolean shouldEnableFooter() {
        return false;
    }

    protected boolean shouldEnableOverScroll() {
        return false;
    }

    protected boolean shouldEnableHeader() {
        return false;
    }

    protected boolean shouldShowSideBar() {
        return false;
    }

    /**
     * Evaluated against whatever filter id the view model holds now, so after the replacement in
     * initView it checks the level code.
     */
    private boolean isSideBarEnabled() {
        return MatchFilterConstants.isValidLevel(viewModel.getFilterId());
    }

    /**
     * The position reported by the index bar is scrolled to the top of the list.
     */
    private void onIndexSelected(String indexText, int position) {
        scrollToPosition(position);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Level ids load through loadLevelFilter and others through loadFilter; the results arrive
        // through the view model's LiveData observed in observeEvent.
        if (isSideBarEnabled()) {
            viewModel.loadLevelFilter(true);
        } else {
            viewModel.loadFilter(true);
        }
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * The casts need the refresh layout to sit in a ConstraintLayout. The 18dp right margin keeps
     * the list clear of the visible index bar; the other branch only resets the margin and leaves
     * the bar's visibility as it was.
     */
    public void updateSideBarLayout() {
        if (isSideBarEnabled()) {
            sideIndexBar.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
            lp.setMargins(0, 0, ViewUtils.dp2px(18), 0);
            refreshLayout.setLayoutParams(lp);
        } else {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            refreshLayout.setLayoutParams(lp);
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Touching the index bar scrolls the list, and scrolling the list moves the bar's
        // position, so the two stay in step both ways.
        sideIndexBar.setOverlayView(this.overlayText).setOnIndexChangedListener((s, i) -> onIndexSelected(s, i));
        // 监听列表滚动，同步侧边索引
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION, which is -1, when
                // nothing is visible, and that value is passed on unchanged.
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                sideIndexBar.setScrollPosition(firstVisiblePosition);
            }
        });

        // The host posts this on every tab change; each page observing it reverts its selection
        // and reposts its counts.
        LiveEventBus.get("KEY_MATCH_FILTER_RESET", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean reset) {
                // reset is a Boolean that is unboxed here; only true triggers a refresh.
                if (reset) {
                    refreshSelection();
                }
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Single league toggles arrive here; only refresh type 1 events for this page's filter id
        // are handled, and others are ignored.
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).observe(this, new Observer<MatchFilterSingleEvent>() {
            @Override
            public void onChanged(MatchFilterSingleEvent o) {
                if (o.getRefreshType() == 1) {
                    if (o.getFilterId() == viewModel.getFilterId()) {
                        // A league can be listed under several groups, so every group is walked
                        // and each copy with the event key is updated, not just the first one
                        // found.
                        Iterator<MatchFilterDataTitleListBean> it = adapter.getData().iterator();
                        while (it.hasNext()) {
                            MatchFilterDataTitleListBean titleListBean = it.next();
                            Iterator<MatchFilterDataLeagueBean> iterator = titleListBean.getResultList().iterator();
                            while (iterator.hasNext()) {
                                MatchFilterDataLeagueBean leagueBean = iterator.next();
                                if (leagueBean.getId().equals(o.getKey())) {
                                    leagueBean.setSelected(o.isSelected());
                                }
                            }
                        }
                        //这里需要单独设置一下
                        viewModel.updateSelected(o.isSelected(), o.getKey(), o.getSize());
                        // The redraw and count happen only after both the list entries and the
                        // view model hold the new state.
                        adapter.notifyDataSetChanged();
                        postCountEvent();
                    }
                }
            }
        });
    }

    /**
     * The host calls this when this page becomes current, so it receives this page's totals.
     */
    public void onPageSelected() {
        postCountEvent();
    }

    /**
     * Replaces rather than appends, because the index titles and adapter data are cleared first.
     * Example: titles [热门, A, B] give index labels [热, A, B].
     */
    public void showFilterList(List<MatchFilterDataTitleListBean> list) {
        hidePageLoading();
        indexTitles.clear();
        adapter.clear();
        for (MatchFilterDataTitleListBean bean : list) {
            if ("热门".equals(bean.getTitle())) {
                indexTitles.add("热");
            } else {
                indexTitles.add(bean.getTitle());
            }
        }
        // The margin and bar visibility are set before the labels are handed to the bar;
        // postInvalidate then requests a redraw.
        updateSideBarLayout();
        sideIndexBar.setIndexItems(indexTitles);
        sideIndexBar.postInvalidate();

        adapter.addData(list);
        onFilterLoaded();
        // Set once data has been shown; the count event that follows reports the new totals.
        loaded = true;
        postCountEvent();
    }

    public void onFilterLoaded() {

    }

    private boolean loaded = false;

    /**
     * Scratch set of league ids used by loadCount; it is cleared at the start of each call.
     */
    private Set<String> existList = new HashSet<>();

    /**
     * Returns {selected match total, unselected match total} and counts each league id once, even
     * if it appears in several groups. Example: league x with 5 matches, selected and listed under
     * 热 and A, plus unselected league y with 3 matches, gives {5, 3}.
     */
    private int[] loadCount() {
        //统计数量,这里进行去重，并进行累加
        int count = 0;
        int count2 = 0;
        existList.clear();
        Iterator<MatchFilterDataTitleListBean> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            MatchFilterDataTitleListBean next = iterator.next();
            List<MatchFilterDataLeagueBean> resultList = next.getResultList();
            for (MatchFilterDataLeagueBean leagueBean : resultList) {
                if (!existList.contains(leagueBean.getId())) {
                    existList.add(leagueBean.getId());
                    if (leagueBean.isSelected()) {
                        count += leagueBean.getMatchCount();
                    } else {
                        count2 += leagueBean.getMatchCount();
                    }
                }
            }
        }
        return new int[]{count, count2};
    }

    /**
     * selectAll, refreshSelection and clearAll follow one pattern: the view model changes the
     * adapter's own data list, the adapter redraws, then counts are posted. Before initView the
     * adapter is null and nothing happens.
     */
    @Override
    public void selectAll() {
        if (adapter != null) {
            viewModel.selectAll(adapter.getData());
            adapter.notifyDataSetChanged();
            postCountEvent();
        }
    }

    private void refreshSelection() {
        if (adapter != null) {
            viewModel.resetSelection(adapter.getData());
            adapter.notifyDataSetChanged();
            postCountEvent();
        }
    }


    @Override
    public void onPageShown() {
        postCountEvent();
    }

    @Override
    public void clearAll() {
        if (adapter != null) {
            viewModel.clearAll(adapter.getData());
            adapter.notifyDataSetChanged();
            postCountEvent();
        }
    }

    @Override
    protected void observeEvent() {
        // A null or empty parsed list shows the empty state and posts counts only when the
        // observer's own tag is Boolean true; otherwise the page is left as it is. cacheData is
        // cleared on every success of this request, before the empty check.
        viewModel.firstFilterData.observe(this, new LiveDataObserver<MatchEventFilterResponse>() {
            @Override
            public void onSuccess(MatchEventFilterResponse response) {
                List<MatchFilterDataTitleListBean> dataList = viewModel.parseFirstFilter(response);
                viewModel.cacheData.clear();
                if (dataList == null || dataList.isEmpty()) {
                    boolean isTab = false;
                    if (this.getTag() != null && this.getTag() instanceof Boolean) {
                        isTab = (boolean) this.getTag();
                    }
                    if (isTab) {
                        showEmpty();
                        postCountEvent();
                    }
                } else {
                    showFilterList(dataList);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The base observer handles the error first; the error state and count event
                // follow only under the same tag rule as an empty result.
                super.onError(errorCode, errorMessage);
                boolean isTab = false;
                if (this.getTag() != null && this.getTag() instanceof Boolean) {
                    isTab = (boolean) this.getTag();
                }
                if (isTab) {
                    showError();
                    postCountEvent();
                }
            }
        });

        // Handled the same way as firstFilterData, except that cacheData is not cleared here.
        viewModel.secondFilterData.observe(this, new LiveDataObserver<MatchEventFilterResponse>() {
            @Override
            public void onSuccess(MatchEventFilterResponse response) {
                List<MatchFilterDataTitleListBean> dataList = viewModel.parseSecondFilter(response);
                if (dataList == null || dataList.isEmpty()) {
                    boolean isTab = false;
                    if (this.getTag() != null && this.getTag() instanceof Boolean) {
                        isTab = (boolean) this.getTag();
                    }
                    if (isTab) {
                        showEmpty();
                        postCountEvent();
                    }
                } else {
                    showFilterList(dataList);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                boolean isTab = false;
                if (this.getTag() != null && this.getTag() instanceof Boolean) {
                    isTab = (boolean) this.getTag();
                }
                if (isTab) {
                    showError();
                    postCountEvent();
                }
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void confirmFilter() {
        // When the view model returns no config, nothing is posted.
        MatchFilterConfig matchFilterConfig = viewModel.getFilterConfig();
        if (matchFilterConfig != null) {
            // The tab value is normalized from the filter type, and the same object is posted
            // under two keys.
            MatchEventFilterLeagueConfig eventFilterLeagueConfig = new MatchEventFilterLeagueConfig(matchFilterConfig, MatchFilterConstants.normalizeTab(viewModel.getFilterType()));
            //提交筛选结果
            LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).post(eventFilterLeagueConfig);
            LiveEventBus.get("KEY_MATCH_EVENT_FILTER_LEAGUE_CONFIG", MatchEventFilterLeagueConfig.class).post(eventFilterLeagueConfig);
        }
    }

    /**
     * The layout manager must be a LinearLayoutManager, as set in initView; offset 0 puts the item
     * at the top edge.
     */
    protected void scrollToPosition(int position) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            Objects.requireNonNull(layoutManager);
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * A page without a parent fragment posts nothing. The arguments are the selected total, the
     * unselected total, 0, this page's filter id and the parent's hashCode, which matches
     * MatchFilterFragment.postFilterEvent.
     */
    public void postCountEvent() {
        if (getParentFragment() != null) {
            LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).post(new MatchFilterEvent(this.loadCount()[0], this.loadCount()[1], 0, viewModel.getFilterId(), getParentFragment().hashCode()));
        }
    }

    /**
     * index is the filter type: 1 column for types 3 and 5, and 3 for every other type.
     */
    private int getSpanCount(int index) {
        if (index == 3 || index == 5) {
            return 1;
        } else {
            return 3;
        }
    }
}
