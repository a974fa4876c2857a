/*
 * Shows the search history and a hot-search list before any search is made, loading both through
 * MatchHotVM. History arrives on historyResult and hot terms on hotSearchResult; each handler sets
 * its own section's visibility and then calls updateEmptyState. That method shows the page-wide
 * empty or error view only when both lists are hidden. Tapping a history or hot item posts its
 * name on "KEY_MATCH_SEARCH_EVENT", and every event on that key, including searches typed in the
 * activity, is saved to history through the view model.
 */
package com.fennovik.android1.score.ui.home.ui;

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
import com.fennovik.android1.base.ScreenUtils;
import com.fennovik.android1.baselib.api.data.HotSearch;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.dialog.CommonDialog;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.material.widget.GridSpaceItemDecoration;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.adapter.MatchSearchHistoryAdapter;
import com.fennovik.android1.score.ui.match.score.adapter.MatchSearchHotAdapter;

import java.util.List;

public class HotSearchHistoryFragment extends BaseFragment {


    private PlaceholderView placeholderView;

    private LinearLayout historyLayout;
    private LinearLayout clearHistoryLayout;
    private TextView hotTitle;
    private RecyclerView historyRecycler;
    private RecyclerView hotRecycler;

    private MatchSearchHistoryAdapter historyAdapter;
    private MatchSearchHotAdapter hotAdapter;
    private CommonDialog clearDialog;

    private MatchHotVM viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.z_k6;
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

        historyLayout = findView(R.id.llHistory);
        clearHistoryLayout = findView(R.id.llClearHistory);
        hotTitle = findView(R.id.tvHotSearch);
        historyRecycler = findView(R.id.rvHistory);
        hotRecycler = findView(R.id.rvHot);


        hotTitle.setText("热门搜索");

        // History terms wrap across lines sized to their text, while hot terms sit in a fixed
        // two-column grid.
        historyRecycler.setLayoutManager(new FlexboxLayoutManager(mContext));
        historyAdapter = new MatchSearchHistoryAdapter();
        historyRecycler.setAdapter(historyAdapter);


        // The grid decoration gets the column gap and a computed item width: screen width minus
        // dp_24, minus twice dp_80, then halved. For example, a 1080 px screen with dp_24 at 72 px
        // and dp_80 at 240 px gives (1008 - 480) / 2 = 264 px.
        int divider = (int) AppUtils.getDimension(R.dimen.dp_10);
        float itemW = ScreenUtils.getScreenWidth() - AppUtils.getDimension(R.dimen.dp_24);
        float space = AppUtils.getDimension(R.dimen.dp_80) * 2;
        int realItemW = (int) ((itemW - space) / 2);

        hotRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        hotRecycler.addItemDecoration(new GridSpaceItemDecoration(2, divider, realItemW));
        hotAdapter = new MatchSearchHotAdapter();
        hotRecycler.setAdapter(hotAdapter);

        // Built once here and reused for each clear request; its confirm button dismisses it and
        // clears history through the view model.
        clearDialog = new CommonDialog(mContext, "", "你确定要删除历史记录吗？", false);


    }


    @Override
    protected void initData() {


        // Both lists are requested here, and each result arrives separately through the LiveData
        // observed in bindEvent.
        viewModel.getHistory();
        viewModel.getHot();


    }

    public static HotSearchHistoryFragment newInstance() {
        return new HotSearchHistoryFragment();


    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {

        clearDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                clearDialog.dismiss();
            }

            @Override
            public void sure() {
                clearDialog.dismiss();
                viewModel.clearHistory();

            }
        });

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads both sections, because the error view appears only once both are
                // hidden.
                showPageLoading();
                viewModel.getHistory();
                viewModel.getHot();
            }
        });

        clearHistoryLayout.setOnClickListener(this::onClearHistoryClick);

        viewModel.historyResult.observe(this, this::onSearchResult);

        LiveEventBus
                .get("KEY_MATCH_SEARCH_EVENT", HotSearch.class)
                .observe(this, new Observer<HotSearch>() {
                    @Override
                    public void onChanged(HotSearch hotSearch) {
                        // Saves every search event on the shared key, including those posted by
                        // this fragment's own item clicks.
                        if (hotSearch == null) return;
                        //保存历史记录
                        viewModel.saveHistory(hotSearch);
                    }
                });


        historyAdapter.setOnItemClickListener(this::onHistoryItemClick);
        hotAdapter.setOnItemClickListener(this::onHotItemClick);

        viewModel.hotSearchResult.observe(this, new Observer<LiveDataResult<List<HotSearch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<HotSearch>> hotSearchListLiveDataResult) {

                // The loader is shown first, and in every branch updateEmptyState then hides it or
                // replaces it with the empty or error view.
                showPageLoading();
                if (hotSearchListLiveDataResult.isSuccessed()) {
                    if (hotSearchListLiveDataResult.getData() == null || hotSearchListLiveDataResult.getData().isEmpty()) {//空页面
                        hotRecycler.setVisibility(View.GONE);
                        hotTitle.setVisibility(View.GONE);
                        updateEmptyState(1, "暂无数据");
                    } else {
                        hotRecycler.setVisibility(View.VISIBLE);
                        hotTitle.setVisibility(View.VISIBLE);
                        List<HotSearch> data = hotSearchListLiveDataResult.getData();
                        // Keeps only the first 10 terms by clearing the tail of the received list
                        // in place, so 14 terms leave 10.
                        if (data.size() > 10) {
                            data.subList(10, data.size()).clear();
                        }
                        hotAdapter.setNewData(data);

                        updateEmptyState(0, "暂无数据");

                    }
                } else {
                    hotRecycler.setVisibility(View.GONE);
                    hotTitle.setVisibility(View.GONE);
                    // Falls back to a generic network-error message when the result carries none.
                    updateEmptyState(2, TextUtils.isEmpty(hotSearchListLiveDataResult.getErrorMsg()) ? "网络异常" : hotSearchListLiveDataResult.getErrorMsg());
                }
            }
        });


    }

    private void onClearHistoryClick(View v) {
        clearDialog.show();
        clearDialog.setSureText("确定");

    }

    /**
     * Takes a raw LiveDataResult, so the data is cast to a HotSearch list. Any success shows the
     * history section, even with an empty list. A failure hides it and asks for the empty page,
     * which appears only if the hot list is hidden too.
     */
    private void onSearchResult(LiveDataResult result) {
        if (result.isSuccessed()) {
            historyLayout.setVisibility(View.VISIBLE);
            historyRecycler.setVisibility(View.VISIBLE);
            historyAdapter.setNewData((List<HotSearch>) result.getData());
            updateEmptyState(0, "暂无数据");


        } else {
            historyLayout.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.GONE);
            updateEmptyState(1, "暂无数据");

        }
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Guards against a position past the current list, and an entry with no name posts
        // nothing. The posted event fills the activity's input and switches it to the results, and
        // this fragment's own observer saves it to history.
        if (historyAdapter.getData() != null && historyAdapter.getData().size() > position) {
            HotSearch data = historyAdapter.getData().get(position);
            if (data != null && !TextUtils.isEmpty(data.getName())) {
                LiveEventBus
                        .get("KEY_MATCH_SEARCH_EVENT", HotSearch.class)
                        .post(new HotSearch(data.getName()));
            }

        }
    }

    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Same flow as a history tap, applied to the hot list.
        if (hotAdapter.getData() != null && hotAdapter.getData().size() > position) {
            HotSearch data = hotAdapter.getData().get(position);
            if (data != null && !TextUtils.isEmpty(data.getName())) {
                LiveEventBus
                        .get("KEY_MATCH_SEARCH_EVENT", HotSearch.class)
                        .post(new HotSearch(data.getName()));
            }

        }
    }


    // status：0 有数据，1 空数据，2 出错
    private void updateEmptyState(int status, String tipMsg) {

        // With either list visible, the loader is hidden and the status ignored. Only when both
        // are hidden does 1 show the empty view and 2 the error view, while 0 changes nothing. For
        // example, a failed hot load while history is showing just hides the loader.
        if (hotRecycler.getVisibility() == View.GONE && historyRecycler.getVisibility() == View.GONE) {//空页面显示
            if (status == 1) {
                showPageEmpty(tipMsg);
            } else if (status == 2) {
                showPageError(tipMsg);
            }
        } else {
            hidePageLoading();
        }
    }
}
