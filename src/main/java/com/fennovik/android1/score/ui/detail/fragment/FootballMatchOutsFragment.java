/*
 * Lists a football match's text events in a RecyclerView, each row showing the item's time and its
 * getCnText text. initView binds the list and the placeholder and wires retry. initData shows
 * loading and asks FootballMatchOutsVM for the phrases of the match id from the arguments.
 * bindEvent then fills the adapter or shows the empty or error page.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.MatchPhraseBean;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.detail.vm.FootballMatchOutsVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球赛况: the text live of the match, newest first.
 */
public class FootballMatchOutsFragment extends BaseFragment {

    private FootballMatchOutsVM viewModel;
    private PlaceholderView placeholderView;
    /**
     * A single adapter created with the fragment; convert fills tv_phrase_time and tv_phrase_text
     * for each row.
     */
    private final BaseQuickAdapter<MatchPhraseBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<MatchPhraseBean, BaseViewHolder>(R.layout.item_match_phrase, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, MatchPhraseBean item, int position) {
                    helper.setText(R.id.tv_phrase_time, item.getTime());
                    helper.setText(R.id.tv_phrase_text, item.getCnText());
                }
            };

    /**
     * A null match item stores match id 0 instead of throwing, and initData then requests id 0.
     */
    public static FootballMatchOutsFragment newInstance(MatchItemBean matchItem) {
        FootballMatchOutsFragment fragment = new FootballMatchOutsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchItem == null ? 0 : matchItem.getMatchId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_outs_list;
    }

    /**
     * Hands the base class the placeholder found in initView; before initView runs this returns
     * null.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(FootballMatchOutsVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Retry calls initData, which shows loading again and repeats the request.
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadPagedMatchPhrases(getArguments().getInt("matchId"));
    }

    @Override
    protected void bindEvent() {
        viewModel.pagedMatchPhrases.observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onSuccess(List<MatchPhraseBean> data) {
                hidePageLoading();
                // A null list and an empty list both show the empty page and leave the adapter's
                // earlier rows in place, since setNewData is not called.
                if (data == null || data.isEmpty()) {
                    showPageEmpty(getString(R.string.match_outs_empty));
                } else {
                    // setNewData replaces the adapter's whole list with the new phrases.
                    adapter.setNewData(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showPageError(errorMsg);
            }
        });
    }
}
