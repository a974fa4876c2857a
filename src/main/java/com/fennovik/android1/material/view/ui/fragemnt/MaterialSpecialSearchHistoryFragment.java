/*
 * Shows the user's search history as wrapping tags and the hot searches in a four-column grid, and
 * loads both from the view model at start and on retry. Tapping a history or hot item posts a new
 * search object carrying only its nickname on the search event key. The same fragment listens on
 * that key and passes each term to updateHistory, so tapped terms and terms posted from elsewhere
 * are both recorded. A second placeholder shows the no-result or failure hint that the result
 * fragment posts on its own key. updateEmptyState picks between the page-wide empty state, the
 * error state and hiding the loader, based on whether both lists are hidden.
 */
package com.fennovik.android1.material.view.ui.fragemnt;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.ScreenUtils;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.MaterialSpecialSearch;
import com.fennovik.android1.material.model.vm.MaterialSpecialSearchHistoryVM;
import com.fennovik.android1.material.view.ui.adapter.MaterialSpecialSearchHistoryAdapter;
import com.fennovik.android1.material.view.ui.adapter.MaterialSpecialSearchHotAdapter;
import com.fennovik.android1.material.widget.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MaterialSpecialSearchHistoryFragment  extends BaseFragment {

    private MaterialSpecialSearchHistoryVM historyVM;

    private PlaceholderView placeholder;
    private PlaceholderView emptyPlaceholder;

    private LinearLayout historyLayout;
    private LinearLayout clearHistoryLayout;
    private RecyclerView historyList;

    private TextView hotSearchTitle;
    private RecyclerView hotList;
    private MaterialSpecialSearchHistoryAdapter historyAdapter;
    private MaterialSpecialSearchHotAdapter hotAdapter;


    public static MaterialSpecialSearchHistoryFragment newInstance() {
        return new MaterialSpecialSearchHistoryFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.z_ep;
    }

    @Override
    public void initVM() {
        this.historyVM = getViewModel(MaterialSpecialSearchHistoryVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        this.placeholder = (PlaceholderView) findView(R.id.placeholder);
        this.emptyPlaceholder = (PlaceholderView) findView(R.id.placeholder2);
        // The second placeholder gets a skin-aware translucent background, and the result-key
        // observer below switches it on and off.
        this.emptyPlaceholder.setBgColor(SkinCompatResources.c(emptyPlaceholder.getContext(), R.color.skin_white_transparent));

        this.historyLayout = (LinearLayout) findView(R.id.llHistory);
        this.clearHistoryLayout = (LinearLayout) findView(R.id.llClearHistory);
        this.historyList = (RecyclerView) findView(R.id.rvHistory);
        this.hotSearchTitle = (TextView) findView(R.id.tvHotSearch);
        this.hotList = (RecyclerView) findView(R.id.rvHot);

        this.historyList.setLayoutManager(new FlexboxLayoutManager(mContext));
        this.historyAdapter = new MaterialSpecialSearchHistoryAdapter(new ArrayList<MaterialSpecialSearch>());
        this.historyList.setAdapter(historyAdapter);

        // Worked example of the hot grid sizing: if the screen were 1080 px, dp_24 were 72 px and
        // dp_80 were 240 px, screenWidth is 1008, minus 4 × 240 leaves 48, and itemWidth is 48 / 4
        // = 12.
        int space = (int) AppUtils.getDimension(R.dimen.dp_10);
        float screenWidth = ScreenUtils.getScreenWidth() - AppUtils.getDimension(R.dimen.dp_24);
        int itemWidth = (int) ((screenWidth - AppUtils.getDimension(R.dimen.dp_80) * 4) / 4);
        this.hotList.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The decoration gets the column count, which must match the layout manager's span count
        // of 4, plus the spacing and the computed item width.
        this.hotList.addItemDecoration(new GridSpaceItemDecoration(4, space, itemWidth));
        this.hotAdapter = new MaterialSpecialSearchHotAdapter(new ArrayList<>());
        this.hotList.setAdapter(hotAdapter);
    }

    @Override
    protected void bindEvent() {
        // Retry shows the loader and then reloads both lists, so the history and hot observers
        // each run again and decide the final state.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                historyVM.getHistory();
                historyVM.getHot();
            }
        });

        clearHistoryLayout.setOnClickListener(this::onClearHistoryClick);
        historyVM.historyData.observe(this, this::handleHistoryData);

        historyVM.hotData.observe(this, new Observer<LiveDataResult<List<MaterialSpecialSearch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialSpecialSearch>> dataResult) {
                // The loader is shown first, and updateEmptyState then replaces it with the empty
                // or error page, or hides it when at least one list is visible.
                showPageLoading();
                if (dataResult.isSuccessed()) {
                    if (dataResult.getData() == null || dataResult.getData().isEmpty()) {
                        hotList.setVisibility(View.GONE);
                        hotSearchTitle.setVisibility(View.GONE);
                        // Status 1 means no data. It only takes effect when the history list is
                        // hidden as well, so an empty hot list beside visible history just hides
                        // the hot section.
                        updateEmptyState(1, getString(R.string.a_6));
                    } else {
                        hotList.setVisibility(View.VISIBLE);
                        hotSearchTitle.setVisibility(View.VISIBLE);
                        hotAdapter.setNewData(dataResult.getData());
                        updateEmptyState(0, getString(R.string.a_6));
                    }
                } else {
                    hotList.setVisibility(View.GONE);
                    hotSearchTitle.setVisibility(View.GONE);
                    // A blank error message from the result falls back to the generic string.
                    String errMsg = TextUtils.isEmpty(dataResult.getErrorMsg()) ? getString(R.string.b_u) : dataResult.getErrorMsg();
                    updateEmptyState(2, "" + errMsg);
                }
            }
        });

        // The result fragment posts here: successed true asks for the hint to be shown, with
        // errorCode -1 marking a failed request whose message is carried along, and successed
        // false hides the hint.
        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(LiveDataResult dataResult) {
                if (dataResult.isSuccessed()) {
                    emptyPlaceholder.setVisibility(View.VISIBLE);
                    if (dataResult.getErrorCode() == -1) {//请求接口失败
                        emptyPlaceholder.setEmptyImage(R.drawable.t_q6);
                        String errMsg = TextUtils.isEmpty(dataResult.getErrorMsg()) ? getString(R.string.b_u) : dataResult.getErrorMsg();
                        emptyPlaceholder.showEmpty("" + errMsg);
                    } else {
                        emptyPlaceholder.showEmpty(getString(R.string.n_h));
                    }
                } else {
                    emptyPlaceholder.setVisibility(View.GONE);
                }
            }
        });

        // Each non-null search term is handed to the view model, including the ones this fragment
        // posts from its own item clicks.
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).observe(this, new Observer<MaterialSpecialSearch>() {
            @Override
            public void onChanged(MaterialSpecialSearch materialSpecialSearch) {
                if (materialSpecialSearch == null) return;
                historyVM.updateHistory(materialSpecialSearch);
            }
        });

        historyAdapter.setOnItemClickListener(this::onHistoryItemClick);
        hotAdapter.setOnItemClickListener(this::onHotItemClick);
    }

    @Override
    protected void initData() {
        this.historyVM.getHistory();
        this.historyVM.getHot();
    }

    @Override
    protected void processClick(View v) {
    }


    /**
     * Status 0 shows no empty or error page. Statuses 1 and 2 change the page only when both lists
     * are gone, and they also hide the hint placeholder so it can't cover the page state. Whenever
     * either list is visible, the loader is hidden whatever the status.
     */
    private void updateEmptyState(int status, String msg) {
        if (hotList.getVisibility() == View.GONE && historyList.getVisibility() == View.GONE) {
            if (status == 1) {//数据为空
                this.showPageEmpty(msg);
                this.emptyPlaceholder.setVisibility(View.GONE);
            } else if (status == 2) {//请求接口失败
                this.showPageError(msg);
                this.emptyPlaceholder.setVisibility(View.GONE);
            }
        } else {
            this.hidePageLoading();
        }
    }

    /**
     * A failed history load hides the history section and reports status 1 (empty), not status 2,
     * so a history failure never shows the error page.
     */
    private void handleHistoryData(LiveDataResult<List<MaterialSpecialSearch>> dataResult) {
        if (dataResult.isSuccessed()) {
            this.historyLayout.setVisibility(View.VISIBLE);
            this.historyList.setVisibility(View.VISIBLE);
            // A successful load keeps the section visible even if the list is empty.
            this.historyAdapter.setNewData(dataResult.getData());
            updateEmptyState(0, getString(R.string.a_6));
        } else {
            this.historyLayout.setVisibility(View.GONE);
            this.historyList.setVisibility(View.GONE);
            updateEmptyState(1, getString(R.string.a_6));
        }
    }

    private void onClearHistoryClick(View v) {
        historyVM.clearHistory();
    }

    //进入搜索结果页
    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against a position that is past the adapter's current data, for example after the
        // list was replaced.
        if (historyAdapter.getData() == null || historyAdapter.getData().size() <= position) return;
        MaterialSpecialSearch materialSpecialSearch = historyAdapter.getData().get(position);
        if (materialSpecialSearch == null || TextUtils.isEmpty(materialSpecialSearch.getNickname())) {
            return;
        }
        // Posting a fresh object with only the nickname starts the search in the result fragment
        // and, through the observer above, adds the term to history.
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).post(new MaterialSpecialSearch(materialSpecialSearch.getNickname()));
    }

    //进入搜索结果页
    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (hotAdapter.getData() == null || hotAdapter.getData().size() <= position) return;
        MaterialSpecialSearch materialSpecialSearch = hotAdapter.getData().get(position);
        if (materialSpecialSearch == null || TextUtils.isEmpty(materialSpecialSearch.getNickname())) {
            return;
        }
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).post(new MaterialSpecialSearch(materialSpecialSearch.getNickname()));
    }

}
