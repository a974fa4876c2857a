/*
 * Turns live e-sports pushes into toasts on the bound activity. Each event is filtered by the
 * game's score-push NoticeConfig from MatchNoticeManager, and each shown event vibrates for 200 ms
 * when vibration is on and sound is not muted. The activity is held through a WeakReference, so a
 * page that is gone stops pushes at the null check. bind replaces any earlier activity, and unbind
 * clears only when that same instance is still bound, so a late unbind from an old page keeps a
 * newer one.
 */
package com.fennovik.android1.match.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.widget.Toast;

import com.fennovik.android1.baselib.data.AchieveEnum;
import com.fennovik.android1.common.im.entity.ESportPush;
import com.fennovik.android1.common.im.entity.ESportPushEvent;
import com.fennovik.android1.config.NoticeConfig;
import com.fennovik.android1.manager.MatchNoticeManager;

import java.lang.ref.WeakReference;

/**
 * Announces live e-sports events while the e-sports page is shown (bound): each event the user's
 * score-push settings of that game allow becomes a short notice, with a vibration when vibration
 * is on and sound is not muted.
 */
public class ESportPushManager {

    private static final ESportPushManager INSTANCE = new ESportPushManager();
    private WeakReference<Activity> bound = new WeakReference<>(null);

    public static ESportPushManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        bound = new WeakReference<>(null);
    }

    public void bind(Activity activity) {
        bound = new WeakReference<>(activity);
    }

    public void unbind(Activity activity) {
        if (bound.get() == activity) {
            bound = new WeakReference<>(null);
        }
    }

    public void release() {
        bound.clear();
    }

    public void handlePush(ESportPush push) {
        Activity activity = bound.get();
        // The switches are read from SpUtil on every push, so a changed setting applies to the
        // next push.
        if (activity == null || push.getEvents() == null || !MatchNoticeManager.isMatchPushEnabled()) {
            return;
        }
        // false selects the score-push (_PUSH) config; a game with no saved config gets a default
        // NoticeConfig for its sport id.
        NoticeConfig config = MatchNoticeManager.getNoticeConfig(push.getSportId(), false);
        for (ESportPushEvent event : push.getEvents()) {
            if (!isAnnounced(config, event.getAchieveId())) {
                continue;
            }
            // One toast per allowed event, so a push with several events queues several toasts.
            Toast.makeText(activity, event.getTeamName() + " " + AchieveEnum.getDesc(event.getAchieveId()), Toast.LENGTH_SHORT).show();
            if (MatchNoticeManager.isVibrateEnabled() && !MatchNoticeManager.isMuteEnabled()) {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    // The vibration repeats for each announced event in the same push.
                    vibrator.vibrate(200);
                }
            }
        }
    }

    private static boolean isAnnounced(NoticeConfig config, int achieveId) {
        // FIRST_TYRANT and FIRST_NASHOR share one switch, and so do FIRST_DOMINATE and
        // FIRST_SMALL_DRAGON; any other achievement is never shown.
        switch (AchieveEnum.typeOfValue(achieveId)) {
            case FIRST_BLOOD:
                return config.isFirstBloodNotice();
            case FIRST_TOWER:
                return config.isFirstTowerNotice();
            case FIVE_KILL:
                return config.isFiveKillNotice();
            case TEN_KILL:
                return config.isTenKillNotice();
            case FIRST_TYRANT:
            case FIRST_NASHOR:
                return config.isFirstTyrantNotice();
            case FIRST_DOMINATE:
            case FIRST_SMALL_DRAGON:
                return config.isFirstDominateNotice();
            case FIRST_ROUND_WIN:
                return config.isFirstRoundWinNotice();
            case SIXTEEN_ROUND_WIN:
                return config.isSixteenRoundWinNotice();
            case FIRST_FIVE_ROUND:
                return config.isFirstFiveRoundNotice();
            case FIRST_TEN_ROUND:
                return config.isFirstTenRoundNotice();
            default:
                return false;
        }
    }
}
