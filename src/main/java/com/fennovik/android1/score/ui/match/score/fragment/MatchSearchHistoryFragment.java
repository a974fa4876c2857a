/*
 * Shows search history as wrapped chips and hot searches as a two-column grid before a search is
 * run. initData and the retry button request both lists. Each list's observer sets that list's
 * visibility and calls updateEmptyState, which shows a full-page empty or error state only when
 * both lists are hidden. Tapping a history or hot item posts a new HotSearch on
 * "KEY_MATCH_SEARCH_EVENT". This fragment observes that key to record every posted search in
 * history, and MatchSearchFragment observes the same key to run the search.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.data.HotSearch;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.material.widget.GridSpaceItemDecoration;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.adapter.MatchSearchHistoryAdapter;
import com.fennovik.android1.score.ui.match.score.adapter.MatchSearchHotAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.MatchSearchHistoryVM;

import java.util.List;

/**
 * 赛事搜索历史
 *
 */
public class MatchSearchHistoryFragment extends BaseRefreshFragment {
    private MatchSearchHistoryVM viewModel;
    private TextView hotTitleView;
    private LinearLayout historyContainer;
    private LinearLayout clearHistoryButton;
    private RecyclerView historyRecycler;
    private RecyclerView hotRecycler;
    private PlaceholderView placeholderView;

    private MatchSearchHotAdapter hotAdapter;
    private MatchSearchHistoryAdapter historyAdapter;

    public static MatchSearchHistoryFragment newInstance() {
        return new MatchSearchHistoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_search_history;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchSearchHistoryVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        historyContainer = (LinearLayout) findView(R.id.llHistory);
        clearHistoryButton = (LinearLayout) findView(R.id.llClearHistory);
        hotTitleView = (TextView) findView(R.id.tvHotSearch);
        historyRecycler = (RecyclerView) findView(R.id.rvHistory);
        hotRecycler = (RecyclerView) findView(R.id.rvHot);

        // Flexbox wraps history chips onto new lines as they fill the width.
        historyRecycler.setLayoutManager(new FlexboxLayoutManager(mContext));
        historyAdapter = new MatchSearchHistoryAdapter();
        historyRecycler.setAdapter(historyAdapter);

        // The same dp_10 gap is used horizontally and vertically between cells of the two-span
        // grid.
        int spaceVertical = (int) AppUtils.getDimenPx(R.dimen.dp_10);
        int spaceHorizontal = spaceVertical;
        int spanCount = 2;
        hotRecycler.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        hotRecycler.addItemDecoration(new GridSpaceItemDecoration(spanCount, spaceHorizontal, spaceVertical));
        hotAdapter = new MatchSearchHotAdapter();
        hotRecycler.setAdapter(hotAdapter);
    }

    @Override
    protected void initData() {
        viewModel.getHistory();
        viewModel.getHot();
    }

    @Override
    protected void bindEvent() {
        // Retry re-requests both lists, because either one may be the one that failed.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                viewModel.getHistory();
                viewModel.getHot();
            }
        });

        // The clear button only calls the ViewModel; the history list is redrawn only through
        // historyResult.
        clearHistoryButton.setOnClickListener(v -> onClearHistoryClick(v));

        viewModel.historyResult.observe(this, result -> onHistoryResult(result));

        //接收参数
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observe(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch hotSearch) {
                // Every non-null search posted on the bus is added to history, including those
                // posted by this fragment's own item clicks.
                if (hotSearch == null) {
                    return;
                }
                //添加历史搜索
                viewModel.addToHistory(hotSearch);
            }
        });

        historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));
        hotAdapter.setOnItemClickListener((adapter, view, position) -> onHotItemClick(adapter, view, position));

        viewModel.hotResult.observe(this, new Observer<LiveDataResult<List<HotSearch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<HotSearch>> result) {
                // Loading is shown first and updateEmptyState then decides. State 0 is only passed
                // right after the hot list is made visible, so that path always ends in
                // hidePageLoading.
                showPageLoading();
                if (result.isSuccessed()) {
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        hotRecycler.setVisibility(View.VISIBLE);
                        hotTitleView.setVisibility(View.VISIBLE);
                        hotAdapter.setNewData(result.getData());
                        updateEmptyState(0, "暂无数据");
                    } else {
                        hotRecycler.setVisibility(View.GONE);
                        hotTitleView.setVisibility(View.GONE);
                        updateEmptyState(1, "暂无数据");
                    }
                } else {
                    hotRecycler.setVisibility(View.GONE);
                    hotTitleView.setVisibility(View.GONE);
                    // An empty error message falls back to "网络异常".
                    updateEmptyState(2, TextUtils.isEmpty(result.getErrorMsg()) ? "网络异常" : result.getErrorMsg());
                }
            }
        });
    }

    /**
     * 历史和热门列表都隐藏时显示空页面(1)或错误页面(2),否则隐藏加载页
     */
    private void updateEmptyState(int state1Empty2Error, String msg) {
        // Whichever result arrives last decides the page. For example, a failed history load plus
        // an empty hot list gives state 1 and an empty page with "暂无数据". If the hot request errors
        // instead, state 2 gives the error page. State 0 never shows either page.
        if (hotRecycler.getVisibility() == View.GONE && historyRecycler.getVisibility() == View.GONE) {
            if (1 == state1Empty2Error) {
                showPageEmpty(msg);
            } else if (2 == state1Empty2Error) {
                showPageError(msg);
            }
        } else {
            hidePageLoading();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    private void onClearHistoryClick(View v) {
        viewModel.clearHistory();
    }

    private void onHistoryResult(LiveDataResult<List<HotSearch>> result) {
        // Success shows the history section whatever the item count, so even an empty successful
        // history counts as visible and keeps the empty page away.
        if (result.isSuccessed()) {
            historyContainer.setVisibility(View.VISIBLE);
            historyRecycler.setVisibility(View.VISIBLE);
            historyAdapter.setNewData(result.getData());

            updateEmptyState(0, "暂无数据");
        } else {
            // A failed history load hides the section. The empty page appears only if the hot list
            // is also hidden.
            historyContainer.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.GONE);

            updateEmptyState(1, "暂无数据");
        }
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions beyond the adapter's current data are ignored.
        if (historyAdapter.getData() == null || historyAdapter.getData().size() <= position) {
            return;
        }
        HotSearch search = historyAdapter.getData().get(position);
        if (search == null || TextUtils.isEmpty(search.getName())) {
            return;
        }
        // Posts a fresh HotSearch holding only the name. The sticky observer in
        // MatchSearchFragment runs the search, and this fragment's own observer records it in
        // history.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(search.getName()));
    }

    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (hotAdapter.getData() == null || hotAdapter.getData().size() <= position) {
            return;
        }
        HotSearch search = hotAdapter.getData().get(position);
        if (search == null || TextUtils.isEmpty(search.getName())) {
            return;
        }
        // Same as the history click: the hot item's name becomes a new search event for both
        // observers.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(search.getName()));
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

}
