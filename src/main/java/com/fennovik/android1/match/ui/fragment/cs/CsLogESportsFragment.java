/*
 * Shows the event log of one CS match as a list in the match detail screen, registered with
 * ARouter under its path. getIntentData reads the MatchInfo, initView builds the adapter after the
 * base view setup, and initData shows the loading page and asks CsMatchDetailVM for the logs. The
 * logs observer fills the adapter or falls back to the empty or error page, and retry on the error
 * page repeats initData.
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
import com.fennovik.android1.match.model.cs.CsLogData;
import com.fennovik.android1.match.ui.adapter.cs.CsLogAdapter;
import com.fennovik.android1.match.ui.fragment.BaseMatchESportsFragment;
import com.fennovik.android1.match.vm.cs.CsMatchDetailVM;

import java.util.List;

@Route(path = "/MATCH/CsLogESportsFragment")
public class CsLogESportsFragment extends BaseMatchESportsFragment {

    private CsLogAdapter adapter;

    private MatchInfo matchInfo2;
    private CsMatchDetailVM detailVM;

    public static CsLogESportsFragment newInstance(MatchInfo matchInfo) {
        CsLogESportsFragment dataFragment = new CsLogESportsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("MATCH_INFO", matchInfo);
        dataFragment.setArguments(arguments);
        return dataFragment;
    }

    private void initAdapter() {
        adapter = new CsLogAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void loadData() {
        // matchInfo2 is null only when the fragment has no arguments; then no request is sent and
        // nothing here hides the loading page.
        if (matchInfo2 == null) {
            return;
        }
        detailVM.loadLogs(matchInfo2.getMatchId());
    }

    @Override
    protected void observeEvent2() {
        detailVM.logs.observe(this, new LiveDataObserver<List<CsLogData>>() {
            @Override
            public void onSuccess(List<CsLogData> data) {
                finishRefresh();
                hidePageLoading();
                // The empty page appears for a null list, a missing adapter, or a list still empty
                // after the rows are replaced.
                if (data == null || adapter == null) {
                    showPageEmpty();
                    return;
                }
                adapter.getData().clear();
                adapter.addData(data);
                if (adapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                super.onError(code, msg);
                finishRefresh();
                // ErrorUtil.orDefaultMessage picks the text for the error page, whose retry action
                // is set in initListener.
                String newMsg = ErrorUtil.orDefaultMessage(msg);
                showPageError(newMsg);
            }
        });
    }

    private void onRetry(View view) {
        initData();
    }

    @Override
    protected void initListener() {
        getPlaceholderView().setPageErrorRetryListener(view -> onRetry(view));
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        matchInfo2 = arguments.getParcelable("MATCH_INFO");
        if (matchInfo2 == null) {
            // A missing parcelable becomes an empty MatchInfo, so loadData still sends a request
            // with whatever id that object returns.
            matchInfo2 = new MatchInfo();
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
        // recyclerView is an inherited field, so the base setup runs before initAdapter uses it.
        super.initView();
        initAdapter();
    }
}
