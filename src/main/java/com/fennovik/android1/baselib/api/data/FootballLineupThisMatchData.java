package com.fennovik.android1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * A row of a team's line-up table: the header rows (type 3 this match, type 4 season) and the player rows (type 1 this match, type 2 season).
 */
public class FootballLineupThisMatchData implements MultiItemEntity {
    public int currentType = 1;
    public String shirtNumber;
    public String name;
    public String position;
    public int substitute;
    public String playTime;
    public String playTimeTotal;
    public String events;
    public List<Integer> upTimeList;
    public List<Integer> downTimeList;
    public int startingNum;
    public int subsUp;
    public int goal;
    public int penalties;
    public String assists;

    public FootballLineupThisMatchData() {
    }

    public FootballLineupThisMatchData(int currentType) {
        this.currentType = currentType;
    }

    @Override
    public int getItemType() {
        return currentType;
    }
}
