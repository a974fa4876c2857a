package com.fennovik.android1.score.util;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.ui.match.manager.FootballDataManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The football matches running now, whose live pictures carry the score watermark; read at start
 * and again every minute of the app's ticker.
 */
public class WaterMarkMatchManager {
    public static final WaterMarkMatchManager INSTANCE = new WaterMarkMatchManager();

    private final Set<Integer> matchIds = new HashSet<>();
    private int ticks;

    private WaterMarkMatchManager() {
    }

    public synchronized void loadMatchList() {
        matchIds.clear();
        for (MultiItemEntity row : FootballDataManager.getInstance().getGoingMatchList()) {
            if (row instanceof MatchScheduleScoreBean) {
                matchIds.add(((MatchScheduleScoreBean) row).getMatch().matchId);
            }
        }
    }

    /** The app's ticker calls this each second. */
    public void onTimerTick() {
        if (++ticks % 60 == 0) {
            loadMatchList();
        }
    }
}
