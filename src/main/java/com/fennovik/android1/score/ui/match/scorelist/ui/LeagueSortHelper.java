/*
 * Regroups a football score list under league headers when the fragment's header height is 2, and
 * leaves other lists untouched. groupByLeague keeps only the match rows and sorts them. It then
 * walks the sorted rows and inserts a LeagueListItem header each time the league name changes.
 * Headers are cached by league name in leagueItems across calls, so a league opened or closed
 * earlier keeps its isOpen state after the list is rebuilt, and a closed league contributes only
 * its header.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.match.LeagueListItem;
import com.fennovik.android1.score.common.utils.PinYinUtil;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeagueSortHelper {

    /**
     * Holds the most recent header for each league name; each regroup replaces the entry after
     * copying the old isOpen value.
     */
    private Map<String, LeagueListItem> leagueItems = new HashMap<>();

    public List<MultiItemEntity> groupByLeague(BaseScoreListFragment fragment, List<MultiItemEntity> list) {
        if (fragment.getHeaderHeight() != 2) {
            return list;
        }
        if (fragment.getSportType() != Constants.SportType.FOOTBALL) {
            return list;
        }
        // A null list is returned as null; rows that are not MatchScheduleScoreBean, such as
        // earlier headers, are dropped by the filter below.
        if (list != null) {
            List<MatchScheduleScoreBean> noHeaderLists = new ArrayList<>();
            for (MultiItemEntity multiItemEntity : list) {
                if (multiItemEntity != null && multiItemEntity instanceof MatchScheduleScoreBean) {
                    noHeaderLists.add((MatchScheduleScoreBean) multiItemEntity);
                }
            }
            Collections.sort(noHeaderLists, new Comparator<MatchScheduleScoreBean>() {
                @Override
                public int compare(MatchScheduleScoreBean o1, MatchScheduleScoreBean o2) {
                    /**先判断是否是 字母或数字打头*/
                    if(o1.getMatch().isNumberOrChar() && !o2.getMatch().isNumberOrChar()){
                        return -1;
                    }else if(!o1.getMatch().isNumberOrChar() && o2.getMatch().isNumberOrChar() ){
                        return 1;
                    }else if(o1.getMatch().isNumberOrChar() && o2.getMatch().isNumberOrChar()){
                        // Rows whose match isNumberOrChar come before the rest; between two such
                        // rows the first characters decide, e.g. 'A' against 'C' gives -2.
                        int pinyin = o1.getMatch().getFirstChar() - o2.getMatch().getFirstChar();
                        if(pinyin!=0){
                            return pinyin;
                        }
                    }
                    String source = o1.getMatch().getAllLeagueName();
                    String target = o2.getMatch().getAllLeagueName();
                    int compare = 0;
                    // The shared prefix is compared first; when one name is a prefix of the
                    // other, the shorter name sorts first.
                    for (int i = 0, len = Math.min(source.length(), target.length()); i < len; i++) {
                        // Characters are compared one at a time by the strings
                        // PinYinUtil.getPinYin returns for them, not by their char values.
                        String s1 = String.valueOf(source.charAt(i));
                        String s2 = String.valueOf(target.charAt(i));
                        compare = PinYinUtil.getPinYin(s1).compareTo(PinYinUtil.getPinYin(s2));
                        if (compare != 0) return compare;
                    }
                    if (source.length() != target.length()) {
                        return source.length() - target.length();
                    }
                    // On reaching this point compare is always 0, because the loop returns on any
                    // difference, so ties on league name fall through to status and time.
                    if (compare != 0) {
                        return compare;
                    } else if (o1.getMatch().getStatus() == o2.getMatch().getStatus()) {
                        // Equal status orders by matchTime ascending; e.g. times 1000 and 4000
                        // give -3000, the long difference cast to int.
                        return (int) (o1.match.matchTime - o2.match.matchTime);
                    } else if (o1.getMatch().getStatus() == 2) {
                        return -1;
                    } else if (o2.getMatch().getStatus() == 2) {
                        return 1;
                    } else if (o1.getMatch().getStatus() == 1) {
                        return -1;
                    } else if (o2.getMatch().getStatus() == 1) {
                        return 1;
                    } else if (o1.getMatch().getStatus() == 3) {
                        return -1;
                    } else if (o2.getMatch().getStatus() == 3) {
                        return 1;
                    }
                    return 0;
                }
            });
            List<MultiItemEntity> resultList = new ArrayList<>();
            LeagueListItem currentItem = null;
            for (int i = 0; i < noHeaderLists.size(); i++) {
                MatchScheduleScoreBean dataItem = noHeaderLists.get(i);
                MatchScheduleScoreBean prevItem = null;
                if ((i - 1) >= 0) {
                    prevItem = noHeaderLists.get(i - 1);
                }
                String prevLeagueTitle = "";
                if (prevItem != null) {
                    prevLeagueTitle = prevItem.match.getLeagueName();
                }
                // A header starts at the first row and whenever the league name differs from the
                // previous row's; grouping reads getLeagueName while the sort used
                // getAllLeagueName.
                if (prevItem == null || !prevLeagueTitle.equals(dataItem.match.getLeagueName())) {
                    currentItem = LeagueListItem.buildLeagueListItem(dataItem.match);
                    // startPosition is the index in the sorted match rows, not in resultList.
                    currentItem.startPosition = i;
                    resultList.add(currentItem);
                    LeagueListItem cache = leagueItems.get(currentItem.leagueName);
                    if (cache != null) {
                        currentItem.isOpen = cache.isOpen;
                    }
                    leagueItems.put(currentItem.leagueName, currentItem);
                }

                // Every match is recorded in its header's itemList, keyed by matchId, even when
                // the league is closed and the row is not shown.
                currentItem.itemList.put(dataItem.match.matchId, dataItem);
                if(currentItem.isOpen) {
                    resultList.add(dataItem);
                }
            }
            // The caller's list object is refilled in place, so anything holding a reference to it
            // sees the grouped rows.
            list.clear();
            list.addAll(resultList);
        }
        return list;
    }
}
