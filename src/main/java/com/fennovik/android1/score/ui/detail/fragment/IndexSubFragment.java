/*
 * Shows one odds tab. The index type picks a strategy, and that strategy filters the rows, names
 * the history button and builds the adapter. Odds can arrive before the view exists, so
 * setIndexData parks them in pending and pendingHalf, and initView replays them once the adapter
 * is built. A row tap and the history button both combine this tab's params with one company's row
 * into an IndexParams and open a detail activity; the history button also passes every row as a
 * company choice.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.MatchIndexUtil;
import com.fennovik.android1.score.data.CompanyWheel;
import com.fennovik.android1.score.data.IndexParams;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.ui.detail.activity.CompanyActivity;
import com.fennovik.android1.score.ui.detail.activity.IndexDetailActivity;
import com.fennovik.android1.score.ui.detail.activity.IndexHistoryDetailActivity;
import com.fennovik.android1.score.ui.match.score.adapter.IndexSubAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One odds tab of the index page (index type 1 handicap, 2 win/draw/loss, 3 over/under, 9
 * corners): the companies' initial and current odds; a row opens that company's odds detail, the
 * title button the odds history of the companies, the customise button the choice of companies.
 */
public class IndexSubFragment extends BaseFragment {

    /**
     * Read from the arguments in initView; setIndexData updates its half flag, so later clicks use
     * the half state of the latest delivery.
     */
    private IndexParams params;
    private IndexSubStrategy strategy;
    private IndexSubAdapter adapter;
    /**
     * Holds the latest call made before the adapter existed; a second early call overwrites the
     * first.
     */
    private List<MatchIndex> pending;
    private boolean pendingHalf;

    public static IndexSubFragment newInstance(IndexParams params) {
        IndexSubFragment fragment = new IndexSubFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_sub;
    }

    @Override
    protected void initView() {
        params = (IndexParams) getArguments().getSerializable("params");
        // Type 2 uses OZIndexSubStrategy and type 1 uses RQIndexSubStrategy; any other type, for
        // example 3 or 9, falls to DXIndexSubStrategy.
        if (params.getIndexType() == 2) {
            strategy = new OZIndexSubStrategy();
        } else if (params.getIndexType() == 1) {
            strategy = new RQIndexSubStrategy();
        } else {
            strategy = new DXIndexSubStrategy();
        }
        adapter = strategy.createAdapter(mContext, params.getMatchType());
        FrameLayout head = findView(R.id.fl_index_head);
        // The adapter supplies its own header, placed in a FrameLayout above the list rather than
        // as a ListView header.
        head.addView(adapter.getHeadView(null, head));
        ListView listView = findView(R.id.lv_index);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::onItemClick);
        TextView history = findView(R.id.tv_index_history);
        history.setText(strategy.getTitle());
        history.setOnClickListener(v -> openHistory());
        findView(R.id.tv_index_custom).setOnClickListener(v -> startActivity(new Intent(mContext, CompanyActivity.class)));
        // Replays data that setIndexData received while adapter was still null.
        if (pending != null) {
            setIndexData(pending, pendingHalf);
        }
    }

    /** New odds of this tab; kept until the view exists. */
    public void setIndexData(List<MatchIndex> list, boolean half) {
        // adapter is null until initView, so early data is stored rather than dropped; params is
        // also still unset at that point.
        if (adapter == null) {
            pending = list;
            pendingHalf = half;
            return;
        }
        // The half flag is set before delivery so detailParams and openHistory see the new value.
        params.setHalf(half);
        // Rows pass through the strategy's filter, then its deliverResult, whose listener pushes
        // them into the adapter.
        strategy.deliverResult(strategy.filterIndexes(list), data -> adapter.update(data, true, true));
    }

    /**
     * Copies the match fields, half flag and index type from this tab and the book id and name
     * from the given row; callers add the key or type fields they need.
     */
    private IndexParams detailParams(MatchIndex index) {
        IndexParams detail = new IndexParams();
        detail.setMatchId(params.getMatchId());
        detail.setMatchType(params.getMatchType());
        detail.setMatchTime(params.getMatchTime());
        detail.setHostName(params.getHostName());
        detail.setGuestName(params.getGuestName());
        detail.setHalf(params.isHalf());
        detail.setIndexType(params.getIndexType());
        detail.setBookId(index.getBookId());
        detail.setBookName(index.getBookName());
        return detail;
    }

    private void openHistory() {
        // With no rows nothing opens, because the first row supplies the starting company.
        List<MatchIndex> rows = adapter.getData();
        if (rows == null || rows.isEmpty()) {
            return;
        }
        List<CompanyWheel> companies = new ArrayList<>();
        for (MatchIndex row : rows) {
            companies.add(new CompanyWheel(row.getBookName(), row.getBookId()));
        }
        // The first row's company is the one the history page starts on; the key joins match id
        // and index type, for example match 123 and type 2 give "123_2".
        IndexParams history = detailParams(rows.get(0));
        history.setKey(params.getMatchId() + "_" + params.getIndexType());
        // The last argument is the half-time or full-time label, chosen by params.isHalf().
        IndexHistoryDetailActivity.start(getActivity(), history, companies, params.isHalf() ? "半场" : "全场");
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes adapter.getData() directly; this lines up because the header sits
        // outside the ListView.
        IndexParams detail = detailParams(adapter.getData().get(position));
        // typeId_ori carries the index type as text, for example "1". odsType is built from the
        // type and the current half flag, and the full row list goes to the detail page.
        detail.setTypeId_ori(String.valueOf(params.getIndexType()));
        detail.setOdsType(MatchIndexUtil.buildOdsType(params.getIndexType(), params.isHalf(), false));
        IndexDetailActivity.start(getActivity(), detail, adapter.getData());
    }
}
