/*
 * Lets the user pick entries from an odds-based match filter list and broadcasts the result. The
 * view model loads a FilterOdsAllBean, builds the title-list beans that fill a RecyclerView, and
 * holds the selection and count state; this fragment wires views and bus events to it. Selection
 * changes arrive as MatchFilterSingleEvent posts with refresh type 4, or through selectAll and
 * clearAll, and each is followed by postFilterChanged so the host sees the new counts.
 * confirmFilter turns the adapter's rows into a MatchFilterConfig and posts it, and an
 * odds-company setting event rewrites the prompt and reloads.
 */
package com.fennovik.android1.score.ui.match.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.match.MatchFilterConfig;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.MatchFilterConstants;
import com.fennovik.android1.score.common.event.MatchFilterEvent;
import com.fennovik.android1.score.common.event.MatchFilterSingleEvent;
import com.fennovik.android1.score.common.event.MatchSettingEvent;
import com.fennovik.android1.score.component.widget.sideBar.SideIndexBar;
import com.fennovik.android1.score.data.FilterOdsAllBean;
import com.fennovik.android1.score.data.MatchEventFilterLeagueConfig;
import com.fennovik.android1.score.data.MatchFilterOdsTitleListBean;
import com.fennovik.android1.score.ui.match.filter.adapter.MatchFilterOdsAdapter;
import com.fennovik.android1.score.ui.match.filter.vm.MatchOdsDxFilterVM;
import com.fennovik.android1.score.ui.match.score.football.ScoreFootballSetActivity;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Objects;

public class MatchOdsDxFilterFragment extends BaseMatchFilterFragment {

    /**
     * Created in initVM and given date, sport id and period type in initView; every count and
     * selection change goes through it.
     */
    private MatchOdsDxFilterVM viewModel;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created in initView with refresh type 4, the same value onFilterEvent accepts; it is null
     * before that, which the null checks in selectAll, clearAll and confirmFilter guard against.
     */
    private MatchFilterOdsAdapter adapter;
    private SideIndexBar sideIndexBar;
    private TextView overlayText;
    private PlaceholderView placeholderView;
    private TextView promptText;
    private boolean hasData = false;

    /**
     * Packs the arguments under the keys initView reads back: type as filterType (the sport id),
     * status as the period type, and the date.
     */
    public static MatchOdsDxFilterFragment newInstance(int type, int status, String date, boolean isNews) {
        MatchOdsDxFilterFragment fragment = new MatchOdsDxFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("filterType", type);
        bundle.putInt("status", status);
        bundle.putBoolean("wordType", isNews);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The tag text is ignored; only the side bar's position is used, to bring that row to the top
     * of the list.
     */
    private void onSideIndexChanged(String text, int position) {
        scrollToPosition(position);
    }

    /**
     * Only the odds-company key is handled; every other setting on this channel is ignored. The
     * prompt is rebuilt from the stored company name under the _dx key, falling back to a default,
     * exactly as initView builds it, and the list reloads so its data follows the new company.
     */
    private void onSettingEvent(MatchSettingEvent event) {
        String eventType = event.getKey();
        if ("f_odd_company_id".equals(eventType)) {
            String oddName = SpUtil.getString("f_odd_company_name_dx", StringChartEncrypt.bt);
            promptText.setText("根据您的设置，" + StringChartEncrypt.zh_sh + "以" + oddName
                    + StringChartEncrypt.ch_p + "为准");
            viewModel.loadData(true);
        }
    }

    private void onFilterEvent(MatchFilterSingleEvent event) {
        // Any refresh type other than 4 is dropped, so only events meant for this adapter change
        // this selection.
        if (event.getRefreshType() != 4) {
            return;
        }
        // The VM updates its state from the key, selected flag and size, then the whole list
        // redraws because the change can touch more than one row.
        viewModel.updateSelection(event.isSelected(), event.getKey(), event.getSize());
        adapter.notifyDataSetChanged();
        postFilterChanged();
    }

    private void setupRefresh() {
        refreshLayout.a(isPullBackEnabled());
        setCanRefresh(false);
        setCanLoadMore(false);
        refreshLayout.G(isClickRefreshEnabled());
        refreshLayout.I(isRefreshEnabled());
        refreshLayout.H(isLoadMoreEnabled());
        refreshLayout.R(isOverScrollDrag());
        refreshLayout.P(isOverScrollBounce());
        if (isLoadMoreEnabled()) {
            refreshLayout.I(true);
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void selectAll() {
        // The VM applies select-all to the adapter's current rows, then the list redraws and the
        // new counts are posted.
        if (adapter != null) {
            viewModel.selectAll(adapter.getData());
            adapter.notifyDataSetChanged();
            postFilterChanged();
        }
    }

    @Override
    public void onPageShown() {
        postFilterChanged();
    }

    @Override
    public void clearAll() {
        if (adapter != null) {
            // selectAll runs before toggleAll on the same rows, so toggleAll always starts from
            // the state selectAll leaves.
            viewModel.selectAll(adapter.getData());
            viewModel.toggleAll(adapter.getData());
            adapter.notifyDataSetChanged();
            postFilterChanged();
        }
    }

    @Override
    public void confirmFilter() {
        if (adapter != null) {
            // A null config posts nothing; otherwise the sport id goes through
            // MatchFilterConstants.normalizeTab and is sent with the config.
            MatchFilterConfig matchFilterConfig = viewModel.buildMatchFilterConfig(adapter.getData());
            if (matchFilterConfig != null) {
                LiveEventBus.get("key_MatchEventFilterLeagueConfigOds", MatchEventFilterLeagueConfig.class)
                        .post(new MatchEventFilterLeagueConfig(matchFilterConfig, MatchFilterConstants.normalizeTab(viewModel.getSportId())));
            }
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Links the side bar and the list both ways: picking an index scrolls the list, and
        // scrolling reports the first visible row back to the bar.
        sideIndexBar.setOverlayView(overlayText)
                .setOnIndexChangedListener((tag, position) -> onSideIndexChanged(tag, position));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // findFirstVisibleItemPosition gives NO_POSITION (-1) when no row is shown, and
                // that value reaches the bar unchanged; requireNonNull relies on initView having
                // set the layout manager.
                int firstVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                sideIndexBar.setScrollPosition(firstVisibleItemPosition);
            }
        });

        // Observed with this fragment as lifecycle owner, so setting events stop reaching it once
        // it is destroyed.
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class)
                .observe(this,
                        event -> onSettingEvent(event)
                );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_u2;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The loading page stays up until showList hides it after a non-empty result.
        showPageLoading();
        viewModel.loadData(true);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchOdsDxFilterVM.class);
    }

    @Override
    protected void initView() {
        // Uses viewModel, so initVM must have run first. The defaults (today's date, sport id 1,
        // period 0) apply only to keys missing from a present bundle; with no bundle the VM keeps
        // its own values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            viewModel.setDate(bundle.getString("date", TimeUtils.getTodayDate()));
            viewModel.setSportId(bundle.getInt("filterType", 1));
            viewModel.setPeriodType(bundle.getInt("status", 0));
        }
        refreshLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        sideIndexBar = findView(R.id.matchEventFilterSideBar);
        overlayText = findView(R.id.tvMatchFilterSideBarOverlay);
        promptText = findView(R.id.ods_prompt);
        ViewGroup setOdd = findView(R.id.layout_set_odd);
        String oddName = SpUtil.getString("f_odd_company_name_dx", StringChartEncrypt.bt);
        promptText.setText("根据您的设置，" + StringChartEncrypt.zh_sh + "以" + oddName
                + StringChartEncrypt.ch_p + "为准");
        setOdd.setVisibility(View.VISIBLE);
        // Opens the odds company settings for this odds type
        setOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is null once the fragment is detached, and the click then does
                // nothing; the extra passes the same _dx key this fragment reads the company name
                // from.
                Context context = getActivity();
                if (context != null) {
                    Intent intent = new Intent(context, ScoreFootballSetActivity.class);
                    intent.putExtra("oddType", "f_odd_company_name_dx");
                    intent.putExtra("setOdd", true);
                    context.startActivity(intent);
                }
            }
        });
        setupPlaceholder();
        // getRecyclerView returns the field found just above, so this is null only if the layout
        // has no view with that id.
        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);
        }
        setupRefresh();
        // The 4 must stay equal to the refresh type checked in onFilterEvent, or selection events
        // from this list would be ignored.
        adapter = new MatchFilterOdsAdapter(getContext(), 4);
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        viewModel.liveData.observe(this, new LiveDataObserver<FilterOdsAllBean>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // && binds tighter than ?:, so this reads (tag not null and a Boolean) ? tag :
                // false; an error is shown and counts posted only when the tag is Boolean true,
                // and a null or non-Boolean tag counts as false.
                if (getTag() != null && getTag() instanceof Boolean ? (Boolean) getTag() : false) {
                    showError();
                    postFilterChanged();
                }
            }

            @Override
            public void onSuccess(FilterOdsAllBean filterOdsAllBean) {
                List<MatchFilterOdsTitleListBean> list = viewModel.buildFilterList(filterOdsAllBean);
                // A null or empty list goes to the else branch, which shows the empty page under
                // the same tag rule as onError.
                if (list != null && !list.isEmpty()) {
                    showList(list);
                } else {
                    if (getTag() != null && getTag() instanceof Boolean ? (Boolean) getTag() : false) {
                        showEmpty();
                        postFilterChanged();
                    }
                }
            }
        });
    }

    /**
     * Subscribed in onCreate, not bindEvent, so filter events are observed from creation for the
     * whole lifecycle of this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class)
                .observe(this,
                        event -> onFilterEvent(event)
                );
    }

    protected void scrollToPosition(int position) {
        // Offset 0 puts the row at the top edge rather than just making it visible; before
        // initView has found the list this does nothing.
        if (recyclerView != null) {
            LinearLayoutManager mLayoutManager =
                    (LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager());
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    // Posts the current selection count to the filter page
    public void postFilterChanged() {
        Logan.debug("Dxq数量 = " + viewModel.getSelectedCount());
        // Sends the VM's selected and total counts, the constant 2, 0, and this instance's
        // hashCode; it goes out after each selection change, each list load and whenever the page
        // is shown.
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class)
                .post(new MatchFilterEvent(viewModel.getSelectedCount(), viewModel.getTotalCount(), 2, 0, hashCode()));
    }

    public void showList(List<MatchFilterOdsTitleListBean> list) {
        hidePageLoading();
        // The adapter is cleared before the new rows go in, so a reload after a settings change
        // replaces rows rather than adding duplicates.
        adapter.clear();
        adapter.addData(list);
        // onListLoaded is an empty hook here, called after the adapter is filled and before counts
        // are posted.
        onListLoaded();
        hasData = true;
        postFilterChanged();
    }

    /*
     * 是否允许向下回拉
     */
    protected boolean isPullBackEnabled() {
        return false;
    }

    /**
     * 是否开启点击刷新
     */
    protected boolean isClickRefreshEnabled() {
        return false;
    }

    /**
     * 是否开启加载更多
     */
    public boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * 是否开启刷新
     */
    public boolean isRefreshEnabled() {
        return false;
    }

    public void onListLoaded() {

    }

    /**
     * Nothing is routed through this base click handler; the odds-setting row has its own listener
     * in initView.
     */
    @Override
    protected void processClick(View v) {
    }
}
