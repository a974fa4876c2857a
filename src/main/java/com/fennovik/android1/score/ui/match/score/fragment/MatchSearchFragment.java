/*
 * Shows match search results. A query arrives as a HotSearch on the LiveEventBus key
 * "KEY_MATCH_SEARCH_EVENT", observed sticky so that a query posted before this fragment subscribes
 * is still delivered. Each non-empty name shows loading and calls viewModel.search, and the
 * searchResult observer fills the list and count label or shows a placeholder. Tapping a result
 * opens the match library detail using the result's sport, tournament and season ids.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.base.utils.launcher.ActivityLauncher;
import com.fennovik.android1.base.utils.launcher.entity.MatchLibDetailParams;
import com.fennovik.android1.baselib.api.data.HotSearch;
import com.fennovik.android1.baselib.api.data.MatchSearch;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.adapter.MatchSearchResultAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.MatchSearchVM;

import java.util.List;

/**
 * 赛事搜索结果
 *
 */
public class MatchSearchFragment extends BaseRefreshFragment {
    private MatchSearchVM viewModel;
    private MatchSearchResultAdapter resultAdapter;
    //匹配结果
    private TextView countView;
    //赛事列表数据
    private RecyclerView recyclerView;
    //占位加载页面
    private PlaceholderView placeholderView;

    /**
     * The number is tinted with the theme colour and followed by "条". For a count of 12 the label
     * reads "12条" with "12" coloured.
     */
    private SpannableStringBuilder buildCountText(int count) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(TextTinter.tint("" + count, SkinCompatResources.h().b(R.color.color_theme_color))).append("条");
        return builder;
    }

    public static MatchSearchFragment newInstance() {
        return new MatchSearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_search;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchSearchVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        // The bottom padding of dp_72 lifts the placeholder content within the page.
        placeholderView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_72));
        countView = (TextView) findView(R.id.tv_count);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        resultAdapter = new MatchSearchResultAdapter();
        recyclerView.setAdapter(resultAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // Retry on the placeholder only switches to the loading state; no search request is issued
        // from here.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
            }
        });

        //接收参数
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observeSticky(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch hotSearch) {
                // Null events and events with an empty name are ignored, so no search runs and the
                // current page state stays.
                if (hotSearch != null && !TextUtils.isEmpty(hotSearch.getName())) {
                    showPageLoading();
                    viewModel.search(hotSearch.getName());
                }
            }
        });


        //搜索结果
        viewModel.searchResult.observe(this, new Observer<LiveDataResult<List<MatchSearch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchSearch>> result) {
                // Loading is hidden first, so every branch below ends the loading state.
                hidePageLoading();
                if (result.isSuccessed()) {
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        resultAdapter.setNewData(result.getData());
                        // The count is read from the adapter after the new data is set.
                        countView.setText(buildCountText(resultAdapter.getItemCount()));
                    } else {
                        // An empty result uses the empty-search image with a "try another keyword"
                        // hint and a count of 0.
                        placeholderView.setEmptyImage(R.drawable.ic_search_empty);
                        showPageEmpty("换个关键词试试");
                        countView.setText(buildCountText(0));
                    }
                } else {
                    // Failure also goes through showPageEmpty, with the error image and the
                    // result's message, rather than the error page.
                    placeholderView.setEmptyImage(R.drawable.ic_search_error);
                    showPageEmpty(result.getErrorMsg());
                    countView.setText(buildCountText(0));
                }
            }
        });

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are ignored when the item is missing or has no sport id.
                MatchSearch matchSearch = (MatchSearch) adapter.getItem(position);
                if (matchSearch == null || TextUtils.isEmpty(matchSearch.getSportId())) {
                    return;
                }
                // If the sport id string does not parse, parseIntOrDefault falls back to 1.
                ActivityLauncher.launchMatchLibDetail(getActivity(), new MatchLibDetailParams(
                        StringParser.parseIntOrDefault(matchSearch.getSportId(), 1),
                        matchSearch.getTournamentId(),
                        matchSearch.getSeasonId()));
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

}
