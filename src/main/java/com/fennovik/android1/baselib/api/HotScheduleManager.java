/*
 * Keeps the chosen hot schedule match libraries in a static in-memory list backed by a JSON string
 * in SpUtil preferences. Reads fill the list from preferences only when it is empty, saves replace
 * the list and write it back, and getTournamentIds maps the list to id strings.
 */
package com.fennovik.android1.baselib.api;

import android.text.TextUtils;

import com.fennovik.android1.baselib.entity.MatchLib;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HotScheduleManager {

    private static List<MatchLib> cachedMatchLibs = new ArrayList<>();

    /**
     * 获取赛事id。
     */
    public static List<String> getTournamentIds() {
        List<MatchLib> matchLibList = getSelectedMatchLibs();
        List<String> tournamentIds = new ArrayList<>();
        if (null != matchLibList) {
            for (MatchLib matchLib : matchLibList) {
                tournamentIds.add(String.valueOf(matchLib.getTournamentId()));
            }
        }
        return tournamentIds;
    }

    public static List<MatchLib> getSelectedMatchLibs() {
        // A non-empty cache is returned as the live list, not a copy; an empty one triggers a
        // fresh read from preferences on every call.
        if (cachedMatchLibs != null && cachedMatchLibs.size() > 0) {
            return cachedMatchLibs;
        }
        if(cachedMatchLibs == null){
            cachedMatchLibs = new ArrayList<>();
        }
        String cacheStr = SpUtil.getString("SCORE_HOT_SCHEDULE_SELECT");
        System.out.println("cacheStr--get:"+cacheStr);
        if (TextUtils.isEmpty(cacheStr)) {
            return cachedMatchLibs;
        } else {
            try {
                // If parsing throws, nothing is added and the empty cache is returned.
                cachedMatchLibs.addAll(JsonUtil.parseList(cacheStr, MatchLib.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedMatchLibs;
    }

    public static synchronized void saveSelectedMatchLibs(List<MatchLib> matchLibs) {
        // Null or empty input is ignored, so this cannot clear a saved selection.
        if (null != matchLibs && !matchLibs.isEmpty()) {
            CopyOnWriteArrayList<MatchLib> copyOnWriteArrayList = new CopyOnWriteArrayList<>(matchLibs);
            cachedMatchLibs.clear();
            cachedMatchLibs.addAll(copyOnWriteArrayList);
            try {
                SpUtil.putString("SCORE_HOT_SCHEDULE_SELECT", JsonUtil.toJson(copyOnWriteArrayList));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
