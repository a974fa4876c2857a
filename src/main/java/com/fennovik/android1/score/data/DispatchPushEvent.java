package com.fennovik.android1.score.data;

import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.common.baseapp.AppContext;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Hands a list's newer state of a match to the detail page that shows that match.
 */
public class DispatchPushEvent {

    /** Whether the open detail page shows this match. */
    public static boolean isMatches(int sportType, int matchId) {
        MatchScheduleListItemBean open = AppContext.getCurrentMatchItem();
        return open != null && open.matchId == matchId && open.sportType == sportType;
    }

    public static void proxyDispatchPushEvent(MatchScheduleListItemBean item) {
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class)
                .post(new DispatchMatchBean(item.matchId, item.getStatus()));
    }
}
