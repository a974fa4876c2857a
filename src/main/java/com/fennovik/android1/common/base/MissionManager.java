/*
 * Keeps a logged-in user's mission data current for the bound activity. fetchMissions sends the
 * request, and each answer schedules the next fetch on a Handler: just after the next refresh
 * point on success, or after 30 seconds on failure. A successful answer with tasks and a shown
 * check-in opens MissionActivity. bindActivity must come first because fetching needs the weakly
 * held owner, and cancelRefresh stops the cycle.
 */
package com.fennovik.android1.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.fennovik.android1.baselib.utils.DateUtil;
import com.fennovik.android1.common.activity.MissionActivity;
import com.fennovik.android1.common.api.ResourceConfigApi;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.data.bean.MissionBaseBean;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.score.data.FollowedHttpApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MissionManager {
    private static MissionManager instance;
    private WeakReference<LifecycleOwner> ownerRef;
    private FollowedHttpApi followedApi;
    private long delayMillis;
    private Handler handler;
    private Runnable refreshTask;

    public MissionManager() {
        followedApi = new FollowedHttpApi();

        delayMillis = 0L;

        // The no-argument Handler binds to the Looper of the thread that builds the manager, so
        // that thread needs a Looper and refreshTask runs on it.
        handler = new Handler();
        refreshTask = new Runnable() {
            @Override
            public void run() {
                // Skips the refetch when no activity was ever bound; fetchMissions also returns if
                // the bound activity is gone or the user is logged out.
                if (ownerRef != null) {
                    fetchMissions();
                }
            }
        };
    }

    public static MissionManager getInstance() {
        if (instance == null) {
            instance = new MissionManager();
        }
        return instance;
    }

    /**
     * 距下次刷新的延迟时间
     */
    private long getNextRefreshDelay() {
        // Formatting a moment one day (86,400,000 ms) past offsetTime with pattern p and parsing
        // it back drops the fields p leaves out. With T as offsetTime and D as the parsed value,
        // the delay is D - T + 10000 ms.
        long offsetTime = ResourceConfigApi.getServerTimeOffset();
        long time = offsetTime + 24 * 60 * 60 * 1000; //next day
        String dateStr = DateUtil.formatDate(time, BaseCommonConstant.p);
        long dateMill = DateUtil.parseDate(dateStr, BaseCommonConstant.p);
        return dateMill - offsetTime + 10 * 1000L;
    }

    /**
     * 拉取任务详情
     */
    public void fetchMissions() {
        if (!LoginManager.isLoggedIn() || ownerRef == null || ownerRef.get() == null) {
            return;
        }

        followedApi.getMissionData(new LifecycleCallback<MissionBaseBean>(ownerRef.get()) {

            @Override
            public void onSuccess(MissionBaseBean response) {
                boolean hasCheckInData = false;

                if (response != null && response.getTaskList() != null && !response.getTaskList().isEmpty()) {
                    // Check-in counts only with a non-empty task list, a non-empty checkIn and
                    // isShow equal to "1".
                    if (response.getUserCheckInVO() != null && !TextUtils.isEmpty(response.getUserCheckInVO().getCheckIn()) && "1".equals(response.getUserCheckInVO().getIsShow())) {
                        hasCheckInData = true;
                    }
                }

                // Removing any queued task before posting keeps at most one refresh pending.
                cancelRefresh();
                delayMillis = getNextRefreshDelay();
                handler.postDelayed(refreshTask, delayMillis);

                if (hasCheckInData && ownerRef != null && ownerRef.get() != null) {
                    LifecycleOwner obj = ownerRef.get();
                    if (obj instanceof Activity) {
                        // Only an Activity owner can start MissionActivity, passing the task list
                        // and the check-in value.
                        MissionActivity.start((Context)obj, (ArrayList) response.getTaskList(), response.getUserCheckInVO().getCheckIn());
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String tips) {
                cancelRefresh();
                delayMillis = 30_000;
                handler.postDelayed(refreshTask, delayMillis);
            }
        });
    }

    public void cancelRefresh() {
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    public void bindActivity(Activity activity) {
        if (activity instanceof LifecycleOwner) {
            // An activity that is not a LifecycleOwner is ignored, and any earlier binding stays
            // in place.
            ownerRef = new WeakReference<>((LifecycleOwner) activity);
        }
    }
}
