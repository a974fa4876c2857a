/*
 * Shows the map list of one CS match in the match detail screen, reached through its ARouter path.
 * It keeps the same order as the log tab: the arguments give the MatchInfo, the base view setup
 * runs before the adapter is built, and initData shows the loading page and asks CsMatchDetailVM
 * for the maps. The maps observer fills the list or shows the empty or error page.
 */
package com.fennovik.android1.match.ui.fragment.cs;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ErrorUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.cs.CsMap;
import com.fennovik.android1.match.ui.adapter.cs.CsMapRcvAdapter;
import com.fennovik.android1.match.ui.fragment.BaseMatchESportsFragment;
import com.fennovik.android1.match.vm.cs.CsMatchDetailVM;

import java.util.List;

@Route(path = "/MATCH/CsMapESportsFragment")
public class CsMapESportsFragment extends BaseMatchESportsFragment {

    private CsMapRcvAdapter adapter;

    private MatchInfo matchInfo3;
    private CsMatchDetailVM detailVM;

    public static CsMapESportsFragment newInstance(MatchInfo matchInfo) {
        CsMapESportsFragment dataFragment = new CsMapESportsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("MATCH_INFO", matchInfo);
        dataFragment.setArguments(arguments);
        return dataFragment;
    }

    private void initAdapter() {
        adapter = new CsMapRcvAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void loadData() {
        // A fragment created without arguments keeps matchInfo3 null and sends no request.
        if (matchInfo3 == null) {
            return;
        }
        detailVM.loadMaps(matchInfo3.getMatchId());
    }

    @Override
    protected void initListener() {
        // Retry on the error page calls initData, which shows the loading page again and reloads
        // the maps.
        placeholderView.setPageErrorRetryListener(view -> onRetry(view));
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        matchInfo3 = arguments.getParcelable("MATCH_INFO");
        // A missing parcelable falls back to an empty MatchInfo rather than leaving the field
        // null.
        if (matchInfo3 == null) {
            matchInfo3 = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_detail_list;
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(CsMatchDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        initAdapter();
    }

    private void onRetry(View view) {
        initData();
    }

    @Override
    protected void observeEvent() {
        // Results arrive through the maps LiveData, observed with this fragment as lifecycle
        // owner.
        detailVM.maps.observe(this, new LiveDataObserver<List<CsMap>>() {
            @Override
            public void onSuccess(List<CsMap> val) {
                hidePageLoading();
                finishRefresh();
                // Null data, a missing adapter, or a list still empty after the swap all lead to
                // the empty page.
                if (val == null || adapter == null) {
                    showPageEmpty();
                    return;
                }
                // Clearing first makes a refresh replace the previous maps instead of appending to
                // them.
                adapter.getData().clear();
                adapter.addData(val);
                if (adapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                // Stops the refresh indicator and shows the error page with the text from
                // ErrorUtil.orDefaultMessage, so the user is offered a retry.
                finishRefresh();
                String newMsg = ErrorUtil.orDefaultMessage(msg);
                showPageError(newMsg);
            }
        });
    }
}
