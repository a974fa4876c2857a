package com.fennovik.android1.manager;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.fennovik.android1.baselib.data.MatchItem;
import com.fennovik.android1.common.api.ErrorInfo;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed (collected) matches of each sport and their counts, shared by the score lists, and
 * the list display switches they set: football's continuous-series mode and basketball's event
 * filter.
 */
public class MatchListManager {

    private static final MatchListManager INSTANCE = new MatchListManager();
    private final SparseArray<List<MatchItem>> matchItems = new SparseArray<>();
    private final SparseIntArray collectionNums = new SparseIntArray();
    public boolean continueSeriesMode;
    public boolean isEventFilter;

    public static MatchListManager getInstance() {
        return INSTANCE;
    }

    /** Starts empty for a new main screen. */
    public void init() {
        matchItems.clear();
        collectionNums.clear();
        continueSeriesMode = false;
        isEventFilter = false;
    }

    /** The followed matches of the sport; changes to the list stay. */
    public List<MatchItem> getMatchItems(int sportType) {
        List<MatchItem> items = matchItems.get(sportType);
        if (items == null) {
            items = new ArrayList<>();
            matchItems.put(sportType, items);
        }
        return items;
    }

    public List<MatchItem> getMatchList(int sportType) {
        return getMatchItems(sportType);
    }

    public List<MatchItem> getCollectedMatches(int sportType) {
        return getMatchItems(sportType);
    }

    public int getCollectionNum(int sportCode) {
        return collectionNums.get(sportCode);
    }

    public void setCollectionNum(int sportCode, int num) {
        collectionNums.put(sportCode, num);
    }

    /** A failed match-list request is only logged. */
    public static void onMatchListError(ErrorInfo errorInfo) {
        Logan.log("MatchListManager", "match list error " + errorInfo.getErrorCode() + " " + errorInfo.getErrorMsg());
    }
}
