/*
 * Holds the latest status of each basketball match, keyed by buildKey and fed by status pushes and
 * by saveStatus; a main-thread tick re-posts itself every second and sends each entry with status
 * 2 to the list-time channel.
 */
package com.fennovik.android1.score.ui.match.manager;

import android.os.Handler;
import android.os.Looper;

import com.fennovik.android1.common.im.entity.PsStatus;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the latest clock of each running basketball match (from the status pushes and the detail
 * page) and, once a second, hands the running ones to the basketball list so its clocks move.
 */
public class BasketballTimeManager {
    public static final BasketballTimeManager INSTANCE = new BasketballTimeManager();

    private final ConcurrentHashMap<String, PsStatus> statuses = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Copies the values first, so entries added by the push observer or saveStatus during
            // the loop do not disturb the iteration.
            for (PsStatus status : new ArrayList<>(statuses.values())) {
                if (status.getStatus() == 2) {
                    LiveEventBus.get("KEY_REFRESH_BASKETBALL_LIST_TIME", PsStatus.class).post(status);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    private BasketballTimeManager() {
    }

    public void startTimer() {
        if (started) {
            return;
        }
        started = true;
        // The started flag makes later calls do nothing, so the observer and the tick are added
        // once; a later status for the same match replaces the earlier one.
        LiveEventBus.get("status_basketball", PsStatus.class).observeForever(status -> statuses.put(buildKey(status.getMatchId()), status));
        handler.postDelayed(tick, 1000);
    }

    public String buildKey(int matchId) {
        return "basketball_" + matchId;
    }

    public PsStatus findStatus(String key) {
        return statuses.get(key);
    }

    /**
     * Lets a caller seed a match's clock without a push; it replaces any entry already held for
     * that match.
     */
    public void saveStatus(int matchId, Long timePlayed, int status, int statusCode, long updateTimestamp) {
        statuses.put(buildKey(matchId), new PsStatus(matchId, timePlayed, status, statusCode, updateTimestamp));
    }
}
