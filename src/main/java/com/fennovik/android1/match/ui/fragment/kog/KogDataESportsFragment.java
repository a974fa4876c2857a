/*
 * Loads a list of KogData for the current match into a RecyclerView and opens the match detail
 * screen when a non-header row is tapped. initVM gets KogDetailVM and initRecyclerView builds the
 * adapter. initData shows the loading page and calls loadHistory. The observer on dataLive then
 * fills the adapter or switches to the error or empty page. Both viewModel and adapter must be set
 * before loadData or the observer runs.
 */
package com.fennovik.android1.match.ui.fragment.kog;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ErrorUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.model.kog.KogData;
import com.fennovik.android1.match.ui.activity.KogDetailESportsActivity;
import com.fennovik.android1.match.ui.adapter.kog.KogDataRcvAdapter;
import com.fennovik.android1.match.ui.fragment.BaseMatchESportsFragment;
import com.fennovik.android1.match.vm.kog.KogDetailVM;
import com.fennovik.android1.utils.ViewUtil;

import java.util.List;

@Route(path = "/MATCH/KogDataESportsFragment")
public class KogDataESportsFragment extends BaseMatchESportsFragment {

    /**
     * Null until initRecyclerView runs; onSuccess treats a null adapter like null data and shows
     * the empty page.
     */
    private KogDataRcvAdapter adapter;

    private KogDetailVM viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.g_b;
    }

    @Override
    protected void initData() {
        // The loading page goes up first and stays until onSuccess hides it or onError replaces it
        // with the error page.
        showPageLoading();
        loadData();
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(KogDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new KogDataRcvAdapter(getContext());

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The lambda parameter named adapter shadows the field, so the body uses this.adapter to
        // reach the typed KogDataRcvAdapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap that ViewUtil.isFastClick reports as a rapid repeat is dropped before any
            // lookup.
            if (ViewUtil.isFastClick()) {
                return;
            }

            // This guards getItem against a position outside the list: with 5 items (indices 0 to
            // 4), position 5 or -1 returns here.
            if (position < 0 || position >= this.adapter.getData().size()) {
                return;
            }

            KogData item = this.adapter.getItem(position);

            // header rows do not open the match detail
            if (item != null && item.getItemType() != ListItemType.HEADER) {
                KogDetailESportsActivity.startMatch(getContext(), item.getMatchId());
            }
        });
    }

    @Override
    protected void observeData() {
        viewModel.dataLive.observe(this, new LiveDataObserver<List<KogData>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }

            @Override
            public void onSuccess(List<KogData> data) {
                finishRefresh();
                hidePageLoading();

                if (data != null && null != adapter) {
                    // Clearing before adding replaces the whole list, so a reload never appends a
                    // second copy of earlier rows.
                    adapter.getData().clear();
                    adapter.addData(data);

                    // This is checked after adding because a non-null but empty list still needs
                    // the empty page.
                    if (adapter.getData().isEmpty()) {
                        showPageEmpty();
                    }
                } else {
                    showPageEmpty();
                }
            }
        });
    }

    @Override
    protected void bindRetryListener() {
        getPlaceholderView().setPageErrorRetryListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        // Retry goes through initData rather than loadData, so the loading page replaces the error
        // page while the request reruns.
        initData();
    }

    @Override
    protected void loadData() {
        // Nothing is returned here; the result arrives through dataLive and is handled in
        // observeData.
        viewModel.loadHistory(getMatchInfo());
    }

}
