/*
 * Shows search results for the hot-match page. Each non-blank name posted on the event bus is
 * trimmed and passed to search, which shows the loading page and asks MatchHotVM for matches. The
 * answer comes back through hotMatchData: its rows replace the adapter's list, and the placeholder
 * then switches to the empty or content page. lastSearch holds the text of the pending or shown
 * search so that a repeat of it can be skipped.
 */
package com.fennovik.android1.score.ui.home.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.api.data.HotSearch;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.HotMatchScoreBean;
import com.fennovik.android1.score.ui.match.scorelist.ui.hotmatch.ScoreHotMatchAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The matches found by the search box of the hot-match search page: each search posted on
 * "KEY_MATCH_SEARCH_EVENT" loads its matches, shown as hot-match rows (followed ones first);
 * no match shows the empty page, a failed search the error page.
 */
public class HotSearchResultFragment extends BaseFragment {

    private PlaceholderView placeholderView;
    private ScoreHotMatchAdapter adapter;
    private MatchHotVM viewModel;
    /**
     * Set before each request and cleared on error, so only a pending or successful search can
     * block a repeat.
     */
    private String lastSearch;

    public static HotSearchResultFragment newInstance() {
        return new HotSearchResultFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_lists_search_result;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchHotVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ScoreHotMatchAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        viewModel.hotMatchData.observe(this, new LiveDataObserver<List<HotMatchScoreBean>>() {
            @Override
            public void onSuccess(List<HotMatchScoreBean> data) {
                // Rows go into a new list so that a null answer becomes an empty list, which then
                // shows the empty page.
                List<MultiItemEntity> rows = new ArrayList<>();
                if (data != null) {
                    rows.addAll(data);
                }
                adapter.setNewData(rows);
                if (rows.isEmpty()) {
                    placeholderView.showEmpty(getString(R.string.score_lists_search_nothing));
                } else {
                    placeholderView.showContent();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Clearing the text lets the same search run again after a failure instead of
                // being skipped by search.
                lastSearch = null;
                placeholderView.showError(errorMsg);
            }
        });
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observe(this, hotSearch -> {
            if (hotSearch == null || hotSearch.getName() == null || hotSearch.getName().trim().isEmpty()) {
                return;
            }
            search(hotSearch.getName().trim());
        });
    }

    /** Searches again, unless the same text is shown already. */
    void search(String text) {
        // A repeat is skipped only while rows are shown. After "abc" returned 3 rows, posting
        // "abc" again does nothing; after it returned none, the request is sent again.
        if (text.equals(lastSearch) && adapter.getItemCount() > 0) {
            return;
        }
        lastSearch = text;
        placeholderView.showLoading();
        viewModel.searchMatches(text);
    }
}
