/*
 * Decides whether FullApkDialogActivity is shown and whether the app is switched over to another
 * activity. init must run first: it captures the activity, the target class and a Handler, then
 * fetches the toast switch from MenuConfigApi, unless the channel is F0 or a hidden-menu flag is
 * already stored. A "1" reply sets configLoaded, persists the switch and may schedule the dialog.
 * launchTargetActivity later persists the hidden-menu flag, closes every activity and opens the
 * target.
 */
package com.fennovik.android1.config.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.activity.FullApkDialogActivity;
import com.fennovik.android1.common.callback.OnUICallback;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.utils.TimeUtil;

import java.lang.ref.WeakReference;

public class ChannelApkManager {
    private static ChannelApkManager instance;

    private String getTodayDate() {
        return TimeUtil.formatTime(System.currentTimeMillis(), "yyyyMMdd");
    }

    /**
     * 菜单未隐藏、菜单配置已加载成功，且今天的日期大于保存的日期时返回 true
     */
    private boolean shouldShowDialogToday() {
        if (menuVisible) return false;
        if (!MenuConfigHelper.getInstance().hasLoadedSuccessfully()) {
            return false;
        }
        String nowDay = getTodayDate();
        String saveDay = getSavedDay();
        // Both strings are yyyyMMdd, so as numbers a later calendar day is larger; the saved day
        // is written only by saveTodayDate.
        return StringParser.parseNumber(nowDay) > StringParser.parseNumber(saveDay);
    }
    /**
     * 开关接口返回打开后置为 true
     */
    private boolean configLoaded;

    public static ChannelApkManager getInstance() {
        if (instance == null) {
            synchronized (ChannelApkManager.class) {
                if (instance == null) {
                    instance = new ChannelApkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Weak so the singleton does not keep the activity passed to init alive; it may be cleared
     * before the delayed dialog runs.
     */
    private WeakReference<Activity> activityRef;
    private Class<? extends Activity> targetActivityClass;
    private boolean menuVisible;
    /**
     * Null until init runs, and while it is null scheduleFullApkDialog and launchTargetActivity do
     * nothing.
     */
    private Handler handler;

    private ChannelApkManager() {
    }

    /**
     * Scopes the day and isSecond keys by channel code and version name, so both reset when either
     * changes.
     */
    private String buildPrefKey(String childKey) {
        return "menu_config_dialog_" + AppUtils.getChannelCode() + "_" + AppUtils.getVersionName() + "_" + childKey;
    }

    private String getSavedDay() {
        return SpUtil.getString(buildPrefKey("day"), "");
    }

    private boolean isSecondDialogShown() {
        return SpUtil.getBoolean(buildPrefKey("isSecond"), false);
    }

    private boolean isMenuVisibleSaved() {
        return SpUtil.getBoolean("menu_config_dialog_menu_is_visible", false);
    }

    public void init(Activity activity, Class<? extends Activity> targetActivityClass) {
        // The stored flag is copied into the field once; later saveMenuVisible writes take effect
        // at the next init.
        menuVisible = isMenuVisibleSaved();
        this.targetActivityClass = targetActivityClass;
        activityRef = new WeakReference<>(activity);
        // new Handler() binds to the calling thread's Looper, so init must run on a thread that
        // has one; the delayed dialog and launch run on that thread.
        handler = new Handler();
        // Skipping the request leaves configLoaded false, so isApkPromptAllowed returns false.
        if ("F0".equals(AppUtils.getChannelCode())) return;
        if (menuVisible) return;
        MenuConfigApi api = new MenuConfigApi();
        api.fetchToastConfig(
                new OnUICallback<String>() {
                    @Override
                    public void onUISuccess(String response) {
                        // Only the exact string "1" counts as open; any other reply stores the
                        // switch as closed, while a failed request leaves the stored value
                        // untouched.
                        if ("1".equals(response)) {
                            if (shouldShowDialogToday()) {
                                // The first qualifying reply only sets isSecond, and later
                                // qualifying replies schedule the dialog; the replies keep
                                // qualifying until saveTodayDate advances the saved day.
                                if (isSecondDialogShown()) {
                                    scheduleFullApkDialog();
                                }
                                markSecondDialogShown();
                            }

                            configLoaded = true; // 标记为已完成配置加载
                            // isSwitchOpen is read before saveSwitchOpen(true), so the event is
                            // posted only if an earlier reply had already stored the switch as
                            // open.
                            if (isSwitchOpen()) {
                                LiveEventBus.get("KEY_SwitchOpenEvent").post(new SwitchOpenEvent());
                            }
                            ChannelApkManager.this.saveSwitchOpen(true);
                        }else {
                            ChannelApkManager.this.saveSwitchOpen(false);
                        }
                    }

                    @Override
                    public void onUIFailed(int code, String msg) {

                    }
                }
        );
    }

    private void scheduleFullApkDialog() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Returns quietly if the activity was collected.
                    if (activityRef == null || activityRef.get() == null) return;
                    FullApkDialogActivity.start(activityRef.get());
                }
            }, 1000);
        }
    }

    private void startTargetActivity(Class<? extends Activity> targetActivityClass) {
        if (targetActivityClass == null) return;
        try {
            Intent intent = new Intent(AppUtils.getContext(), targetActivityClass);
            // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK;
            // any failure is printed and swallowed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void markSecondDialogShown() {
        SpUtil.putBoolean(buildPrefKey("isSecond"), true);
    }

    public boolean isMenuVisible() {
        return menuVisible;
    }
    private static final String KEY_SWITCH_OPEN = "switch_open_show";

    private void saveSwitchOpen(boolean isOpen) {
        // Keyed by channel code only, so the value survives version changes.
        SpUtil.putBoolean(KEY_SWITCH_OPEN + AppUtils.getChannelCode(), isOpen);
    }
    public boolean isSwitchOpen() {
        return SpUtil.getBoolean(KEY_SWITCH_OPEN + AppUtils.getChannelCode(), false);
    }

    private void saveMenuVisible() {
        SpUtil.putBoolean("menu_config_dialog_menu_is_visible", true);
    }

    public void saveTodayDate() {
        SpUtil.putString(buildPrefKey("day"), getTodayDate());
    }

    /**
     * 拉起目标页面, 同步隐藏态
     */
    public void launchTargetActivity() {
        if (handler != null) {
            // Persisted before the delay, so the next init skips the fetch and MenuConfigHelper
            // then treats every menu key as visible.
            ChannelApkManager.getInstance().saveMenuVisible();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 500 ms every activity is finished before the class given to init is
                    // opened in a new task.
                    AppUtils.finishAllActivities();
                    ChannelApkManager.getInstance().startTargetActivity(targetActivityClass);
                }
            }, 500);
        }
    }

    /**
     * 非 F0 渠道、菜单未隐藏且开关已打开时返回 true
     */
    public boolean isApkPromptAllowed() {
        // configLoaded becomes true only after a "1" reply during this process.
        return !"F0".equals(AppUtils.getChannelCode())
                && !menuVisible
                && configLoaded;
    }
}
