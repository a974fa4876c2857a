/*
 * Applies basketball status and score pushes to the rows indexed in ScoreDataManager's match map:
 * each push finds its row by match id, changes it in place, then posts a refresh through
 * refreshMatch. Pushes are handled only between start() and stop(), and a row can be found only
 * after parseResponse has filled the map.
 */
package com.fennovik.android1.score.ui.match.manager;

import androidx.lifecycle.Observer;

import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.common.im.entity.PsScore;
import com.fennovik.android1.common.im.entity.PsStatus;
import com.fennovik.android1.score.component.manager.ScoreAnimationHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.SoftReference;

/**
 * Keeps basketball rows (sport id 2) in step with the status and score pushes between start() and
 * stop(); a new score goes to the animation helper.
 */
public class BasketballDataManager extends ScoreDataManager {
    private static final BasketballDataManager INSTANCE = new BasketballDataManager();

    public static BasketballDataManager getInstance() {
        return INSTANCE;
    }

    private ScoreAnimationHelper animationHelper;
    /**
     * The observers are kept in fields so stop() removes the same instances start() added;
     * observeForever ties them to no lifecycle, so without stop() they stay registered.
     */
    private final Observer<PsStatus> statusObserver = this::onStatus;
    private final Observer<PsScore> scoreObserver = this::onScore;

    private BasketballDataManager() {
    }

    @Override
    public int getSportId() {
        // Goes into every NotifyItemChangedEvent this manager posts, so the list of that sport
        // picks the change up.
        return 2;
    }

    public void setAnimationHelper(ScoreAnimationHelper animationHelper) {
        this.animationHelper = animationHelper;
    }

    public void start() {
        LiveEventBus.get("status_basketball", PsStatus.class).observeForever(statusObserver);
        LiveEventBus.get("score_basketball", PsScore.class).observeForever(scoreObserver);
    }

    public void stop() {
        LiveEventBus.get("status_basketball", PsStatus.class).removeObserver(statusObserver);
        LiveEventBus.get("score_basketball", PsScore.class).removeObserver(scoreObserver);
    }

    /**
     * Null when the id is null, the match was not in the last parsed schedule, or the soft
     * reference has been cleared.
     */
    private MatchScheduleListItemBean find(Integer matchId) {
        SoftReference<MatchScheduleListItemBean> reference = matchId == null ? null : getMatchMap().get(matchId);
        return reference == null ? null : reference.get();
    }

    private void onStatus(PsStatus status) {
        MatchScheduleListItemBean item = status == null ? null : find(status.getMatchId());
        if (item == null) {
            return;
        }
        item.setStatus(status.getStatus());
        // A status without a clock keeps the row's previous time.
        if (status.getTimePlayed() != null) {
            item.setTimePlayed(status.getTimePlayed().intValue());
        }
        refreshMatch(item, true);
    }

    private void onScore(PsScore score) {
        MatchScheduleListItemBean item = score == null ? null : find(score.getMatchId());
        if (item == null) {
            return;
        }
        // The push overwrites the score with no comparison, so even a lower score replaces the
        // row's.
        item.hostTeamScore = score.getHostTeamScore();
        item.guestTeamScore = score.getGuestTeamScore();
        item.isScorePush = true;
        if (animationHelper != null) {
            animationHelper.onBasketballScore(score, item.focus == 1);
        }
        refreshMatch(item, false);
    }
}
