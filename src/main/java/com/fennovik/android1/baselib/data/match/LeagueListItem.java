package com.fennovik.android1.baselib.data.match;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.LinkedHashMap;

/**
 * A league group in a list sorted by league: where it starts, whether it is open, its rows by match
 * id.
 */
public class LeagueListItem implements MultiItemEntity {
    public String leagueName;
    public int startPosition;
    public boolean isOpen = true;
    public LinkedHashMap<Integer, Object> itemList = new LinkedHashMap<>();

    public static LeagueListItem buildLeagueListItem(MatchScheduleListItemBean match) {
        LeagueListItem item = new LeagueListItem();
        item.leagueName = match.leagueName;
        return item;
    }

    /** A league header of a list sorted by league. */
    @Override
    public int getItemType() {
        return 6;
    }
}
