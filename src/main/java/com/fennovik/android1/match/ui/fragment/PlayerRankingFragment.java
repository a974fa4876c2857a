/*
 * Shows a league's player ranking table for one sport in an ExcelPanel, fetched through RankingVM
 * with the leagueId and sportId from the arguments. The response is kept in allRankings, sorted,
 * and turned by updateTable into left-column cells and per-sport row cells. Header selections from
 * the adapter come back through onSortChanged, which either re-sorts the data or filters it by
 * player position. The last sort field and order are remembered, so a filter change reuses them.
 * initData must create the four lists before the first response arrives, and initAdapter reads
 * sportId, so the arguments must be read before initView.
 */
package com.fennovik.android1.match.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.widget.excelpanel.ExcelPanel;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseESportsFragment;
import com.fennovik.android1.match.model.CompetitionPlayerRankingBean;
import com.fennovik.android1.match.ui.adapter.CompetitionPlayerRankingAdapter;
import com.pelrorex.android1.match.vm.RankingVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选手积分排行榜的界面
 */
public  class PlayerRankingFragment extends BaseESportsFragment {

    private PlaceholderView placeholderView;
    private ExcelPanel excelPanel;


    private RankingVM rankingVM;
    private CompetitionPlayerRankingAdapter rankingAdapter;
    private List<CompetitionPlayerRankingBean> allRankings;//用来排序的数据 所有
    private List<CompetitionPlayerRankingBean> filteredRankings;//用来排序的数据 选择位置
    /**
     * Header cells for the current sport. setRankingData fills them, and every table refresh
     * shares them.
     */
    private List<CompetitionPlayerRankingBean.DataItem> titleItems;
    /**
     * Left-column cells, one per displayed player, rebuilt by updateTable.
     */
    private List<CompetitionPlayerRankingBean.DataItem> leftItems;

    /**
     * Row cells parallel to leftItems: entry i holds the sport-specific row of the i-th displayed
     * player.
     */
    private List<List<CompetitionPlayerRankingBean.DataItem>> rowItems;
    private long leagueId;
    private int sportId;
    /**
     * The last column sort, kept by onSortChanged. Both this and sortOrder default to 0, which
     * matches the initial sort (KDA, descending).
     */
    private int sortField;
    private int sortOrder;
    //筛选位置 0 为所有
    private int filterMode = 0;
    @Override
    protected void observeEvent() {
        observeLiveData();
    }

    /**
     * Needs sportId, so getIntentData must run first. bindViewEvents later attaches the header
     * listener to this adapter.
     */
    private void initAdapter(){
        rankingAdapter = new CompetitionPlayerRankingAdapter(getContext(), sportId);
        excelPanel.setAdapter(rankingAdapter);
    }

    /*
    * 根据字段和排序类型比较
    *
    * */
    private static int compareByField(final int sortField, final int sortOrder, final CompetitionPlayerRankingBean a, final CompetitionPlayerRankingBean b) {

        // Every field follows one pattern: order 1 compares a with b for ascending order, and any
        // other order compares b with a for descending order.
        if (sortField == 0) {// kda
            if (sortOrder == 1) {
                int compareValue = Double.compare(a.kda, b.kda);
                return compareValue;
            } else {
                int compareValue = Double.compare(b.kda, a.kda);
                return compareValue;
            }
        } else if (sortField == 1) {// 比赛回合数
            if (sortOrder == 1) {
                // matchCount is compared by subtracting scaled ints. For example, a=3 and b=5 in
                // ascending order give 300-500 = -200, so a sorts first.
                int compareValue = a.matchCount * 100 - b.matchCount * 100;
                return compareValue;
            } else {
                int compareValue = b.matchCount * 100 - a.matchCount * 100;
                return compareValue;
            }
        } else if (sortField == 2) {// 胜率
            if (sortOrder == 1) {
                int compareValue = Double.compare(a.warRate, b.warRate);
                return compareValue;
            } else {
                int compareValue = Double.compare(b.warRate, a.warRate);
                return compareValue;
            }
        } else if (sortField == 3) {// kpr
            if (sortOrder == 1) {
                int compareValue = Double.compare(a.kpr, b.kpr);
                return compareValue;
            } else {
                int compareValue = Double.compare(b.kpr, a.kpr);
                return compareValue;
            }
        } else if (sortField == 4) {// apr
            if (sortOrder == 1) {
                int compareValue = Double.compare(a.apr, b.apr);
                return compareValue;
            } else {
                int compareValue = Double.compare(b.apr, a.apr);
                return compareValue;
            }
        } else if (sortField == 5) {// dpr
            if (sortOrder == 1) {
                int compareValue = Double.compare(a.dpr, b.dpr);
                return compareValue;
            } else {
                int compareValue = Double.compare(b.dpr, a.dpr);
                return compareValue;
            }
        } else if (sortField == 6) {// gpm
            if (sortOrder == 1) {
                int compareValue = Double.compare(a.gpm, b.gpm);
                return compareValue;
            } else {
                int compareValue = Double.compare(b.gpm, a.gpm);
                return compareValue;
            }
        } else if (sortField == 7) {// pminHarm
            if (sortOrder == 1) {
                int compareValue = Double.compare(a.pminHarm, b.pminHarm);
                return compareValue;
            } else {
                int compareValue = Double.compare(b.pminHarm, a.pminHarm);
                return compareValue;
            }
        } else if (sortField == 8) {// xpm
            if (sortOrder == 1) {
                int compareValue = Double.compare(a.xpm, b.xpm);
                return compareValue;
            } else {
                int compareValue = Double.compare(b.xpm, a.xpm);
                return compareValue;
            }
        } else if (sortField == 9) {// killSoldier
            if (sortOrder == 1) {
                int compareValue = Double.compare(a.killSoldier, b.killSoldier);
                return compareValue;
            } else {
                int compareValue = Double.compare(b.killSoldier, a.killSoldier);
                return compareValue;
            }
        } else if (sortField == 10) {// pFrontKillSoldier
            if (sortOrder == 1) {
                int compareValue = Double.compare(a.pfrontKillSoldier, b.pfrontKillSoldier);
                return compareValue;
            } else {
                int compareValue = Double.compare(b.pfrontKillSoldier, a.pfrontKillSoldier);
                return compareValue;
            }
        } else if (sortField == 11) {// poppoSiteKillSoldier
            if (sortOrder == 1) {
                int compareValue = Double.compare(a.poppoSiteKillSoldier, b.poppoSiteKillSoldier);
                return compareValue;
            } else {
                int compareValue = Double.compare(b.poppoSiteKillSoldier, a.poppoSiteKillSoldier);
                return compareValue;
            }
        } else if (sortField == 12) {// kast
        if (sortOrder == 1) {
            int compareValue = Double.compare(a.kast, b.kast);
            return compareValue;
        } else {
            int compareValue = Double.compare(b.kast, a.kast);
            return compareValue;
        }
    }

        // Collections.sort is stable, so returning 0 for every pair leaves the list in its current
        // order.
        return 0;// 如果field的值不正确，默认不排序
    }

    /**
     * 对表格进行排序
     *
     * @param sortField 排序字段，0-KDA,1-比赛回合数，2-胜率，3-KPR，4-APR，5-DPR 等
     * @param sortOrder 排序类型，1-升序，其他-降序
     */
    private void sortAndShow(int sortField, int sortOrder, List<CompetitionPlayerRankingBean> data) {
        // Sorts the given list in place, so allRankings or filteredRankings keeps the new order
        // for later filters.
        Collections.sort(data, (a, b) -> compareByField(sortField, sortOrder, a, b));
        // 更新表格显示
        updateTable(data);
    }


    /**
     * 根据表头选择触发排序操作
     *
     */

    private void onSortChanged(int sortField, int sortOrder) {
        // sortField -1 is the position filter: sortOrder then carries the position, and 0 means
        // all players. For example, after choosing (0,1) for KDA ascending, choosing (-1,2) keeps
        // only position 2 players and sorts them by KDA ascending.
        if (sortField == -1) {//筛选位置
            filterMode = sortOrder;
            if (sortOrder == 0) {
                sortAndShow(this.sortField, this.sortOrder, allRankings);
            } else {
                filterByPosition(sortOrder);
            }
        } else {//对数据进行排序
            // Both branches save the sort first, so a later filter change sorts by it.
            if (filterMode == 0) {//未筛选位置时对全部数据排序
                this.sortField = sortField;
                this.sortOrder = sortOrder;
                sortAndShow(sortField, sortOrder, allRankings);
            } else {//筛选位置的时候对筛选后的数据排序
                this.sortField = sortField;
                this.sortOrder = sortOrder;
                sortAndShow(sortField, sortOrder, filteredRankings);
            }
        }
    }

    /**
     * 根据位置筛选，把筛选后的数据添加到筛选列表中
     *
     * @param mCurrentSelectedPosition 位置索引
     */
    private void filterByPosition(int mCurrentSelectedPosition) {
        // Created on first use and null before any filter is applied.
        if (filteredRankings == null) {
            filteredRankings = new ArrayList<>();
        }
        filteredRankings.clear();//清空筛选数据
        // Scans allRankings in its current sorted order, and the sort that follows applies the
        // saved field and order.
        for (int i = 0; i < allRankings.size(); i++) {//筛选当前位置的数据
            if (allRankings.get(i).getPosition() == mCurrentSelectedPosition) {
                filteredRankings.add(allRankings.get(i));//将筛选后的结果添加进筛选列表中
            }
        }
        sortAndShow(sortField, sortOrder, filteredRankings);
    }

    /**
     * 对数据表格进行刷新操作
     *
     * @param data 需要显示的数据
     */
    private void updateTable(List<CompetitionPlayerRankingBean> data) {
        // Both lists are rebuilt from scratch so they stay parallel to data, with one entry per
        // player in the same order.
        leftItems.clear();
        rowItems.clear();
        for (int i = 0; i < data.size(); i++) {
            CompetitionPlayerRankingBean mPlayerRankingBean = data.get(i);
            List<CompetitionPlayerRankingBean.DataItem> row =null;
            // Sports other than DOTA, CS and LOL take the Kog row layout, matching the title
            // choice in setRankingData.
            if (sportId==MatchEnum.DOTA.code){
                row = mPlayerRankingBean.getOotaRowList();
            }else if (sportId==MatchEnum.CS.code){
                row = mPlayerRankingBean.getCsgoRowList();
            }else if (sportId==MatchEnum.LOL.code){
                row = mPlayerRankingBean.getLolRowList();
            }else {
                row = mPlayerRankingBean.getKogRowList();
            }
            rowItems.add(row);
            leftItems.add(mPlayerRankingBean.getLeftItem(sportId==MatchEnum.LOL.code));
        }
        // An empty data set, such as a position with no players, clears the adapter with nulls
        // instead of showing headers with no rows.
        if (rowItems.size() == 0) {
            rankingAdapter.setAllData(null, null, null);
        } else {
            rankingAdapter.setAllData(leftItems, titleItems, rowItems);
        }
        // All three panel areas are refreshed because the headers, the left column and the cells
        // can all change.
        rankingAdapter.refreshLeft();
        rankingAdapter.refreshTop();
        rankingAdapter.refreshContent();
    }

    /**
     * The argument keys must match the ones read in getIntentData.
     */
    public static PlayerRankingFragment newInstance(long leagueId, int sportId) {
        Bundle bundle = new Bundle();
        bundle.putLong("leagueId", leagueId);
        bundle.putInt("sportId", sportId);
        PlayerRankingFragment fragment = new PlayerRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /*
     根据项目类型设置表头并显示数据
    * */
    private void setRankingData(List<CompetitionPlayerRankingBean> data){
//        allRankings初始化和titleItems初始化在 initData方法中
        allRankings.clear();
        allRankings.addAll(data);
        // Header titles are chosen by the same sport test as updateTable, so the columns line up
        // with the row cells.
        if (sportId==MatchEnum.DOTA.code){
            titleItems.addAll(CompetitionPlayerRankingBean.getDotaTitleList());
        }else if (sportId==MatchEnum.CS.code){
            titleItems.addAll(CompetitionPlayerRankingBean.getCsgoTitleList());
        }else if (sportId==MatchEnum.LOL.code){
            titleItems.addAll(CompetitionPlayerRankingBean.getLolTitleList());
        }else {
            titleItems.addAll(CompetitionPlayerRankingBean.getKogTitleList());
        }
        // The first display sorts by KDA descending without touching the saved sort fields, which
        // are already 0.
        sortAndShow(0, 0,allRankings);

    }
    private void observeLiveData() {

        rankingVM.playerRankings.observe(this, new LiveDataObserver<List<CompetitionPlayerRankingBean>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                super.onError(code, msg);
                // An error is treated like having no data: the page shows the empty state with
                // 暂无数据 text.
                showPageEmpty("暂无数据");
            }

            @Override
            public void onSuccess(List<CompetitionPlayerRankingBean> data) {
                if (data == null || data.size() == 0) {
                    // A null or empty list shows the default empty page, and the table is not
                    // rebuilt.
                    showPageEmpty();
                } else {
                    setRankingData(data);
                }

            }
        });
    }

    @Override
    protected void bindViewEvents() {
        // rankingAdapter must already exist here, which initView ensures through initAdapter.
        rankingAdapter .setTitleSelectListener((sortField, sortOrder) -> onSortChanged(sortField,sortOrder));
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_ranking;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        // Without arguments, leagueId and sportId stay 0, and missing keys also read as 0.
        if (bundle == null) return;
        leagueId = bundle.getLong("leagueId");
        sportId = bundle.getInt("sportId");
    }

    @Override
    protected void initVM() {
        rankingVM = getViewModel(RankingVM.class);
    }

    @Override
    protected void initView() {
        excelPanel = findView(R.id.content_container);
        placeholderView = findView(R.id.pv_placeholder);
        initAdapter();
    }
    @Override
    protected void initData() {
        // The lists are created here rather than at declaration, so this must run before the fetch
        // below can deliver data to setRankingData and updateTable.
        allRankings = new ArrayList<>();
        // 初始表头分类
        titleItems = new ArrayList<>();
        // 初始化左侧表格数据
        leftItems = new ArrayList<>();
        // 初始化表格数据
        rowItems = new ArrayList<>();
        //请求数据
        rankingVM.fetchPlayerRankings(leagueId,sportId);
    }


}
