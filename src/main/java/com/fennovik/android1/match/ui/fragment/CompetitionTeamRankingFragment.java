/*
 * Builds a sortable team ranking table in an ExcelPanel: a header row of stat titles, a left
 * column with one entry per team, and a grid with one stat row per team. The league and sport come
 * from the arguments, and the ranking is loaded once in initData. The observer passes a non-empty
 * result to setTeamData, which copies it into beans, picks the title list for the sport and draws
 * the table sorted by column 0 descending. Sort requests from the adapter call refreshTable, which
 * re-sorts beans in place and rebuilds the left and row lists in that order, so index i in both
 * lists is the same team. The title list and row list are chosen by the same sportId branches,
 * with any sport other than the three named ones using the Kog lists, so the columns line up.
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
import com.fennovik.android1.match.model.CompetitionTeamRankingBean;
import com.fennovik.android1.match.ui.adapter.CompetitionTeamRankingAdapter;
import com.pelrorex.android1.match.vm.CompetitionTeamRankingVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 赛事战队排行
 */
public class CompetitionTeamRankingFragment extends BaseESportsFragment {
    private ExcelPanel excelPanel;
    private PlaceholderView placeholderView;

    private CompetitionTeamRankingAdapter rankingAdapter;
    private CompetitionTeamRankingVM rankingVM;

    /**
     * Stays 0 until getIntentData reads the argument.
     */
    private long leagueId = 0;
    private int sportId;

    /**
     * Master copy of the server list; it is re-sorted on every sort request and the display lists
     * are rebuilt from it.
     */
    private List<CompetitionTeamRankingBean> beans;
    private List<CompetitionTeamRankingBean.DataItem> titleItems;
    /**
     * leftItems and rowItems are parallel lists: entry i of each is built from beans.get(i).
     */
    private List<CompetitionTeamRankingBean.DataItem> leftItems;
    private List<List<CompetitionTeamRankingBean.DataItem>> rowItems;

    public static CompetitionTeamRankingFragment newInstance(long leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putLong("leagueId", leagueId);
        args.putInt("sportId", sportId);
        CompetitionTeamRankingFragment fragment = new CompetitionTeamRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getLong("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_competition_team_ranking;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        excelPanel = (ExcelPanel) findView(R.id.content_container);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        initAdapter();
    }

    private void initAdapter() {
        rankingAdapter = new CompetitionTeamRankingAdapter(getContext());
        excelPanel.setAdapter(rankingAdapter);
    }

    @Override
    protected void initVM() {
        rankingVM = getViewModel(CompetitionTeamRankingVM.class);
    }

    @Override
    protected void initData() {
        // The lists are created before the load request, so they exist by the time the observer
        // calls setTeamData.
        beans = new ArrayList<>();
        titleItems = new ArrayList<>();
        leftItems = new ArrayList<>();
        rowItems = new ArrayList<>();
        rankingVM.loadRanking(leagueId, sportId);
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void initSecondaryData() {
        rankingVM.rankings.observe(this, new LiveDataObserver<List<CompetitionTeamRankingBean>>() {
            @Override
            public void onSuccess(List<CompetitionTeamRankingBean> teams) {
                // A null or empty result shows the placeholder, and the table keeps whatever it
                // last showed.
                if (teams == null || teams.size() == 0) {
                    showPageEmpty();
                    return;
                }
                setTeamData(teams);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                super.onError(code, msg);
                showPageEmpty("暂无数据");
            }
        });
    }

    @Override
    protected void bindViewEvents() {
        // A sort request from the table header goes through onSortChanged to refreshTable.
        rankingAdapter.setOnSortListener(this::onSortChanged);
    }

    /**
     * The column and order pass through unchanged; order 1 sorts ascending and any other value
     * sorts descending.
     */
    private void onSortChanged(int column, int order) {
        refreshTable(column, order);
    }

    /**
     * @param data 战队排行数据
     */
    private void setTeamData(List<CompetitionTeamRankingBean> data) {
        beans.clear();
        beans.addAll(data);
        // The header for each sport must use the same branch as the row lists in refreshTable, so
        // each title sits over the matching stat.
        if (sportId == MatchEnum.DOTA.code) {
            titleItems.addAll(CompetitionTeamRankingBean.getDotaTitleList());
        } else if (sportId == MatchEnum.CS.code) {
            titleItems.addAll(CompetitionTeamRankingBean.getCsgoTitleList());
        } else if (sportId == MatchEnum.LOL.code) {
            titleItems.addAll(CompetitionTeamRankingBean.getLolTitleList());
        } else {
            titleItems.addAll(CompetitionTeamRankingBean.getKogTitleList());
        }
        // Column 0 with flag 0 draws the table by match count, highest first.
        refreshTable(0, 0);
    }

    /**
     * 刷新表格
     *
     * @param sortNum 排序列
     * @param flag    1 升序，其他 降序
     */
    private void refreshTable(int sortNum, int flag) {
        // Collections.sort is stable, so teams that compare equal keep their current order. For
        // example match counts 5, 9, 7 sorted with column 0 and flag 0 become 9, 7, 5.
        Collections.sort(beans, (obj1, obj2) -> compareBeans(sortNum, flag, obj1, obj2));
        leftItems.clear();
        rowItems.clear();
        // Each team adds one stat row for its sport and one left-column entry, so both lists keep
        // the sorted order.
        for (int i = 0; i < beans.size(); i++) {
            CompetitionTeamRankingBean bean = beans.get(i);
            if (sportId == MatchEnum.DOTA.code) {
                rowItems.add(bean.getDotaRowList());
            } else if (sportId == MatchEnum.CS.code) {
                rowItems.add(bean.getCsgoRowList());
            } else if (sportId == MatchEnum.LOL.code) {
                rowItems.add(bean.getLolRowList());
            } else {
                rowItems.add(bean.getKogRowList());
            }
            leftItems.add(bean.getLeftItem());
        }

        // rowItems only ends up empty when beans is empty, for example after a sort request that
        // arrives before any data.
        if (rowItems.size() == 0) {
            rankingAdapter.setAllData(null, null, null);
        } else {
            rankingAdapter.setAllData(leftItems, titleItems, rowItems);
        }
        // After new data is set, the header, the left column and the grid are each redrawn.
        rankingAdapter.refreshTop();
        rankingAdapter.refreshLeft();
        rankingAdapter.refreshContent();
    }

    /**
     * Column 0 compares matchCount by integer subtraction, and columns 1 to 14 compare one double
     * field each through Double.compare. Flag 1 gives ascending order, and any other flag swaps
     * the arguments to give descending order. The column-to-field mapping is the same for every
     * sportId. For example, kda 2.5 against 3.0 with flag 1 returns a negative value, so the 2.5
     * team comes first.
     */
    private static int compareBeans(int sortNum, int flag, CompetitionTeamRankingBean obj1, CompetitionTeamRankingBean obj2) {
        if (sortNum == 0) {
            if (flag == 1) {
                return obj1.matchCount - obj2.matchCount;
            } else {
                return obj2.matchCount - obj1.matchCount;
            }
        } else if (sortNum == 1) {
            if (flag == 1) {
                // Decimal fields are compared by their exact values.
                return Double.compare(obj1.kda, obj2.kda);
            } else {
                return Double.compare(obj2.kda, obj1.kda);
            }
        } else if (sortNum == 2) {
            if (flag == 1) {
                return Double.compare(obj1.adWR, obj2.adWR);
            } else {
                return Double.compare(obj2.adWR, obj1.adWR);
            }
        } else if (sortNum == 3) {
            if (flag == 1) {
                return Double.compare(obj1.firstBloodRate, obj2.firstBloodRate);
            } else {
                return Double.compare(obj2.firstBloodRate, obj1.firstBloodRate);
            }
        } else if (sortNum == 4) {
            if (flag == 1) {
                return Double.compare(obj1.firstTowerRate, obj2.firstTowerRate);
            } else {
                return Double.compare(obj2.firstTowerRate, obj1.firstTowerRate);
            }
        } else if (sortNum == 5) {
            if (flag == 1) {
                return Double.compare(obj1.fiveKillRate, obj2.fiveKillRate);
            } else {
                return Double.compare(obj2.fiveKillRate, obj1.fiveKillRate);
            }
        } else if (sortNum == 6) {
            if (flag == 1) {
                return Double.compare(obj1.tenKillRate, obj2.tenKillRate);
            } else {
                return Double.compare(obj2.tenKillRate, obj1.tenKillRate);
            }
        } else if (sortNum == 7) {
            if (flag == 1) {
                return Double.compare(obj1.ptime, obj2.ptime);
            } else {
                return Double.compare(obj2.ptime, obj1.ptime);
            }
        } else if (sortNum == 8) {
            if (flag == 1) {
                return Double.compare(obj1.ptowers, obj2.ptowers);
            } else {
                return Double.compare(obj2.ptowers, obj1.ptowers);
            }
        } else if (sortNum == 9) {
            if (flag == 1) {
                return Double.compare(obj1.pbreakLine, obj2.pbreakLine);
            } else {
                return Double.compare(obj2.pbreakLine, obj1.pbreakLine);
            }
        } else if (sortNum == 10) {
            if (flag == 1) {
                return Double.compare(obj1.adWRFive, obj2.adWRFive);
            } else {
                return Double.compare(obj2.adWRFive, obj1.adWRFive);
            }
        } else if (sortNum == 11) {
            if (flag == 1) {
                return Double.compare(obj1.adWRTen, obj2.adWRTen);
            } else {
                return Double.compare(obj2.adWRTen, obj1.adWRTen);
            }
        } else if (sortNum == 12) {
            if (flag == 1) {
                return Double.compare(obj1.drakesControlRate, obj2.drakesControlRate);
            } else {
                return Double.compare(obj2.drakesControlRate, obj1.drakesControlRate);
            }
        } else if (sortNum == 13) {
            if (flag == 1) {
                return Double.compare(obj1.pnashors, obj2.pnashors);
            } else {
                return Double.compare(obj2.pnashors, obj1.pnashors);
            }
        } else if (sortNum == 14) {
            if (flag == 1) {
                return Double.compare(obj1.nashorsControlRate, obj2.nashorsControlRate);
            } else {
                return Double.compare(obj2.nashorsControlRate, obj1.nashorsControlRate);
            }
        }
        // Any column outside 0 to 14 treats all teams as equal, so the stable sort leaves their
        // order unchanged.
        return 0;
    }
}
