/*
 * Keeps one filter page's choice. A load sends the sport, date, state and filter id, and posts the
 * groups with their tag to firstFilterData, or to secondFilterData for a level filter. Parsing the
 * answer through applySaved marks each league and puts its match count into selected or
 * unselected. Taps and the bulk actions move leagues between the two maps and record them in
 * cacheData, and getFilterConfig turns the selected ids into the filter to apply.
 */
package com.fennovik.android1.score.ui.match.filter.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.data.match.MatchFilterConfig;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.common.MatchFilterConstants;
import com.fennovik.android1.score.data.MatchEventFilterResponse;
import com.fennovik.android1.score.data.MatchFilterDataLeagueBean;
import com.fennovik.android1.score.data.MatchFilterDataTitleListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the league filter: loads the day's leagues of a sport and state, marks the ones the
 * saved filter chose, keeps the choice as the user changes it, and makes the filter to apply.
 */
public class MatchFilterSubVM extends BaseViewModel {
    protected final MatchHttpApi matchApi = new MatchHttpApi();
    public LiveDataWrap<MatchEventFilterResponse> firstFilterData = new LiveDataWrap<>();
    public LiveDataWrap<MatchEventFilterResponse> secondFilterData = new LiveDataWrap<>();
    /** Taps made while the list loads: league id → chosen. */
    public final HashMap<String, Boolean> cacheData = new HashMap<>();
    /** league id → its match count, for the chosen and the others */
    protected final Map<String, Integer> selected = new LinkedHashMap<>();
    /**
     * A league id sits in at most one of the two maps at a time. Insertion order is kept, and it
     * sets the order of ids in the built filter.
     */
    protected final Map<String, Integer> unselected = new LinkedHashMap<>();
    protected String date;
    /**
     * Defaults are sport type 1 and status 0, and params sends status 0 as an empty value.
     */
    protected int filterType = 1;
    protected int status;
    protected int filterId;
    protected String filterName;

    public MatchFilterSubVM(@NonNull Application application) {
        super(application);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getSelectedName() {
        return filterName;
    }

    protected HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sportType", String.valueOf(filterType));
        params.put("date", date == null ? "" : date);
        // A null date and a status of 0 are sent as empty strings rather than left out.
        params.put("status", status == 0 ? "" : String.valueOf(status));
        params.put("filterId", String.valueOf(filterId));
        return params;
    }

    /** The leagues of the filter; tag tells whether this page shows now. */
    public void loadFilter(boolean tag) {
        load(firstFilterData, params(), tag);
    }

    /** The leagues of a level (一级, 二级...) filter. */
    public void loadLevelFilter(boolean tag) {
        HashMap<String, String> params = params();
        // The level request repeats filterId under "level", next to the plain "filterId" key.
        params.put("level", String.valueOf(filterId));
        load(secondFilterData, params, tag);
    }

    private void load(LiveDataWrap<MatchEventFilterResponse> target, HashMap<String, String> params, boolean tag) {
        onScopeStart(matchApi.getMatchEventFilter(params, new ScopeCallback<MatchEventFilterResponse>(this) {
            @Override
            public void onSuccess(MatchEventFilterResponse data) {
                target.setSuccessWithTag(data, tag);
            }

            @Override
            public void onFailed(int code, String msg) {
                target.setErrorWithTag(code, msg, tag);
            }
        }));
    }

    public List<MatchFilterDataTitleListBean> parseFirstFilter(MatchEventFilterResponse response) {
        return applySaved(response == null ? null : response.getList());
    }

    public List<MatchFilterDataTitleListBean> parseSecondFilter(MatchEventFilterResponse response) {
        return applySaved(response == null ? null : response.getList());
    }

    /** Marks the leagues the saved filter of this sport and state chose (all when it chose all). */
    protected List<MatchFilterDataTitleListBean> applySaved(List<MatchFilterDataTitleListBean> groups) {
        List<MatchFilterDataTitleListBean> result = groups == null ? new ArrayList<>() : groups;
        MatchFilterConfig saved = MatchFilterConstants.getFilterConfig(filterType, status);
        // Every league starts chosen when the saved filter belongs to another filter id or lists
        // no leagues. Example: a saved filter with id 3 and list [a], this page's filterId 3, and
        // leagues a (5 matches) and b (2 matches): a goes to selected and b to unselected, so
        // getSelectedCount gives 5 and getUnselectedCount 2.
        boolean all = saved.isAll || saved.id != filterId || saved.leagueIdList == null;
        // Both maps are rebuilt from this answer, so leagues missing from it drop out of the
        // counts.
        selected.clear();
        unselected.clear();
        for (MatchFilterDataTitleListBean group : result) {
            for (MatchFilterDataLeagueBean league : group.getResultList()) {
                // A tap recorded in cacheData wins over the saved filter. Nothing in this class
                // clears cacheData, so a reload keeps the user's taps.
                boolean chosen = cacheData.containsKey(league.getId()) ? cacheData.get(league.getId())
                        : all || saved.leagueIdList.contains(league.getId());
                league.setSelected(chosen);
                (chosen ? selected : unselected).put(league.getId(), league.getMatchCount());
            }
        }
        return result;
    }

    /** A league was tapped. */
    public void updateSelected(boolean isSelected, String id, int size) {
        cacheData.put(id, isSelected);
        // Removing before the put keeps the id in one map only and moves it to the end of that
        // map's order.
        selected.remove(id);
        unselected.remove(id);
        (isSelected ? selected : unselected).put(id, size);
    }

    public void selectAll(List<MatchFilterDataTitleListBean> groups) {
        setAll(groups, true);
    }

    public void clearAll(List<MatchFilterDataTitleListBean> groups) {
        setAll(groups, false);
    }

    /** Back to everything chosen (the filter's start). */
    public void resetSelection(List<MatchFilterDataTitleListBean> groups) {
        setAll(groups, true);
    }

    private void setAll(List<MatchFilterDataTitleListBean> groups, boolean chosen) {
        for (MatchFilterDataTitleListBean group : groups) {
            for (MatchFilterDataLeagueBean league : group.getResultList()) {
                league.setSelected(chosen);
                // Going through updateSelected also records each league in cacheData, so a later
                // applySaved keeps the bulk choice.
                updateSelected(chosen, league.getId(), league.getMatchCount());
            }
        }
    }

    public int getSelectedCount() {
        return sum(selected);
    }

    public int getUnselectedCount() {
        return sum(unselected);
    }

    private static int sum(Map<String, Integer> map) {
        int total = 0;
        // Sums match counts, not leagues: three leagues with 4, 0 and 6 matches give 10.
        for (Integer count : map.values()) {
            total += count;
        }
        return total;
    }

    /** The filter to apply (and saved for this sport and state); null when nothing is chosen. */
    public MatchFilterConfig getFilterConfig() {
        if (selected.isEmpty()) {
            return null;
        }
        // The filter counts as all when no league is left unselected. The ids go in selected's
        // order, and a null name is sent as "".
        return MatchFilterConstants.createConfig(filterType, status, date, filterId, filterName == null ? "" : filterName,
                unselected.isEmpty(), new ArrayList<>(selected.keySet()), null, 1);
    }
}
