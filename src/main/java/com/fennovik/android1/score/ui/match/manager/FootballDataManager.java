/*
 * Applies football status and score pushes to the rows in ScoreDataManager's match map while
 * registered. A status updates state, clock and added time. A score is taken only if its total
 * beats the row's, and for a going match it also starts the goal animation. Each change is posted
 * through refreshMatch.
 */
package com.fennovik.android1.score.ui.match.manager;

import androidx.lifecycle.Observer;

import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.common.im.entity.EventBean;
import com.fennovik.android1.common.im.entity.PsScore;
import com.fennovik.android1.common.im.entity.PsStatus;
import com.fennovik.android1.score.ui.match.scorelist.ui.anima.ScoreAnimationHelperFoot;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.SoftReference;

/**
 * Keeps football rows (sport id 1) in step with the status and score pushes while the football
 * page is registered; a goal goes to the animation helper (pop-up, sound, vibration).
 */
public class FootballDataManager extends ScoreDataManager {
    private static final FootballDataManager INSTANCE = new FootballDataManager();

    public static FootballDataManager getInstance() {
        return INSTANCE;
    }

    /** Takes the corner / card events a row asks to show. */
    public interface EventListener {
        void onEvent(EventBean event, boolean push);
    }

    private ScoreAnimationHelperFoot animationHelper;
    private EventListener eventListener;
    /**
     * Held in fields so unregister() removes the same instances register() added.
     */
    private final Observer<PsStatus> statusObserver = this::onStatus;
    private final Observer<PsScore> scoreObserver = this::onScore;

    private FootballDataManager() {
    }

    @Override
    public int getSportId() {
        // Sport id carried in each refresh event this manager posts.
        return 1;
    }

    public void setAnimationHelper(ScoreAnimationHelperFoot animationHelper) {
        this.animationHelper = animationHelper;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public void register() {
        LiveEventBus.get("status_football", PsStatus.class).observeForever(statusObserver);
        LiveEventBus.get("score_football", PsScore.class).observeForever(scoreObserver);
    }

    public void unregister() {
        LiveEventBus.get("status_football", PsStatus.class).removeObserver(statusObserver);
        LiveEventBus.get("score_football", PsScore.class).removeObserver(scoreObserver);
    }

    /**
     * Null for a null id, a match outside the last parsed schedule, or a cleared soft reference.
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
        if (status.getTimePlayed() != null) {
            item.setTimePlayed(status.getTimePlayed().intValue());
        }
        // Copied even when null, unlike the clock, which keeps its old value when the push has
        // none.
        item.setTimeInjuryAdd(status.getTimeInjuryAdd());
        refreshMatch(item, true);
    }

    /** A higher score than the row holds is a goal: the row takes it and the alert shows. */
    private void onScore(PsScore score) {
        MatchScheduleListItemBean item = score == null ? null : find(score.getMatchId());
        if (item == null) {
            return;
        }
        // A missing row score counts as 0.
        int host = item.hostTeamScore == null ? 0 : item.hostTeamScore;
        int guest = item.guestTeamScore == null ? 0 : item.guestTeamScore;
        // Example: row 1-0 (total 1) and push 1-1 (total 2) passes; a repeat of 1-0 or a lower 0-0
        // returns here, and the row keeps 1-0.
        if (score.getHostTeamScore() + score.getGuestTeamScore() <= host + guest) {
            return;
        }
        item.hostTeamScore = score.getHostTeamScore();
        item.guestTeamScore = score.getGuestTeamScore();
        item.isScorePush = true;
        // The alert needs a helper and a going match (status 2); the team names are copied into
        // the push so the helper can show them.
        if (animationHelper != null && item.getStatus() == 2) {
            score.hostTeamName = item.hostTeamName;
            score.guestTeamName = item.guestTeamName;
            // The host scored when its new score exceeds the old one: from 1-0 to 1-1, 1 > 1 is
            // false, so the goal is the guest's.
            animationHelper.onFootballScore(score, score.getHostTeamScore() > host, item.focus == 1);
        }
        refreshMatch(item, false);
    }
}
