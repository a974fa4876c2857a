/*
 * Keeps the latest score, red-card and corner snapshots of live matches, one FIFOCache per kind
 * keyed by match id, so callers can read, replace or drop them by id. addTask seeds all three from
 * a schedule list item, and the put and remove methods change single entries afterwards. The
 * getters return null when no entry exists for the id. The single instance comes from getInstance,
 * and its constructor registers a foreground listener that sets pushEnabled back to true each time
 * the app returns to the front.
 */
package com.fennovik.android1.score.ui.match.manager;

import android.util.Log;

import com.github.zalsabex.support.annotation.Nullable;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.fennovik.android1.common.im.entity.EventBean;
import com.fennovik.android1.common.im.entity.PsScore;
import com.fennovik.android1.common.manager.FrontBackManager;

public class FootballPushManager {

    /**
     * The nested holder is initialised by the JVM only on the first getInstance call, so the
     * instance is created lazily and exactly once without explicit locking.
     */
    private static final class Holder {
        static final FootballPushManager instance = new FootballPushManager();
    }

    public static FootballPushManager getInstance() {
        return Holder.instance;
    }

    /**
     * Score snapshots keyed by matchId; the two caches below use the same key, which lets
     * removeAll clear one match from all three.
     */
    private FIFOCache<Integer, PsScore> scoreCache = new FIFOCache<>(300);
    private FIFOCache<Integer, EventBean> redCardCache = new FIFOCache<>(300);
    private FIFOCache<Integer, EventBean> cornerCache = new FIFOCache<>(300);

    /**
     * Public and written from outside as well; inside this class it is only ever set to true.
     */
    public boolean pushEnabled = true;

    private FootballPushManager() {
        // The constructor runs once for the singleton, so the listener is registered only once.
        FrontBackManager.getInstance().registerListener(new FrontBackManager.OnFrontBackListener() {
            @Override
            public void onFront() {
                Log.i("test_push", "app切回前台，重新初始化推送数据");
                pushEnabled = true;
            }

            @Override
            public void onBack() {
            }
        });
    }

    /**
     * Does nothing unless openBroadcast is true and the match is playing. The score entry is
     * always replaced, but the red-card and corner entries are replaced only when the bean carries
     * penalty stats.
     */
    public void addTask(MatchScheduleListItemBean bean, boolean openBroadcast) {
        if (!openBroadcast)
            return;
        if (!bean.isPlaying()) return;
        try {
            PsScore psScore = new PsScore();
            psScore.matchId = bean.matchId;
            psScore.setHostTeamNormalTimeScore(bean.hostTeamScore);
            psScore.setGuestTeamNormalTimeScore(bean.guestTeamScore);
            psScore.hostTeamName = bean.hostTeamName;
            psScore.enHostTeamName = bean.enHostTeamName;
            psScore.guestTeamName = bean.guestTeamName;
            psScore.enGuestTeamName = bean.enGuestTeamName;
            psScore.matchTime = bean.matchTime;
            psScore.tcHostTeamName = bean.getTcHostTeamName();
            psScore.tcGuestTeamName = bean.getTcGuestTeamName();
            psScore.sportId = String.valueOf(bean.sportType);
            // The total is the sum of the two normal-time scores, e.g. a 2 to 1 score is stored as
            // 3.
            psScore.setTotalScore(psScore.hostTeamNormalTimeScore + psScore.guestTeamNormalTimeScore);
            scoreCache.put(psScore.matchId, psScore);

            // When penalty is null, any red-card or corner entry stored earlier for this match
            // stays unchanged.
            MatchScheduleTodayStatsResponseItemBean penalty = bean.penalty;
            if (penalty != null) {
                EventBean event = new EventBean();
                event.matchId = bean.matchId;
                event.homeNum = penalty.hostRed;
                event.awayNum = penalty.guestRed;
                event.homeTeamName = bean.hostTeamName;
                event.enHomeTeamName = bean.enHostTeamName;
                event.awayTeamName = bean.guestTeamName;
                event.enAwayTeamName = bean.enGuestTeamName;
                event.matchTime = bean.matchTime;
                event.tcHostTeamName = bean.getTcHostTeamName();
                event.tcAwayTeamName = bean.getTcGuestTeamName();
                // Red-card total is host plus guest, e.g. 1 and 2 give 3.
                event.totalNum = event.homeNum + event.awayNum;
                redCardCache.put(event.matchId, event);

                EventBean eventBean = new EventBean();
                eventBean.matchId = bean.matchId;
                // Corner counts come from the same penalty stats object as the red cards above.
                eventBean.totalNum = penalty.hostCorner + penalty.guestCorner;
                eventBean.homeNum = penalty.hostCorner;
                eventBean.awayNum = penalty.guestCorner;
                eventBean.homeTeamName = bean.hostTeamName;
                eventBean.enHomeTeamName = bean.enHostTeamName;
                eventBean.awayTeamName = bean.guestTeamName;
                eventBean.enAwayTeamName = bean.enGuestTeamName;
                eventBean.matchTime = bean.matchTime;
                eventBean.tcHostTeamName = bean.getTcHostTeamName();
                eventBean.tcAwayTeamName = bean.getTcGuestTeamName();
                cornerCache.put(eventBean.matchId, eventBean);
            }

        } catch (Exception e) {
            // Entries put before the exception stay in their caches, so the three can end up out
            // of step for one match.
            Log.e("test_push", "addTask: ", e);
        }
    }


    /**
     * Returns null when no corner snapshot is cached for the id.
     */
    @Nullable
    public EventBean getCornerEvent(int mid) {
        return cornerCache.get(mid);
    }

    @Nullable
    public PsScore getPushScore(int mid) {
        return scoreCache.get(mid);
    }

    /**
     * Replaces any earlier corner snapshot for the same matchId; unlike the other writers it has
     * no catch, so exceptions reach the caller.
     */
    public void putCornerEvent(EventBean bean) {
        cornerCache.put(bean.matchId, bean);
    }

    public void putPushScore(PsScore score) {
        try {
            scoreCache.put(score.matchId, score);
        } catch (Exception e) {
            Log.e("test_push", "putPushScore: ", e);
        }
    }

    /**
     * Clears all three snapshots of one match; if one remove throws, the removes after it are
     * skipped.
     */
    public void removeAll(int matchId) {
        try {
            scoreCache.remove(matchId);
            redCardCache.remove(matchId);
            cornerCache.remove(matchId);
        } catch (Exception e) {
            Log.e("test_push", "remove: ", e);
        }
    }

    public void removeCornerEvent(int mid) {
        try {
            cornerCache.remove(mid);
        } catch (Exception e) {
            Log.e("test_push", "remove: ", e);
        }
    }
}
