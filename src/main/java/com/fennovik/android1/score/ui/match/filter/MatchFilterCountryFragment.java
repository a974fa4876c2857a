/*
 * Country/region page of the match filter. It loads a letter-grouped country list through
 * MatchFilterCountryVM and shows it in a RecyclerView with a side letter index, while the view
 * model holds the selection state. initView copies the fragment arguments into the view model and
 * builds the adapter, initData starts the load, and the observer set up in observeEvent renders
 * the result or an empty or error page. Each selection change (select all, clear all, a reset
 * broadcast or a single-item event) goes through the view model, refreshes the adapter and posts
 * the counts tagged with this fragment's hashCode so the host can match them. confirmFilter
 * publishes the filter config on a separate bus key.
 */
package com.fennovik.android1.score.ui.match.filter;

import android.os.BaseBundle;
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
import com.fennovik.android1.score.data.MatchCountryResponse;
import com.fennovik.android1.score.data.MatchEventFilterLeagueConfig;
import com.fennovik.android1.score.data.MatchFilterDataTitleListBean;
import com.fennovik.android1.score.ui.match.filter.adapter.MatchFilterCountryAdapter;
import com.fennovik.android1.score.ui.match.filter.vm.MatchFilterCountryVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MatchFilterCountryFragment extends BaseMatchFilterFragment {
    private MatchFilterCountryVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private SideIndexBar sideIndexBar;
    private TextView overlayView;
    private MatchFilterCountryAdapter adapter;
    /**
     * Index labels in the same order as the adapter items, so a position on the index bar is also
     * an adapter position.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private boolean hasData = false;

    /**
     * The side index bar and its right margin are used only when the view model's level passes
     * MatchFilterConstants.isValidLevel.
     */
    private boolean shouldShowSideBar() {
        return MatchFilterConstants.isValidLevel(viewModel.getLevel());
    }

    /**
     * The list jumps to the position the index bar reports for the chosen letter.
     */
    private void onLetterSelected(String letter, int position) {
        scrollToPosition(position);
    }

    /**
     * Only single-item events with refresh type 3 and a filterId equal to this page's level are
     * applied. Other events on the same key are ignored.
     */
    private void onSingleEvent(MatchFilterSingleEvent event) {
        // 是国家地区数据 and 事件属于当前筛选类型
        if (event.getRefreshType() == 3 &&
                event.getFilterId() == viewModel.getLevel()) {
            viewModel.updateSelected(event.isSelected(), event.getKey(), event.getSize());
            adapter.notifyDataSetChanged();
            postFilterState();
        }
    }

    /**
     * Runs when true is posted on KEY_MATCH_FILTER_RESET, and does nothing before the adapter
     * exists.
     */
    private void resetSelection() {
        if (adapter != null) {
            viewModel.resetSelection(adapter.getData());
            adapter.notifyDataSetChanged();
            postFilterState();
        }
    }

    /**
     * isDiss is stored under "wordType", and filterId is always 0. The name key "fitlerName" is
     * spelled exactly as initView reads it, so the two must change together.
     */
    public static MatchFilterCountryFragment newInstance(int filterType, int status, String date, boolean isDiss) {
        MatchFilterCountryFragment fragment = new MatchFilterCountryFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putInt("filterType", filterType);
        args.putInt("status", status);
        args.putBoolean("wordType", isDiss);
        args.putInt("filterId", 0);
        args.putString("fitlerName", "国家/地区");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Applies the boolean switches to the refresh layout. The six switches defined in this class
     * all return false, so pull-to-refresh and load-more are off and the final branch does not
     * run.
     */
    protected void setupRefreshLayout() {
        refreshLayout.a(isRefreshEnabled());
        refreshLayout.F(isLoadMoreEnabled());
        refreshLayout.J(isFooterFollowEnabled());
        refreshLayout.G(isOverScrollEnabled());
        refreshLayout.I(isHeaderFollowEnabled());
        refreshLayout.H(isAutoLoadMoreEnabled());

        refreshLayout.R(isEnableOverScrollDrag());
        refreshLayout.P(isEnableOverScrollBounce());

        if (isAutoLoadMoreEnabled()) {
            refreshLayout.I(true);
        }
    }

    // 数据更新回调
    public void onAdapterUpdated() {

    }

    /**
     * Replaces the list contents. Titles are rebuilt in item order, and the margin is set before
     * the index bar receives its labels. The adapter is then filled and the new counts are posted.
     * An empty list still clears the previous contents.
     */
    public void showCountries(List<MatchFilterDataTitleListBean> items) {
        hidePageLoading();
        // 数据更新
        titles.clear();
        adapter.clear();
        for (MatchFilterDataTitleListBean item : items) {
            titles.add(item.getTitle());
        }
        updateRefreshMargin();
        // 索引栏
        sideIndexBar.setIndexItems(titles);
        sideIndexBar.postInvalidate();
        // 适配器
        adapter.addData(items);
        onAdapterUpdated();
        hasData = true;
        // Posting after the data is in lets the host show the real counts for the loaded list.
        postFilterState();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void selectAll() {
        if (adapter != null) {
            // The view model marks every adapter item, and the refresh plus the posted event keep
            // the list and the host's bar in step; clearAll and resetSelection follow the same
            // three steps.
            viewModel.selectAll(adapter.getData());
            adapter.notifyDataSetChanged();
            postFilterState();
        }
    }

    @Override
    public void clearAll() {
        if (adapter != null) {
            viewModel.clearAll(adapter.getData());
            adapter.notifyDataSetChanged();
            postFilterState();
        }
    }

    /**
     * The host accepts the event only if this hashCode matches its current page. The counts are
     * read from the view model, so they reflect the latest selection change.
     */
    public void postFilterState() {
        MatchFilterEvent event = new MatchFilterEvent(viewModel.getSelectedCount(),
                viewModel.getUnselectedCount(),
                3,
                0, hashCode());
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).post(event);
    }

    @Override
    public void confirmFilter() {
        // When the view model returns no config, nothing is posted.
        MatchFilterConfig updateConfig = viewModel.getFilterConfig();
        if (updateConfig != null) {
            MatchEventFilterLeagueConfig bean = new MatchEventFilterLeagueConfig(updateConfig, MatchFilterConstants.normalizeTab(viewModel.getFilterType()));
            LiveEventBus.get("key_MatchEventFilterLeagueConfigOds", MatchEventFilterLeagueConfig.class).post(bean);
        }
    }

    @Override
    public void onPageShown() {
        // Re-sends the counts when this page becomes current, because the host ignored this page's
        // earlier events while another tab was showing.
        postFilterState();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        sideIndexBar.setOverlayView(overlayView).setOnIndexChangedListener((letter, position) -> onLetterSelected(letter, position));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView scrolledView, int dx, int dy) {
                // Keeps the index bar's position in step with the first visible row, relying on
                // the LinearLayoutManager set in initView.
                int topPosition = ((LinearLayoutManager) Objects.requireNonNull(scrolledView.getLayoutManager())).findFirstVisibleItemPosition();
                sideIndexBar.setScrollPosition(topPosition);
            }
        });
        LiveEventBus.get("KEY_MATCH_FILTER_RESET", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean reset) {
                if (reset) {
                    resetSelection();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_u2;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }

    @Override
    protected void initData() {
        // Shows the loading state first; the result arrives through countryLiveData in
        // observeEvent.
        showPageLoading();
        viewModel.loadData(true);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchFilterCountryVM.class);
    }

    @Override
    protected void initView() {
        // The view model is configured before the adapter is built, because the adapter takes its
        // level and filter type from it. The data type is fixed at 1.
        BaseBundle args = getArguments();
        if (args != null) {
            viewModel.setDate(args.getString("date", TimeUtils.getTodayDate()));
            viewModel.setDataType(1);
            viewModel.setStatus(args.getInt("status", 0));
            viewModel.setFilterType(args.getInt("filterType"));
            viewModel.setFilterName(args.getString("fitlerName"));
            viewModel.setFilterId(args.getInt("filterId", 0));
        }

        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        sideIndexBar = (SideIndexBar) findView(R.id.matchEventFilterSideBar);
        overlayView = (TextView) findView(R.id.tvMatchFilterSideBarOverlay);

        initRefreshView();

        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);
        }

        setupRefreshLayout();
        // 初始化适配器
        adapter = new MatchFilterCountryAdapter(this.mContext,
                viewModel.getLevel(),
                getSpanCount(viewModel.getFilterType()), viewModel.getFilterType());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Registered in onCreate with this fragment as owner, so single-item events are observed
        // for the fragment's whole lifecycle.
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).observe(this, event -> onSingleEvent(event));
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        viewModel.countryLiveData.observe(this, new LiveDataObserver<MatchCountryResponse>() {
            @Override
            public void onError(int code, String msg) {
                // Error and empty states are shown only when the fragment's tag is Boolean true;
                // otherwise the result is ignored.
                if (getTag() != null && getTag() instanceof Boolean && ((Boolean) getTag())) {
                    showError();
                    postFilterState();
                }
            }

            @Override
            public void onSuccess(MatchCountryResponse data) {
                boolean hasData = data != null && data.getCountryLetter() != null;
                if (hasData) {
                    List<MatchFilterDataTitleListBean> show = viewModel.buildTitleList(data.getCountryLetter());
                    // A non-empty list is shown. An empty one shows the empty page without posting
                    // counts, unlike the null-data branch below, which posts them.
                    if (!show.isEmpty()) {
                        showCountries(show);
                    } else if (getTag() != null && getTag() instanceof Boolean && ((Boolean) getTag())) {
                        showEmpty();
                    }
                } else {
                    if (getTag() != null && getTag() instanceof Boolean && ((Boolean) getTag())) {
                        showEmpty();
                        postFilterState();
                    }
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {
    }

    protected void scrollToPosition(int position) {
        if (recyclerView != null) {
            // Offset 0 puts the target row at the top of the list rather than merely scrolling it
            // into view.
            LinearLayoutManager layoutManager = (LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager());
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    private int getSpanCount(int filterType) {
        // Types 3 and 5 use a single column and every other type uses three; for example, football
        // (type 1) gives 3.
        return (3 == filterType || 5 == filterType) ? 1 : 3;
    }

    public void updateRefreshMargin() {
        if (shouldShowSideBar()) {
            sideIndexBar.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams refreshParams = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
            // Reserves 18dp on the right for the index bar so rows are not drawn underneath it.
            refreshParams.setMargins(0, 0, ViewUtils.dp2px(18), 0);
            refreshLayout.setLayoutParams(refreshParams);
        } else {
            ConstraintLayout.LayoutParams refreshParams = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
            refreshParams.setMargins(0, 0, 0, 0);
            refreshLayout.setLayoutParams(refreshParams);
        }
    }

    /**
     * Refresh, load-more, over-scroll and follow behaviour are all switched off for this page by
     * these overrides.
     */
    public boolean isRefreshEnabled() {
        return false;
    }

    public boolean isLoadMoreEnabled() {
        return false;
    }

    protected boolean isOverScrollEnabled() {
        return false;
    }

    protected boolean isAutoLoadMoreEnabled() {
        return false;
    }

    protected boolean isHeaderFollowEnabled() {
        return false;
    }

    protected boolean isFooterFollowEnabled() {
        return false;
    }
}
