/*
 * Loads the hot match list for getSportId() and shows it in a two-column grid with
 * pull-to-refresh. initView builds the refresh layout, adapter and listeners, and bindEvent hooks
 * refresh to loadMatches. initData shows the full-page loader only until a load has finished.
 * loadMatches uses the loading flag to block overlapping requests, rebuilds the matches list from
 * the result, and switches the placeholder between content, empty and error.
 */
package com.fennovik.android1.main.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.data.live.data.entity.HotMatchEntity;
import com.fennovik.android1.baselib.data.live.data.itemdata.RoomMatchItem;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.ui.adapter.MatchItemQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FootballListFragment extends BaseLiveFragment {
    private SmartRefreshLayout refreshLayout;
    private MatchItemQuickAdapter matchAdapter;
    private RecyclerView recyclerView;

    private LiveHttpApi liveApi = new LiveHttpApi();
    /**
     * Handed to the adapter at creation and read by the span lookup; onSuccess rebuilds it in
     * place rather than replacing it.
     */
    private List<RoomMatchItem> matches = new ArrayList<>();
    private PlaceholderView matchPlaceholder;
    /**
     * Set by either callback. onCreate resets it, so a new fragment instance shows the loader on
     * its first initData.
     */
    private boolean loaded = false;
    /**
     * True from the moment a request starts until a callback or onDestroyView clears it.
     */
    private boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.m_f;
    }

    @Override
    protected void initData() {
        super.initData();
        // Once a load has finished, a later initData refreshes quietly without the full-page
        // loader.
        if (!loaded) {
            showPageLoading();
        }
        loadMatches();
    }

    @Override
    public void retryLoad() {
        showPageLoading();
        loadMatches();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMatches();
            }
        });
        refreshLayout.F(false);
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        refreshLayout.R(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());
        matchPlaceholder = findView(R.id.placeholder);

        matchAdapter = new MatchItemQuickAdapter(getContext(), matches);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        matchAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each item reports its own span out of the grid's two; an item returning 2 fills
                // a row, and one returning 1 takes half.
                return matches.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(matchAdapter);

        matchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomMatchItem itemData = (RoomMatchItem) adapter.getItem(position);
                if (itemData == null || itemData.getData() == null) {
                    return;
                }
                HotMatchEntity matchEntity = itemData.getData();
                // The sport id arrives as a string and is parsed here; a non-numeric value throws
                // NumberFormatException.
                openMatch(matchEntity.getMatchId(), Integer.parseInt(matchEntity.getSportId()));
            }
        });
        matchPlaceholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After any finished load, loaded is true, so this retry reloads without showing
                // the full-page loader.
                initData();
            }
        });
    }

    /**
     * Skips the call while a request is in flight. Both callbacks reset loading, and so does
     * onDestroyView, which drops a request without a callback.
     */
    public void loadMatches() {
        if (loading) {
            return;
        }
        loading = true;
        // Tracking the disposable in the base class lets onDestroyView cancel the request with the
        // view.
        addDisposable(liveApi.getHotMatchList(getSportId(), new LifecycleCallback<List<HotMatchEntity>>(getActivity()) {
            @Override
            public void onSuccess(List<HotMatchEntity> data) {
                loaded = true;
                loading = false;
                refreshLayout.p();
                hidePageLoading();
                matches.clear();
                // Null or empty data shows the empty page. Otherwise each entity becomes one
                // RoomMatchItem and the content is shown.
                if (data != null && data.size() > 0) {
                    for (HotMatchEntity matchEntity : data) {
                        matches.add(new RoomMatchItem(0, 1, matchEntity));
                    }
                    matchPlaceholder.showContent();
                } else {
                    showPageEmpty("");
                }
                matchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int status, String msg) {
                loaded = true;
                loading = false;
                refreshLayout.p();
                hidePageLoading();
                // Clearing the adapter's data keeps old matches from staying visible under the
                // empty or error page.
                matchAdapter.getData().clear();
                matchAdapter.notifyDataSetChanged();
                // A failure that reports status 200 counts as no data and shows the empty page;
                // any other status shows the error message.
                if (status == 200) {
                    showPageEmpty("");
                } else {
                    showPageError(msg);
                }
            }
        }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loaded = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request dropped with the view never calls back, so later loads must not stay blocked.
        loading = false;
    }

    /**
     * Football uses sport id 1; subclasses override this alone to list other sports.
     */
    public int getSportId() {
        return 1;
    }
}
