/*
 * Builds the account settings screen: cache size and clearing, float-window playback and its
 * permission warning, skins, touch sound/vibration, update checks, spend password and logout.
 * initView binds views, restores saved switches, then starts the async cache-size load and skin
 * lookup; bindEvent wires clicks to processClick or small handlers. cacheFile and cacheSize are
 * filled by the size load and read by the clear path. After a resume that finds the overlay
 * permission missing, the Handler and floatWarnRefresher re-check it briefly. The cache-size and
 * logout subscriptions live in one CompositeDisposable cleared in onDestroy.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import capture.utils.SchedulersUtils;

import com.bfw.tydomain.provider.TYDomainProviderSDK;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.repository.FollowedRepository;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.FileUtils;
import com.fennovik.android1.baselib.utils.NotificationSwitchUtil;
import com.fennovik.android1.baselib.utils.StorageUtil;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.baseapp.AccountConstants;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.dialog.CommonDialog;
import com.fennovik.android1.common.glide.utils.ImageUtils;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.manager.levitation.FloatWindowManager;
import com.fennovik.android1.common.update.UpdateManager;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;
import com.fennovik.android1.hook.HookUtil;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.skin.SkinInfo;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.ui.login.UserLoginActivity;
import com.player.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class AccountSettingActivity extends SystemBarActivity {

    private TextView floatPermissionText;
    private LinearLayout floatWarnLayout;
    private CheckBox floatPlayCheckBox;
    private CommonTitleBar titleBar;
    private View clearDataView;
    private TextView cacheSizeText;
    private View aboutUsView;
    private View checkUpdateProgress;
    private CheckBox dartStyleCheckBox;
    private CheckBox autoPlayWifiCheckBox;
    private FrameLayout skinFrame;
    private TextView skinNameText;
    private CheckBox skinCheckBox;
    private UserHttpApi userHttpApi = new UserHttpApi();
    private View chooseSkinView;
    private CompositeDisposable disposables = new CompositeDisposable();
    private CheckBox touchSoundCheckBox;
    private CheckBox touchShockCheckBox;

    private void logout() {
        // Follow data and the cached user are cleared only when a user id is present (getUid2() !=
        // 0); LoginManager.logout(), the two bus events and finish() run in either case.
        if (LoginManager.getUid2() != 0) {
            FollowedRepository.clearFollowed(LoginManager.getUid2() + "");
            LoginManager.setUserInfo(null);
        }
        LoginManager.logout();
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
        finish();
    }

    // group: 悬浮窗

    /** 更新悬浮窗警告的显示与隐藏 */
    private void updateFloatWarnVisibility() {
        // Shows the warning row only while the overlay permission is missing; called from
        // initData, onResume and floatWarnRefresher.
        if (FloatWindowManager.getInstance().hasPermission(getBaseContext())) {
            floatWarnLayout.setVisibility(View.GONE);
        } else {
            floatWarnLayout.setVisibility(View.VISIBLE);
        }
    }

    /* ************************************ Load File Size ************************************ */

    // group: 文件缓存大小

    private File cacheFile = null;
    /**
     * Byte total from the last size load; 0 makes confirmClearCache skip the dialog, and
     * clearCache resets it to 0.
     */
    private long cacheSize = 0;

    /** 异步执行清理缓存 */
    private void clearCache() {
        // Deletion runs in doInThread; the inner and outer try blocks catch exceptions, so a
        // failed external-cache delete still lets TYDomainProviderSDK.clearCache() run, and
        // doInThread returns normally either way.
        RxJavaUtils.execute(new RxAsyncTask<String, Void>("") {
            @Override
            public Void doInThread(String s) {
                try {
                    // cacheFile is set only once createCacheSizeObservable has subscribed, so a
                    // clear before that removes only the StorageUtil and external cache dirs.
                    if (cacheFile != null) {
                        FileUtils.INSTANCE.deleteFile(cacheFile);
                    }

                    FileUtils.INSTANCE.deleteDir(StorageUtil.getInstance().getCacheDir());
                    try {
                        FileUtils.INSTANCE.deleteFile(getExternalCacheDir());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TYDomainProviderSDK.clearCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void doInUIThread(Void v) {
                // The task may complete after the screen has been closed; the views are not
                // touched then.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // The label is set to a fixed zero text instead of recomputing, and cacheSize to
                // 0, so a second clear request only shows the toast.
                cacheSizeText.setText("0.00K");
                cacheSize = 0l;
                ToastUtils.showShort(getString(R.string.z_8v));
            }
        });
    }

    /** 计算文件缓存大小 */
    private void loadCacheSize() {
        // The size is computed on an io scheduler and delivered on the main thread; the
        // subscription is kept in disposables so onDestroy can cancel it.
        disposables.add(createCacheSizeObservable()
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long fileSize) -> {
                    cacheSize = fileSize.longValue();
                    cacheSizeText.setText(FileUtils.INSTANCE.formatSize(fileSize.longValue()));
                }));
    }

    // group: 换肤

    /** 加载换肤状态 */
    private void loadSkinInfo() {
        SkinInfo skinInfo = SkinUpdateManager.getInstance().getCurrentSkin();
        // With no current skin or an empty path nothing is changed, so the skin views keep their
        // initial state.
        if (skinInfo == null || TextUtils.isEmpty(skinInfo.path)) {
            return;
        }
        // When a skin exists, the skin frame is hidden while its name and enabled flag are shown
        // in the text and checkbox.
        skinFrame.setVisibility(View.GONE);
        skinNameText.setText(skinInfo.name);
        skinCheckBox.setChecked(skinInfo.enabled);
    }

    /**
     * The wifi auto-play and dark-style switches both only show the z_h6 toast; neither handler
     * writes a preference.
     */
    private static void onAutoPlayInWifiToggled(CompoundButton buttonView, boolean isChecked) {
        ToastUtils.showShort(AppUtils.getString(R.string.z_h6));
    }

    private static void onDarkStyleToggled(CompoundButton buttonView, boolean isChecked) {
        ToastUtils.showShort(AppUtils.getString(R.string.z_h6));
    }

    private void toggleFloatWindow(View v) {
        // Without the overlay permission this requests it; with it, the warning row is just
        // hidden. onResume picks up the result of the request.
        if (!FloatWindowManager.getInstance().hasPermission(getBaseContext())) {
            FloatWindowManager.getInstance().requestPermission(this);
        } else {
            floatWarnLayout.setVisibility(View.GONE);
        }
    }

    /** 处理悬浮窗播放开关 */
    private void onFloatPlayToggled(View v) {
        // Saves the switch under SP_FLOAT_WINDOW_SWITCH (read in initView with default true);
        // turning it off also dismisses and releases a float window that is showing.
        SpUtil.putBoolean("SP_FLOAT_WINDOW_SWITCH", floatPlayCheckBox.isChecked());
        if (!floatPlayCheckBox.isChecked() && FloatWindowManager.getInstance().isShowing()) {
            FloatWindowManager.getInstance().dismiss();
            FloatWindowManager.getInstance().release();
        }
    }

    // group: 换肤

    private static void onSkinToggled(CompoundButton buttonView, boolean isChecked) {
        // Disabling also resets the skin; enabling only sets the flag.
        SkinUpdateManager.getInstance().setSkinEnabled(isChecked);
        if (!isChecked) {
            SkinUpdateManager.getInstance().resetSkin();
        }
    }

    private void onChooseSkinClick(View v) {
        SkinManagerActivity.Companion.start(this);
    }


    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    private Observable<Long> createCacheSizeObservable() {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                cacheFile = ImageUtils.getImageDiskCacheDir(AccountSettingActivity.this);
                // Total is the image disk cache size plus the StorageUtil cache dir size, e.g.
                // 3,000,000 + 500,000 = 3,500,000 bytes, which loadCacheSize formats into the
                // label. cacheFile is stored here for clearCache.
                long size = FileUtils.INSTANCE.getFileSize(cacheFile) + FileUtils.INSTANCE.getDirSize(StorageUtil.getInstance().getCacheDir());
                emitter.onNext(size);
            }
        });
    }

    private void confirmClearCache() {
        // A zero size skips the dialog and shows the same toast used after clearing.
        if (cacheSize <= 0) {
            ToastUtils.showShort(getString(R.string.z_8v));
            return;
        }
        final CommonDialog dialog = new CommonDialog(this,
                getString(R.string.z_83),
                getString(R.string.z_84) + cacheSizeText.getText());
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                clearCache();
            }
        });
        dialog.show();
        dialog.setSureText(AppUtils.getString(R.string.z_7u));
    }

    /** 显示退出登录确认对话框 */
    private void confirmLogout() {
        final CommonDialog dialog = new CommonDialog(this,
                "",
                AppUtils.getString(R.string.z_qu));
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                    // Logout runs only from the confirm button, after the dialog is dismissed.
                    doLogout();
                }
            }
        });
        dialog.show();
        dialog.setSureText(AppUtils.getString(R.string.z_82));
    }

    void doLogout() {
        // The server logout is fired with empty callbacks and not awaited: logout() runs right
        // after, so local state is cleared and the screen finishes whatever the request returns.
        // The subscription is held in disposables, which onDestroy clears.
        disposables.add(userHttpApi.appLoginOut(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo userInfo) {

            }

            @Override
            public void onFailed(int code, String message) {

            }
        }));
        logout();
    }
    /**
     * Counts floatWarnRefresher runs; it is kept in this field across resumes.
     */
    private int retryCount = 0;
    @Override
    protected void bindEvent() {
        clearDataView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        // The lambda set further down replaces this listener, so choose-skin clicks go to
        // onChooseSkinClick rather than processClick.
        chooseSkinView.setOnClickListener(this);
        findViewById(R.id.stvToNotice).setOnClickListener(this::processClick);
        findViewById(R.id.stv_check_updata).setOnClickListener(this::processClick);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title-bar action 2 closes the screen; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        findViewById(R.id.set_spend_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user the login screen opens instead of the spend-password
                // screen.
                if (!LoginManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), UserLoginActivity.class));
                } else {
                    SpendPwActivity.start(AccountSettingActivity.this);
                }
            }
        });
        autoPlayWifiCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoPlayInWifiToggled(buttonView, isChecked));
        dartStyleCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onDarkStyleToggled(buttonView, isChecked));
        floatPermissionText.setOnClickListener(v -> toggleFloatWindow(v));
        // A click listener rather than a checked listener, so only user taps save the preference;
        // the setChecked in initView does not.
        floatPlayCheckBox.setOnClickListener(v -> onFloatPlayToggled(v));
        skinCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSkinToggled(buttonView, isChecked));
        findViewById(R.id.tv_user_exit_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLogout();
            }
        });
        chooseSkinView.setOnClickListener(v -> onChooseSkinClick(v));
        HookUtil.hookClickListener(findViewById(R.id.tv_user_exit_login));
    }

    /** 开始加载 */
    @Override
    protected void initData() {
        updateFloatWarnVisibility();
        // The spend-password row and its divider are shown only when the spendPasswordId config
        // switch is open.
        if (!BaseConfig.isOpen(ConfigId.spendPasswordId())) {
            findView(R.id.line_set_spend_password).setVisibility(View.GONE);
            findView(R.id.set_spend_password).setVisibility(View.GONE);
        } else {
            findView(R.id.line_set_spend_password).setVisibility(View.VISIBLE);
            findView(R.id.set_spend_password).setVisibility(View.VISIBLE);
        }
    }

    /** 初始化界面 */
    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        clearDataView = findViewById(R.id.fasClearData);
        cacheSizeText = findViewById(R.id.tvCacheSize);
        aboutUsView = findViewById(R.id.stvAboutUsFL);
        checkUpdateProgress = findViewById(R.id.progressBar_CheckUpdate);

        dartStyleCheckBox = findViewById(R.id.stvDartStyle);
        autoPlayWifiCheckBox = findViewById(R.id.stvIsAutoPlayInWifi);
        // Dark style comes from a static constant and wifi auto-play starts checked; neither reads
        // a stored preference here.
        dartStyleCheckBox.setChecked(AccountConstants.AccountSetConstant.darkStyleEnabled);
        autoPlayWifiCheckBox.setChecked(true);

        skinFrame = findView(R.id.fl_skin);
        skinNameText = findView(R.id.tv_skin);
        skinCheckBox = findView(R.id.cb_setting_skin);
        floatPlayCheckBox = findView(R.id.cb_setting_float_play);
        floatPermissionText = findView(R.id.tv_setting_open_float_permission);
        floatWarnLayout = findView(R.id.ll_setting_float_warn);

        chooseSkinView = findView(R.id.set_choose_skin);

        // Float playback defaults to on when no value was saved.
        floatPlayCheckBox.setChecked(SpUtil.getBoolean("SP_FLOAT_WINDOW_SWITCH", true));
        touchSoundCheckBox = findViewById(R.id.cbTouchSound);
        touchShockCheckBox = findViewById(R.id.cbTouchShock);

        // The logout entry is visible only for a logged-in user.
        findViewById(R.id.tv_user_exit_login).setVisibility(LoginManager.isLoggedIn() ? View.VISIBLE : View.GONE);

        // Touch sound and touch vibration exclude each other: checking one unchecks the other,
        // which fires that box's listener as well.
        touchSoundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AndroidSpUtils.putBoolean("KEY_TOUCH_SOUND", isChecked);
                if (isChecked) {
                    touchShockCheckBox.setChecked(false);
                }
            }
        });

        touchShockCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean checked) {
                VibratorManager.INSTANCE.setTouchShockEnabled(checked);
                if (checked) {
                    touchSoundCheckBox.setChecked(false);
                }
            }
        });
        // The listeners are attached before restoring, so the restore goes through them; shock is
        // restored first, so if both stored values are true, restoring sound unchecks shock and
        // sound wins.
        touchShockCheckBox.setChecked(AndroidSpUtils.getBoolean("KEY_TOUCH_SHOCK", false));
        touchSoundCheckBox.setChecked(AndroidSpUtils.getBoolean("KEY_TOUCH_SOUND", false));
        HookUtil.hookCheckedChangeListener(touchSoundCheckBox);
        HookUtil.hookCheckedChangeListener(touchShockCheckBox);
        HookUtil.hookCheckedChangeListener(floatPlayCheckBox);
        HookUtil.hookCheckedChangeListener(skinCheckBox);
        // Runs after all views are bound, since both loads write to cacheSizeText or the skin
        // views.
        loadCacheSize();
        loadSkinInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_br;
    }

    @Override
    protected void onDestroy() {
        // Cancels pending cache-size and logout subscriptions, then removes the refresher and
        // nulls the handler so a run already under way does not re-post.
        disposables.clear();
        if (handler != null) {
            handler.removeCallbacks(floatWarnRefresher);
            handler = null;
        }
        super.onDestroy();
    }

    private Handler handler  = new Handler();
    private Runnable floatWarnRefresher = new Runnable() {
        @Override
        public void run() {
            updateFloatWarnVisibility();
            // Re-posts every 500 ms while retryCount < 4. On the first resume it runs at 800,
            // 1300, 1800, 2300 and 2800 ms; the last run sees retryCount 4, stops, and leaves the
            // count at 5.
            if (handler != null && retryCount < 4) {
                handler.postDelayed(this, 500);
            }
            retryCount++;
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        updateFloatWarnVisibility();
        // Polling starts only while the permission is still missing, such as on return from the
        // permission screen; pending runs are removed first so repeated resumes do not stack them.
        if (handler != null && !FloatWindowManager.getInstance().hasPermission(getBaseContext())) {
            handler.removeCallbacks(floatWarnRefresher);
            handler.postDelayed(floatWarnRefresher , 800);
        }
    }

    @Override
    protected void processClick(View v) {
        if (R.id.stvToNotice == v.getId()) {
            NotificationSwitchUtil.openNotificationSettings(this);
        } else if (R.id.fasClearData == v.getId()) {
            confirmClearCache();
        } else if (R.id.stvAboutUsFL == v.getId()) {
            AboutUsActivity.start(this);
        } else if (R.id.stv_check_updata == v.getId()) {
            // The button stays disabled and the progress bar visible until a callback arrives;
            // each branch below re-enables it.
            v.setEnabled(false);
            checkUpdateProgress.setVisibility(View.VISIBLE);
            UpdateManager.getInstance().checkUpdate(0, new LifecycleCallback<Boolean>(AccountSettingActivity.this) {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // A true result also shows the z_hq toast; false or null only restores the
                    // button and progress bar.
                    if (aBoolean != null && aBoolean) {
                        checkUpdateProgress.setVisibility(View.GONE);
                        ToastUtils.show(getApplicationContext(), AppUtils.getString(R.string.z_hq), 0);
                        v.setEnabled(true);
                    } else {
                        checkUpdateProgress.setVisibility(View.GONE);
                        v.setEnabled(true);
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    checkUpdateProgress.setVisibility(View.GONE);
                    ToastUtils.show(getApplicationContext(), AppUtils.getString(R.string.z_hh), 0);
                    v.setEnabled(true);
                }
            });
        }
    }
}
