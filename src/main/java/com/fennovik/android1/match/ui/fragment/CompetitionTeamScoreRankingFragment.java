/*
 * Shows a game's world team ranking in a paged list built on the shared recycler fragment. sportId
 * comes from the arguments, and loadData and loadMoreData ask the view model for the first or the
 * next page. The observer merges each page into the adapter: page 1 or lower replaces the list,
 * while later pages append and advance currentPage. Load-more stays on while the returned page
 * number is below the total page count, and row and child taps do nothing.
 */
package com.fennovik.android1.match.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.fennovik.android1.baselib.data.PageResponse;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseRecyclerViewFragment;
import com.fennovik.android1.match.model.CompetitionTeamWorldRanking;
import com.pelrorex.android1.match.vm.CompetitionTeamScoreRankingVM;

/**
 * One game's world team ranking by points, 15 teams a page.
 */
public class CompetitionTeamScoreRankingFragment extends BaseRecyclerViewFragment {

    private int sportId;
    private CompetitionTeamScoreRankingVM viewModel;

    /**
     * Passing sportId through the arguments lets it survive fragment recreation. getIntentData
     * reads it back under the same key.
     */
    public static CompetitionTeamScoreRankingFragment newInstance(int sportId) {
        Bundle args = new Bundle();
        args.putInt("sportId", sportId);
        CompetitionTeamScoreRankingFragment fragment = new CompetitionTeamScoreRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, sportId stays 0.
            sportId = args.getInt("sportId");
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(CompetitionTeamScoreRankingVM.class);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<CompetitionTeamWorldRanking, BaseViewHolder>(R.layout.item_world_ranking) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, CompetitionTeamWorldRanking item) {
                holder.setText(R.id.tv_ranking_number, String.valueOf(item.rank));
                holder.setText(R.id.tv_team_name, item.teamName);
                holder.setText(R.id.tv_team_area, item.regionName);
                holder.setText(R.id.tv_item_score, item.score);
                ImgLoadUtil.loadIconImage(getContext(), item.teamLogo, holder.getView(R.id.iv_team_logo));
            }
        };
    }

    @Override
    protected void loadData() {
        // The arguments 0, 0 and false are the same on the first-page and next-page calls; only
        // the page number differs.
        viewModel.loadWorldRanking(sportId, 0, getFirstPage(), 0, false);
    }

    @Override
    protected void loadMoreData() {
        viewModel.loadWorldRanking(sportId, 0, getNextPage(), 0, false);
    }

    @Override
    protected void onPageRetry() {
        // Retry goes through initData rather than repeating only the failed page request.
        initData();
    }

    @Override
    protected void observeData() {
        viewModel.worldRanking.observe(this, new LiveDataObserver<PageResponse<CompetitionTeamWorldRanking>>() {
            @Override
            public void onSuccess(PageResponse<CompetitionTeamWorldRanking> page) {
                finishRefresh();
                hidePageLoading();
                // A response for page 1 or lower clears the old rows first, so a refresh does not
                // duplicate them. A later page appends, and currentPage is advanced only after
                // that page has actually arrived.
                if (page.getPageNum() <= 1) {
                    adapter.getData().clear();
                } else {
                    currentPage++;
                }
                // A null list on page 1 still leaves the list cleared, so the empty state can
                // show.
                if (page.getList() != null) {
                    adapter.addData(page.getList());
                }
                adapter.notifyDataSetChanged();
                if (adapter.getData().isEmpty()) {
                    showPageEmpty();
                }
                // On page 3 of 3 load-more turns off; on page 2 of 3 it stays on.
                setLoadMoreEnabled(page.getPageNum() < page.getTotalPage());
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                // A failure on any page, first or later, goes to showLoadError together with the
                // adapter.
                showLoadError(msg, adapter);
            }
        });
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View v, int position) {
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
    }
}
