/*
 * Process-wide cache of match event beans keyed by match id, created lazily with double-checked
 * locking. The ConcurrentHashMap lets several threads read and write it without extra locking, and
 * a later put for the same id replaces the earlier bean.
 */
package com.fennovik.android1.score.ui.match.manager;

import com.fennovik.android1.baselib.data.match.MatchEventBean;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 比赛数据的缓存
 */
public class MatchEventDataManager {
    /**
     * volatile is needed so the double-checked lock in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MatchEventDataManager instance;
    private ConcurrentHashMap<Integer, MatchEventBean> events = new ConcurrentHashMap<>();

    private MatchEventDataManager() {
    }

    public static MatchEventDataManager getInstance() {
        if (instance == null) {
            synchronized (MatchEventDataManager.class) {
                if (instance == null) {
                    instance = new MatchEventDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 通过mid获取缓存的比赛事件
     */
    public MatchEventBean getEvent(int mid) {

        // Returns null when no event is cached for mid.
        return events.get(mid);

    }

    /**
     * 缓存比赛事件
     */
    public void putEvent(MatchEventBean eventBean) {
        // A null bean is ignored; ConcurrentHashMap would reject a null value anyway.
        if (eventBean == null) return;
        events.put(eventBean.matchId, eventBean);

    }
}
