/*
 * Shows the current match's league list in a RecyclerView, using league data from KogDetailVM.
 * loadData requests leagues of type "ES_League_Type_Kog". The observer on leagueLive fills the
 * adapter or switches to the error or empty page. initData shows the loading page before each
 * request, and the error page's retry button calls initData again. Rows get no click handler.
 */
package com.fennovik.android1.match.ui.fragment.kog;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ErrorUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.kog.KogLeague;
import com.fennovik.android1.match.ui.adapter.kog.KogLeagueRcvAdapter;
import com.fennovik.android1.match.ui.fragment.BaseMatchESportsFragment;
import com.fennovik.android1.match.vm.kog.KogDetailVM;

import java.util.List;

@Route(path = "/MATCH/KogLeagueESportsFragment")
public class KogLeagueESportsFragment extends BaseMatchESportsFragment {

    /**
     * Set in initRecyclerView; until then onSuccess falls through to the empty page.
     */
    private KogLeagueRcvAdapter adapter;


    private KogDetailVM viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.g_b;
    }

    @Override
    protected void initData() {
        // The loading page stays visible until one of the leagueLive callbacks hides or replaces
        // it.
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
        adapter = new KogLeagueRcvAdapter(getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void observeData() {
        viewModel.leagueLive.observe(this, new LiveDataObserver<List<KogLeague>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }

            @Override
            public void onSuccess(List<KogLeague> data) {
                // Loading and refresh indicators are both cleared before the list is touched,
                // whatever the outcome.
                hidePageLoading();
                finishRefresh();
                if (null != data && null != adapter) {
                    // The old rows are cleared before new ones are added, so a reload shows only
                    // the latest result.
                    adapter.getData().clear();
                    adapter.addData(data);
                    // A non-null but empty response is caught here after the add and shown as the
                    // empty page.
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
        // initData is used instead of loadData so the loading page covers the retry.
        initData();
    }

    @Override
    protected void loadData() {
        // The string selects which league type the view model loads; the list comes back through
        // leagueLive.
        viewModel.loadLeagues(getMatchInfo(), "ES_League_Type_Kog");
    }

}
