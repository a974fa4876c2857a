/*
 * Limits how long a logged-out user can watch before being asked to log in. While timing runs, a
 * one-second poll adds to a watch counter read from shared preferences at construction and written
 * back when timing pauses, so watch time builds up across sessions. Past two minutes a login hint
 * appears once; past five minutes, with the force-login switch on, a forced prompt is shown or
 * refreshed on every poll. The dialog is built on first use.
 */
package com.fennovik.android1.common.manager;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.common.data.bean.LiveVideo;
import com.fennovik.android1.common.dialog.MatchLiveLoginDialog;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.utils.PollingCall;
import com.fennovik.android1.utils.PollingTimeHelper;
import com.scorenet.sncomponent.loglib.Logan;

public class LiveLoginLimitManager {

    private boolean forceLogin = false;
    private final int tipSeconds = 2 * 60;
    private final int forceLoginSeconds = 5 * 60;
    private int watchedSeconds = 0;
    private String lookTimeKey = "HAS_LOOK_TIME";
    private String hasShownKey = "HasShowOneTime";
    private FragmentManager fragmentManager;
    private FragmentActivity activity;
    private FragmentManager dialogFragmentManager;
    private LiveVideo.OnDefinitionChangeListener definitionChangeListener;
    private MatchLiveLoginDialog loginDialog;

    public LiveLoginLimitManager(FragmentActivity activity, FragmentManager fragmentManager) {
        super();
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        // Continues from the count saved by pauseTiming instead of starting at zero.
        watchedSeconds = AndroidSpUtils.getInt(lookTimeKey, 0);
    }

    PollingCall pollingCall = new PollingCall() {
        @Override
        public void onPoll(long timestamp) {
            checkLoginLimit();
        }

        @Override
        public int getIntervalSeconds() {
            return 1;
        }
    };

    private void dismissDialog() {
        try {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getWatchedSeconds() {
        return watchedSeconds;
    }


    private void createLoginDialog(Context context, FragmentManager manager) {
        loginDialog = new MatchLiveLoginDialog();
        // Stored so showDialog can reopen the prompt with the same fragment manager.
        dialogFragmentManager = manager;
        loginDialog.setOnLoginClickListener(() -> navigateToLogin(context));
        loginDialog.setOnDialogDismissListener(() -> onDialogDismissed());
        loginDialog.setOnCloseClickListener(() -> onCloseClicked());
    }


    private static void navigateToLogin(Context context) {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context);
    }

    private void onDialogDismissed() {
        if (definitionChangeListener != null) {
            definitionChangeListener.onChange("标清", 0);
        }
    }

    private void onCloseClicked() {
        // Blocks showDialog from reopening the prompt; the five-minute check sets the same flag.
        forceLogin = true;
    }


    private void checkLoginLimit() {
        Logan.a("LiveLoginLimitManager ====>>>  看了 " + watchedSeconds + " s");
        // Adds before the login check, so seconds also accumulate while logged in.
        watchedSeconds += pollingCall.getIntervalSeconds();
        if (LoginManager.isLoggedIn()) {
            return;
        }
        // Strict comparison: a saved 300 plus one poll gives 301, the first count that forces the
        // prompt; the switch preference counts as on when never stored.
        if (getWatchedSeconds() > forceLoginSeconds && AndroidSpUtils.getBoolean("sp_force_login_switch", true)) {
            forceLogin = true;
            showLoginDialog(false);
            return;
        }
        // hasShownKey is stored true after the first hint, so the hint is not repeated while that
        // preference stays set, even in later sessions.
        if (getWatchedSeconds() > tipSeconds && !AndroidSpUtils.getBoolean(hasShownKey,false)){
            showLoginDialog(true);
            AndroidSpUtils.put(hasShownKey,true);
        }
    }

    /**
     * Stops polling and saves the count; release, onPlaybackPaused, onOriginalQualityEnabled and a
     * non-resumed activity all pass through here.
     */
    public void pauseTiming() {
        PollingTimeHelper.INSTANCE.removeCallBack(pollingCall);
        AndroidSpUtils.put(lookTimeKey, getWatchedSeconds());
    }

    /**
     * Reopens only a prompt built earlier by showLoginDialog, always with showOther true, and
     * skips it when login was forced or the user is logged in.
     */
    public void showDialog() {
        dismissDialog();
        if (loginDialog != null && !forceLogin && !LoginManager.isLoggedIn()) {
            loginDialog.showDialog(dialogFragmentManager);
            loginDialog.setShowOther(true);
        }
    }

    public void startTiming() {
        PollingTimeHelper.INSTANCE.addCallBack(pollingCall);
    }

    public void showLoginDialog(boolean isShowOther) {
        // When the activity is not resumed the prompt is not shown; timing pauses and stays paused
        // until startTiming is called again.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()
                || activity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            Logan.a("LiveLoginLimitManager ====>>>  activity 状态===>> " + activity.isFinishing() + " " + activity.isDestroyed() + "  " + (activity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) + " ");
            pauseTiming();
            return;
        }

        if (loginDialog == null) {
            createLoginDialog(activity, fragmentManager);
        }
        if (loginDialog != null && dialogFragmentManager != null) {
            try {
                // A prompt already up only has its showOther flag updated, so forced polls each
                // second do not stack dialogs.
                if (!loginDialog.isShowing()) {
                    dismissDialog();
                    loginDialog.showDialog(dialogFragmentManager);
                    loginDialog.setShowOther(isShowOther);
                } else {
                    loginDialog.setShowOther(isShowOther);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void release(){
        dismissDialog();
        pauseTiming();
    }


    public void onPlaybackPaused(boolean save) {
        // Only save == false pauses; true leaves timing and the dialog untouched.
        if (!save) {
            pauseTiming();
            dismissDialog();
        }
    }

    /**
     * 切换到原画质模式下，暂停计时和隐藏弹窗
     */
    public void onOriginalQualityEnabled(boolean save) {
        // Opposite of onPlaybackPaused: acts only when save is true.
        if (save) {
            pauseTiming();
            dismissDialog();
            if (definitionChangeListener != null) {
                definitionChangeListener.onChange("原画质", 0);
            }
        }
    }

    public void setDefinitionChangeListener(LiveVideo.OnDefinitionChangeListener listener) {
        this.definitionChangeListener = listener;
    }

}
