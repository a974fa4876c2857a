/*
 * Shows a login prompt after two countdowns, two minutes then three, and keeps stage flags and
 * countdown progress in shared preferences. isFirstTime selects the first countdown; its end
 * clears the flag and, for a logged-out user, starts the second. is_complete is stored when the
 * second ends, after which startTimer shows the prompt without counting. stopTimer saves the last
 * value each countdown emitted, and that saved value becomes the next countdown's length.
 */
package com.fennovik.android1.common.manager;

import androidx.fragment.app.FragmentManager;

import com.fennovik.android1.common.data.bean.LiveVideo;
import com.fennovik.android1.common.dialog.MatchLiveLoginDialog;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.rxjava.BaseSubscriber;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.exception.RxException;

import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.utils.LogUtil;

public class LiveLoginManager {
    private static long firstDelaySeconds = 2 * 60;
    private static long secondDelaySeconds = 3 * 60;
    private MatchLiveLoginDialog loginDialog;
    private FragmentManager fragmentManager;
    private LiveVideo.OnDefinitionChangeListener definitionChangeListener;
    private Long lastTime1, lastTime2;
    private Disposable disposable;


    private void dismissDialog() {
        try {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopTimer() {
        // Writes only when a countdown was still running, so a second call saves nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            AndroidSpUtils.put("last_time1", lastTime1);
            AndroidSpUtils.put("last_time2", lastTime2);
        }
    }

    public void showLoginDialog(boolean isShowOther) {
        // Does nothing while the dialog or fragment manager is null; any open prompt is dismissed
        // before showing again.
        if (loginDialog != null && fragmentManager != null) {
            try {
                dismissDialog();
                loginDialog.showDialog(fragmentManager);
                loginDialog.setShowOther(isShowOther);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void startTimer() {
        // Disposes without saving, so the stopTimer call below finds nothing running and writes no
        // progress.
        if (disposable != null) disposable.dispose();
        // A prompt on screen blocks a new countdown.
        if (loginDialog != null && loginDialog.isShowing()) {
            return;
        }
        final boolean login_complete = AndroidSpUtils.getBoolean("is_complete", false);
        if (login_complete) {
            showLoginDialog(false);
            return;
        }
        stopTimer();

        boolean isFirstTime = AndroidSpUtils.getBoolean("isFirstTime", true);

        if (isFirstTime) {
            long mLastTime1 = AndroidSpUtils.getLong("last_time1", 0l);
            // A stored 0 means no progress, so the full 120 seconds runs; a saved 45 would run for
            // 45 instead.
            long firstTime = mLastTime1 == 0 ? firstDelaySeconds : mLastTime1;
            LogUtil.b("LiveLoginManager====firstTime===" + firstTime);
            disposable = RxJavaUtils.subscribeCountdown(firstTime, new BaseSubscriber<Long>() {
                @Override
                public void onResult(Long aLong) {
                    lastTime1 = aLong;
                    LogUtil.b("LiveLoginManager====mLastTime1111===" + String.valueOf(lastTime1));
                }

                @Override
                public void onFailure(RxException e) {

                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Clearing the flag before calling startTimer makes the restart take the
                    // second-stage branch.
                    AndroidSpUtils.put("isFirstTime", false);
                    showLoginDialog(true);
                    // Logged-in users get the prompt but no second countdown.
                    if (!LoginManager.isLoggedIn()) {
                        startTimer();
                    }
                }
            });
        } else {
            final long mLastTime2 = AndroidSpUtils.getLong("last_time2", 0l);
            // Same fallback as the first stage, with 180 seconds when nothing was saved.
            final long secondTime = mLastTime2 == 0 ? secondDelaySeconds : mLastTime2;
            LogUtil.b("LiveLoginManager====mLastTime22222===" + secondTime);
            //第二次弹出
            disposable = RxJavaUtils.subscribeCountdown(secondTime, new BaseSubscriber<Long>() {
                @Override
                public void onResult(Long aLong) {
                    lastTime2 = aLong;
                    LogUtil.b("LiveLoginManager====mLastTime22222===" + String.valueOf(lastTime2));
                }

                @Override
                public void onFailure(RxException e) {

                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    AndroidSpUtils.put("is_complete", true);
                    showLoginDialog(false);
                }
            });
        }
    }

    public void setDefinitionChangeListener(LiveVideo.OnDefinitionChangeListener listener) {
        this.definitionChangeListener = listener;
    }
}
