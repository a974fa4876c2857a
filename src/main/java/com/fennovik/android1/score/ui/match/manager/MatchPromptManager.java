/*
 * Shows a popup for followed matches that are about to start. loadFollowedMatches sends two
 * followed-match requests that share matchCallback, and only after both have replied, whether they
 * succeed or fail, are the collected matches sorted by start time and handed to showPrompt.
 * showPrompt takes every match starting within six minutes that has not yet been shown, records
 * its id, and shows it in a popup on the top activity, reusing the popup while that activity stays
 * the same. A periodic refresh event, a login event and scheduleRefresh trigger new loads, and
 * getInstance starts the first load.
 */
package com.fennovik.android1.score.ui.match.manager;

import android.app.Activity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.baseapp.AppManager;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.widget.dialog.MatchPromptDialog;
import com.fennovik.android1.common.widget.xpopup.XPopup;
import com.fennovik.android1.common.widget.xpopup.core.BasePopupView;
import com.fennovik.android1.common.widget.xpopup.util.XPopupUtils;
import com.fennovik.android1.score.data.FollowedHttpApi;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 赛事提示的 manger
 */
public class MatchPromptManager {
    /**
     * True when the top activity is the same as on the previous prompt; in that case the existing
     * popup is reused instead of building a new one.
     */
    private boolean activityChanged;
    /**
     * Holds the activity the current popup was built for.
     */
    private SoftReference<Activity> activityRef;
    private MatchPromptDialog promptDialog;
    private BasePopupView popupView;

    private static MatchPromptManager instance;

    public static MatchPromptManager getInstance() {
        if (instance == null) {
            synchronized (MatchPromptManager.class) {
                if (instance == null) {
                    instance = new MatchPromptManager();
                    // The first access also starts loading followed matches.
                    instance.loadFollowedMatches(false);
                }
            }
        }
        return instance;
    }

    private FollowedHttpApi followedApi = new FollowedHttpApi();
    private List<MatchScheduleListItemBean> pendingMatches = new ArrayList<MatchScheduleListItemBean>();
    /**
     * Used as a set of match ids already prompted, so a match is shown at most once until the next
     * login clears it.
     */
    private HashMap shownMatchIds = new HashMap();
    /**
     * callbackCount counts replies in the current load round; refreshInterval is 5 minutes, i.e.
     * 300000 ms.
     */
    private int callbackCount = 0,
            refreshInterval = 1000 * 60 * 5;

    private MatchPromptManager() {
        // Observed forever, so both handlers stay active for the whole life of the singleton.
        LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class)
                .observeForever((refreshEvent) -> onRefreshEvent(refreshEvent));
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observeForever((userInfo) -> onUserLogin(userInfo));
    }

    /**
     * Set by scheduleRefresh for a match that is still far off; the next refresh event then
     * reloads and the callback clears the flag.
     */
    private boolean refreshPending = false;

    private void loadFollowedMatches(boolean refresh) {
        // No load while another app is in front or no user is logged in.
        if (AppContext.isOtherAppOnTop()) return;

        if (!LoginManager.isLoggedIn()) return;

        // The reply count and collected matches are reset so this round starts empty before the
        // two requests go out.
        callbackCount = 0;
        pendingMatches.clear();
        if (LoginManager.isLoggedIn()) {
            followedApi.matchAttention(1, 1, refresh, matchCallback);
            followedApi.matchAttention(2, 1, refresh, matchCallback);
        }
    }

    private ApiCallback<List<MatchScheduleListItemBean>> matchCallback =
            new ApiCallback<List<MatchScheduleListItemBean>>() {
                @Override
                public void onSuccess(List<MatchScheduleListItemBean> matchBeans) {
                    // Failures count too; showPrompt runs once both replies have arrived.
                    callbackCount++;
                    // Any reply clears the pending mark, since a load has now run.
                    refreshPending = false;
                    if (matchBeans != null && matchBeans.size() > 0)
                        pendingMatches.addAll(matchBeans);

                    // Sorting ascending puts the earliest match at index 0, which onRefreshEvent
                    // and showPrompt both check first.
                    if (callbackCount == 2) {
                        Collections.sort(pendingMatches, (a, b) ->
                                Long.compare(a.matchTime, b.matchTime));
                        showPrompt();
                    }
                }

                @Override
                public void onFailed(int code, String error) {
                    // A failed reply adds no matches but still counts toward the two needed.
                    callbackCount++;
                    refreshPending = false;
                    if (callbackCount == 2) {
                        Collections.sort(pendingMatches, (a, b) ->
                                Long.compare(a.matchTime, b.matchTime));
                        showPrompt();
                    }
                }
            };

    /**
     * A pending mark forces a plain reload. Otherwise it reloads with refresh true only when the
     * earliest match starts within refreshInterval plus 30 s (330000 ms), e.g. a match 4 minutes
     * away (240000 ms) qualifies, and so does one that has already started.
     */
    private void onRefreshEvent(TimeToRefreshScoreDataEvent event) {
        if (refreshPending) {
            loadFollowedMatches(false);
            return;
        }
        if (pendingMatches.size() > 0 && ((pendingMatches.get(0)).getMatchTime() - System.currentTimeMillis()) < (refreshInterval + 1000 * 30))
            loadFollowedMatches(true);
    }

    private void onUserLogin(UserInfo userInfo) {
        // Clearing shown ids lets matches be prompted again after a login.
        shownMatchIds.clear();
        loadFollowedMatches(false);
    }

    public void scheduleRefresh(int sportId, long matchTime) {
        String currentDate = TimeUtil.formatNow(TimeUtil.DATE_PATTERN);
        String matchDate = TimeUtil.formatTime(matchTime, TimeUtil.DATE_PATTERN);
        long currentTime = System.currentTimeMillis();
        // Only matches on today's date are considered.
        if (!currentDate.equals(matchDate)) return;

        long delayMillions = matchTime - currentTime;
        // More than 330000 ms away marks a pending reload; between 300000 and 330000 ms loads now;
        // 300000 ms or less does nothing, e.g. a match 10 minutes out (600000 ms) is only marked.
        if (delayMillions > refreshInterval + 1000 * 30) refreshPending = true;
        else if (delayMillions > refreshInterval) loadFollowedMatches(false);

    }

    public void showPrompt() {
        long currentTime = System.currentTimeMillis();
        List<MatchScheduleListItemBean> toShow = new ArrayList<>();
        if (pendingMatches.size() > 0) {
            long delayMillions = pendingMatches.get(0).matchTime - currentTime;
            // Six minutes is 360000 ms; because the list is sorted, if the first match is further
            // off than that, none qualify.
            if (delayMillions < 1000 * 60 * 6) {
                int index = pendingMatches.size() - 1;
                // Walking backwards lets remove(index) run without shifting entries that have not
                // been visited yet.
                for (; index >= 0; index--) {
                    if (pendingMatches.get(index).matchTime - currentTime < 1000 * 60 * 6) {
                        // Matches already shown are skipped and stay in pendingMatches.
                        if (!shownMatchIds.containsKey(pendingMatches.get(index).matchId)) {
                            shownMatchIds.put(pendingMatches.get(index).matchId, "");
                            toShow.add(pendingMatches.remove(index));
                        }
                    }
                }
            }
        }

        if (toShow.size() > 0 && !AppContext.isOtherAppOnTop() && LoginManager.isLoggedIn()) {
            Activity activity = AppManager.getInstance().getTopActivity();
            // First call stores the activity; a different activity dismisses the old popup and
            // stores the new one; the same activity marks it unchanged.
            if (activityRef == null) {
                activityRef = new SoftReference<Activity>(activity);
                activityChanged = false;
            } else if (activityRef.get() != activity) {
                if (popupView != null && popupView.isShowing())
                    popupView.dismiss();
                activityRef = new SoftReference<Activity>(activity);

                activityChanged = false;
            } else {
                activityChanged = true;
            }

            // A new dialog is built only for a first or different activity, and only when one is
            // in front.
            if (activity != null && !activityChanged) {
                promptDialog = new MatchPromptDialog(activity);
                popupView = new XPopup.Builder(activity)
                        .dismissOnTouchOutside(false)
                        .hasNavigationBar(XPopupUtils.isNavBarVisible(activity))
                        .dismissOnChoice(false)
                        .asCustom(promptDialog);
            }
            // Stays null if no activity was available when the first popup would have been built.
            if (popupView == null) return;
            if (!popupView.isShowing())
                popupView.show();
            // The data is set through the view's message queue rather than straight after the show
            // call.
            popupView.post(new Runnable() {
                @Override
                public void run() {
                    // The dialog receives only this batch of matches.
                    promptDialog.setViewDatas(toShow);

                }
            });
        }
    }
}
