/*
 * Shows the Dota 2 league schedule for a match as a vertical list. In initVM the fragment gets a
 * KogDetailVM, and loadData asks it for leagues of type "ES_League_Type_Dota2" using
 * getMatchInfo() from the base fragment. The leagueLive observer fills a KogLeagueRcvAdapter and
 * drives the loading, error and empty placeholders. Retry on the error page runs initData again,
 * so the whole load starts over.
 */
package com.fennovik.android1.match.ui.fragment.dota;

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

/**
 * 联赛赛程
 */
@Route(path = "/MATCH/DotaLeagueESportsFragment")
public class DotaLeagueESportsFragment extends BaseMatchESportsFragment {

    /**
     * Created in initRecycler. onSuccess checks it for null and shows the empty page instead of
     * using it while it is unset.
     */
    private KogLeagueRcvAdapter adapter;
    private KogDetailVM detailVM;

    @Override
    protected int getLayoutId() {
        return R.layout.g_b;
    }

    @Override
    protected void initData() {
        // The loading placeholder is shown before the request and hidden in onSuccess; retry goes
        // through here as well.
        showPageLoading();
        loadData();
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(KogDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        initRecycler();
    }

    private void initRecycler() {
        adapter = new KogLeagueRcvAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void onRetryClick(View v) {
        initData();
    }

    @Override
    protected void loadData() {
        detailVM.loadLeagues(getMatchInfo(), "ES_League_Type_Dota2");
    }

    @Override
    protected void observeViewModel() {
        detailVM.leagueLive.observe(this, new LiveDataObserver<List<KogLeague>>() {
            @Override
            public void onError(int code, @Nullable String message) {
                // Ends any refresh in progress before the error page replaces the content. The
                // message goes through ErrorUtil.orDefaultMessage because it may be null.
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(message));
            }

            @Override
            public void onSuccess(List<KogLeague> object) {
                hidePageLoading();
                finishRefresh();
                if(object == null || adapter == null){
                    showPageEmpty();
                    return;
                }
                // The old rows are cleared before the new list is added, so a reload replaces the
                // leagues instead of appending duplicates.
                adapter.getData().clear();
                adapter.addData(object);
                // A successful but empty server list also ends on the empty page.
                if (adapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }
        });

    }

    @Override
    protected void initListener() {
        getPlaceholderView().setPageErrorRetryListener(this::onRetryClick);
    }
}
