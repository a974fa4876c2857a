package com.fennovik.android1.match.manager;

import android.text.TextUtils;

import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.match.model.MatchFilter;

import java.util.List;

/**
 * The leagues picked in the e-sports filter, per game and day, and the day last picked per game.
 */
public class MatchFilterManager {

    private static final MatchFilterManager INSTANCE = new MatchFilterManager();

    public static MatchFilterManager getInstance() {
        return INSTANCE;
    }

    private static String filterKey(int gameType, String date) {
        return "ESPORT_FILTER_" + gameType + "_" + date;
    }

    /** The league ids picked for this game and day; null when none were saved. */
    public String[] getSelectedLeagueIds(int gameType, String date) {
        String ids = SpUtil.getString(filterKey(gameType, date), "");
        return TextUtils.isEmpty(ids) ? null : ids.split(",");
    }

    public void saveSelectedFilters(int gameType, String date, List<MatchFilter> filters) {
        StringBuilder ids = new StringBuilder();
        for (MatchFilter filter : filters) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(filter.getLeagueId());
        }
        SpUtil.putString(filterKey(gameType, date), ids.toString());
    }

    public void saveSelectedDate(int gameType, String date) {
        SpUtil.putString("ESPORT_FILTER_DATE_" + gameType, date);
    }
}
