/*
 * Wraps one LiveEventBus channel, keyed by KEY_FINISH_MATCH_SELECT and typed to FinishMatchEvent,
 * so posters and observers always share the same key and type. MaterialMatchSelectActivity
 * observes it with itself as lifecycle owner and finishes when an event marks the match as
 * finished.
 */
package com.fennovik.android1.material.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.material.model.entity.FinishMatchEvent;

public class EventUtil {
    public static final String KEY_FINISH_MATCH_SELECT = "KEY_FINISH_MATCH_SELECT";

    public static void postFinishMatch(FinishMatchEvent event) {
        LiveEventBus.get(KEY_FINISH_MATCH_SELECT, FinishMatchEvent.class).post(event);
    }

    public static void observeFinishMatch(LifecycleOwner lifecycleOwner, Observer<FinishMatchEvent> observer) {
        LiveEventBus.get(KEY_FINISH_MATCH_SELECT, FinishMatchEvent.class).observe(lifecycleOwner, observer);
    }
}
