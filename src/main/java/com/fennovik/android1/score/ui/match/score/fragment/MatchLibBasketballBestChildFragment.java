/*
 * Lists the season's best teams (type 1) or best players (type 2) for one statistic at a time. A
 * left list holds the statistic categories ("archives") and a right table holds the ranked
 * entries. Loading takes two steps: initData fetches the categories, the first category is
 * selected, and its stat type drives a fetch of the best entries. Each result rebuilds the table
 * adapter with that category's column count and re-sorts the entries. Header cells built from the
 * category's comma-separated column names let the user pick which total to sort by and in which
 * direction. updateOrders turns that total into a number, sorts the entries and renumbers their
 * ranks.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.data.MatchLibBest;
import com.fennovik.android1.baselib.api.data.MatchLibSeason;
import com.fennovik.android1.baselib.api.data.TeamArchive;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.widget.TextOrderView;
import com.fennovik.android1.score.ui.match.score.adapter.MatchLibBasketballTeamRcvAdapter;
import com.fennovik.android1.score.ui.match.score.adapter.MatchLibTeamArchiveRcvAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchLibBasketballBestChildFragment extends BaseRefreshFragment {
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView teamPlaceholder;
    private PlaceholderView wholePlaceholder;
    private RecyclerView archiveRecycler;
    private RecyclerView containerRecycler;
    private TextView nameTitle;
    private MatchLibTeamArchiveRcvAdapter archiveAdapter;
    private MatchLibBasketballTeamRcvAdapter teamAdapter;
    private MatchLibDetailVM viewModel;
    /**
     * The archive adapter is built over this list, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<TeamArchive> archives = new ArrayList<>();
    /**
     * Follows the same in-place rule as archives, because the table adapter is built over this
     * list.
     */
    private List<MatchLibBest> bests = new ArrayList<>();

    private String seasonId = "";
    private int sportType = 0;
    //1:球队数据，2：球员数据
    private int bestType = 1;

    /**
     * Index into archives of the highlighted category. onBestsResult reads that category's column
     * count, so the index must stay within the list.
     */
    private int selectedIndex = 0;
    /**
     * Stat type of the selected category, sent with every best-entry request; it stays 0 until the
     * categories arrive.
     */
    private int statType = 0;
    private int column = 1;

    public static MatchLibBasketballBestChildFragment newInstance(String seasonId, int sportType, int bestType) {
        Bundle args = new Bundle();
        args.putString("MATCH_SEASON_ID", seasonId);
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        args.putInt("MATCH_LIB_BEST_TYPE", bestType);
        MatchLibBasketballBestChildFragment fragment = new MatchLibBasketballBestChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() == null) {
            return;
        }
        // When arguments are present, an absent id reads as null and absent ints read as 0.
        seasonId = getArguments().getString("MATCH_SEASON_ID");
        sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        bestType = getArguments().getInt("MATCH_LIB_BEST_TYPE");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_zr;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Returns the table-area placeholder. wholePlaceholder, which covers both lists, is shown
        // and hidden directly by this class.
        return teamPlaceholder;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_best_team_refresh_layout);
        teamPlaceholder = findView(R.id.pv_best_team_placeholder);
        archiveRecycler = findView(R.id.rcv_best_team_archive);
        containerRecycler = findView(R.id.rcv_best_team_container);
        nameTitle = findView(R.id.tv_best_name_title);
        wholePlaceholder = findView(R.id.pv_best_whole_placeholder);

        enableAutoLoadMore();
        enablePullRefresh(true);
        enableLoadMore(false);
        setupArchiveList();

        // bestType picks the first column heading: 1 for teams, 2 for players. Any other value
        // leaves the layout's text unchanged.
        if (bestType == 1) {
            nameTitle.setText("球队");
        } else if (bestType == 2) {
            nameTitle.setText("球员");
        }
    }

    @Override
    protected void initData() {
        showDialogLoading();
        viewModel.loadArchiveByType(bestType, sportType);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void lazyLoad() {
        // Lazy loading fetches entries with the current statType, which is still 0 if the
        // categories have not arrived yet. onArchivesResult fetches again once a category is
        // selected.
        viewModel.loadBestPlayers(seasonId, statType, bestType);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void bindEvent() {
        // Each instance observes only the streams for its own bestType, so team and player pages
        // handle separate result fields. A bestType other than 1 or 2 observes none.
        if (bestType == 1) {
            viewModel.teamArchivesType1.observe(this, new Observer<LiveDataResult<List<TeamArchive>>>() {
                @Override
                public void onChanged(LiveDataResult<List<TeamArchive>> teamArchiveLiveDataResult) {
                    onArchivesResult(teamArchiveLiveDataResult);
                }
            });
            viewModel.bestPlayersType1.observe(this, new Observer<LiveDataResult<List<MatchLibBest>>>() {
                @Override
                public void onChanged(LiveDataResult<List<MatchLibBest>> bestPlayers) {
                    onBestsResult(bestPlayers);
                }
            });
        } else if (bestType == 2) {
            viewModel.teamArchivesType2.observe(this, new Observer<LiveDataResult<List<TeamArchive>>>() {
                @Override
                public void onChanged(LiveDataResult<List<TeamArchive>> teamArchiveLiveDataResult) {
                    onArchivesResult(teamArchiveLiveDataResult);
                }
            });
            viewModel.bestPlayersType2.observe(this, new Observer<LiveDataResult<List<MatchLibBest>>>() {
                @Override
                public void onChanged(LiveDataResult<List<MatchLibBest>> bestPlayerResult) {
                    onBestsResult(bestPlayerResult);
                }
            });
        }

        // Retry on the whole-page placeholder restarts from the category request. Retry on the
        // table placeholder only refetches entries for the current category.
        wholePlaceholder.setPageErrorRetryListener(v -> {
            onWholeRetry(v);
        });

        teamPlaceholder.setPageErrorRetryListener(v -> {
            onArchiveRetry(v);
        });

        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class)
                .observe(this, seasonBean -> {
                    onSeasonSelected(seasonBean);
                });
    }

    private void onArchivesResult(LiveDataResult<List<TeamArchive>> result) {
        hideDialogLoading();
        hidePageLoading();
        wholePlaceholder.showContent();
        if (result.isSuccessed()) {
            archives.clear();
            archives.addAll(result.getData());
            // The first category is flagged selected, its column names become the header, and its
            // stat type drives the entry request.
            if (!archives.isEmpty()) {
                //默认选中第一个
                TeamArchive first = archives.get(0);
                first.setSelectEnable(true);
                renderColumnTitles(first);
                statType = first.getStatType();
                //加载最佳球队/球员
                viewModel.loadBestPlayers(seasonId, statType, bestType);
            } else {
                wholePlaceholder.showEmpty("");
            }
            notifyArchiveChanged();
        } else {
            wholePlaceholder.showError(result.getErrorMsg());
        }
    }

    private void onBestsResult(LiveDataResult<List<MatchLibBest>> result) {
        try {
            finishRefresh();
            hideDialogLoading();
            hidePageLoading();
            wholePlaceholder.showContent();
            // The table adapter is rebuilt on every result with the selected category's column
            // count. When the category list is empty, archives.get throws and the catch below
            // shows the error page.
            setupTeamList(archives.get(selectedIndex).getColumn());
            if (result.isSuccessed()) {
                bests.clear();
                // A null or empty list leaves bests empty and shows the empty page. Otherwise the
                // entries are scored and sorted before the table is refreshed.
                if (result.getData() != null && !result.getData().isEmpty()) {
                    bests.addAll(result.getData());
                    //默认排序
                    updateOrders();
                } else {
                    showPageEmpty("");
                }
                notifyTeamChanged();
            } else {
                showPageError(result.getErrorMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            showPageError(result.getErrorMsg());
        }
    }

    private void setupArchiveList() {
        archiveAdapter = new MatchLibTeamArchiveRcvAdapter(archives);
        archiveRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        archiveRecycler.setAdapter(archiveAdapter);

        // A tap on a category row hands its index to onArchiveSelected.
        archiveAdapter.setOnTeamItemClickListener(index -> {
            onArchiveSelected(index);
        });
    }

    private void setupTeamList(int column) {
        teamAdapter = new MatchLibBasketballTeamRcvAdapter(getActivity(), bests, bestType, column);
        containerRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        containerRecycler.setAdapter(teamAdapter);
    }

    private void onWholeRetry(View v) {
        showDialogLoading();
        viewModel.loadArchiveByType(bestType, sportType);
    }

    private void onArchiveRetry(View v) {
        showDialogLoading();
        viewModel.loadBestPlayers(seasonId, statType, bestType);
    }

    private void onSeasonSelected(MatchLibSeason seasonBean) {
        Log.d("打印赛季选择器消息分发", "收到消息10");
        // A null event is ignored. Any season id the event carries, even an empty one, replaces
        // seasonId before entries are refetched for the current stat type.
        if (seasonBean != null) {
            seasonId = seasonBean.getSeasonId();
            showDialogLoading();
            viewModel.loadBestPlayers(seasonId, statType, bestType);
        }
    }

    @Override
    protected void processClick(View v) {

    }

    private void onArchiveSelected(int position) {
        // Tapping the already selected category does nothing.
        if (position == selectedIndex) {
            return;
        }
        // A new category resets sorting to the first column, descending, before its header is
        // rendered, so the header shows that state.
        sortTotalIndex = 0;
        sortOrder = 2;
        selectedIndex = position;
        // Only one category is flagged selected at a time.
        for (TeamArchive archive : archives) {
            archive.setSelectEnable(false);
        }
        TeamArchive teamArchive = archives.get(position);
        teamArchive.setSelectEnable(true);
        renderColumnTitles(teamArchive);
        statType = teamArchive.getStatType();
        notifyArchiveChanged();
        showDialogLoading();
        viewModel.loadBestPlayers(seasonId, statType, bestType);
    }

    /**
     * Which total is sorted on: 0 uses getTotal, 1 uses getExtraTotal, 2 uses getThirdTotal.
     */
    int sortTotalIndex = 0;
    /**
     * Sort direction code: 2 is descending and 3 is ascending. Any other value leaves the list
     * unsorted, but ranks are still renumbered.
     */
    int sortOrder = 2;

    //更新排序角标
    void updateOrders() {
        for (int i = 0; i < bests.size(); i++) {
            try {
                String total = "";
                if(sortTotalIndex == 0) {
                    total = bests.get(i).getTotal();
                }
                if(sortTotalIndex == 1) {
                    total = bests.get(i).getExtraTotal();
                }
                if(sortTotalIndex == 2) {
                    total = bests.get(i).getThirdTotal();
                }
                // Each entry's order key comes from the chosen total: "35.5" gives 35.5, and a
                // pair such as "12:8" gives the sum 20.
                if (!TextUtils.isEmpty(total) && !total.equals("-")) {

                    if (total.contains(":")) {
                        float a = Float.parseFloat(total.split(":")[0]);
                        float b = Float.parseFloat(total.split(":")[1]);
                        float c = a + b;
                        bests.get(i).setOrder(c);
                    } else {
                        float pts = Float.parseFloat(total);
                        bests.get(i).setOrder(pts);
                    }

                } else {
                    // Empty or "-" totals get order -0.0 and are set to "-" for display, which
                    // places them after any positive score in descending order.
                    bests.get(i).setOrder(-0.00f);
                    if(sortTotalIndex == 0) {
                        bests.get(i).setTotal("-");
                    }
                    if(sortTotalIndex == 1) {
                        bests.get(i).setExtraTotal("-");
                    }
                    if(sortTotalIndex == 2) {
                        bests.get(i).setThirdTotal("-");
                    }

                }
            } catch (Exception e) {
                // A total that does not parse leaves that entry's order key unchanged, and the
                // loop moves on to the next entry.
                e.printStackTrace();
            }
        }
        // Collections.sort is stable, so entries with equal keys keep their relative order.
        if (sortOrder == 2) {
            Collections.sort(bests, (o1, o2) -> {
                return compareDescending(o1, o2);
            });
        } else if (sortOrder == 3) {
            Collections.sort(bests, (o1, o2) -> {
                return compareAscending(o1, o2);
            });
        }

        // After sorting, ranks are rewritten from list position starting at 1, so "1" is the top
        // row in the current direction.
        for (int i = 0; i < bests.size(); i++) {
            bests.get(i).setRank(""+(i+1));
        }
    }

    /**
     * Orders larger keys first; compareAscending below is its mirror.
     */
    private static int compareDescending(final MatchLibBest k1, final MatchLibBest k2) {
        if (k1.getOrder() > k2.getOrder()) {
            return -1;
        } else if (k1.getOrder() < k2.getOrder()) {
            return 1;
        } else {
            return 0;
        }
    }


    private static int compareAscending(final MatchLibBest k1, final MatchLibBest k2) {
        if (k1.getOrder() > k2.getOrder()) {
            return 1;
        } else if (k1.getOrder() < k2.getOrder()) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * 排序列点击
     */
    private Integer onTotalSortChanged(Integer sortOrder, Integer index) {
        // A header cell calls this with its new direction and column index. The header is redrawn
        // so only the tapped column shows that direction, then the entries are re-sorted and the
        // table is refreshed.
        sortTotalIndex = index;
        this.sortOrder = sortOrder;
        renderColumnTitles(archives.get(selectedIndex));
        updateOrders();
        notifyTeamChanged();
        return null;
    }

    //分割字符串
    private void renderColumnTitles(TeamArchive archive) {
        column = archive.getColumn();
        // Column names are comma-separated, one header cell each; for example, a layout 600 pixels
        // wide with "a,b,c" gives three cells 200 wide.
        String[] columnName = archive.getColumnName().split(",");
        LinearLayout tv_title_layout = findView(R.id.tv_title);
        tv_title_layout.removeAllViews();
        int w = tv_title_layout.getWidth() / columnName.length;

        for (int i = 0; i < columnName.length; i++) {
            TextOrderView textOrderView = new TextOrderView(mContext);
            textOrderView.setItemWidth(w);
            // Only the cell at sortTotalIndex shows the active direction; all other cells get
            // state 1.
            if (i == sortTotalIndex) {
                textOrderView.setStatue(sortOrder);
            } else {
                textOrderView.setStatue(1);
            }
            textOrderView.setIndex(i);
            textOrderView.setText(columnName[i]);
            textOrderView.setOnOrderChangeListener((order, index) -> onTotalSortChanged(order, index));
            textOrderView.refreshState();
            tv_title_layout.addView(textOrderView);
        }
    }

    private void notifyArchiveChanged() {
        if (archiveAdapter != null) {
            archiveAdapter.notifyDataSetChanged();
        }
    }

    /**
     * teamAdapter exists only after the first entry result, hence the null check.
     */
    private void notifyTeamChanged() {
        if (teamAdapter != null) {
            teamAdapter.notifyDataSetChanged();
        }
    }
}
