/*
 * Runs the launch screen: on first run a dialog asks for agreement, after which third-party SDKs,
 * background services and routing are set up, a countdown is started in the view model, and
 * navigation waits for the menu configuration load state before opening the main screen. A launch
 * image or a muted local video can fill the screen while counting, and tapping it marks a web page
 * URL to be forwarded to the main screen. Navigation can be triggered by the countdown, the skip
 * area or init itself, and the isPreGotoMain flag lets the body of gotoActivity run at most once.
 * When configuration loading fails, an error layout is shown whose tap asks for the configuration
 * again.
 */
package com.fennovik.android.xmsport.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android.R;
import com.fennovik.android.xmsport.httpapi.SplashHttpApi;
import com.fennovik.android.xmsport.service.HandlerTimerService;
import com.fennovik.android.xmsport.service.IMMessageService;
import com.fennovik.android.xmsport.service.InitDataManager;
import com.fennovik.android.xmsport.service.PsMsService;
import com.fennovik.android.xmsport.ui.FirstInfoDialog;
import com.fennovik.android.xmsport.ui.main.JgtyMainActivity;
import com.fennovik.android.xmsport.ui.vm.SplashVM;
import com.fennovik.android1.baselib.utils.DebugUtils;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.common.baseapp.BaseApplication;
import com.fennovik.android1.common.dialog.PermissionDialog;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.service.BaseService;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.config.api.MenuConfigHelper;
import com.fennovik.android1.information.ui.home.bean.LaunchImg;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.fennovik.android1.utils.GreenAnchorFillerUtil;
import com.fennovik.android1.utils.PermissionUtils;
import com.player.util.ToastUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity {

    private static final int PERMISSION_REQUEST_CODE = 1205;
    private static final String TAG = "SplashActivity";
    private ViewGroup layoutVideo;
    private ViewGroup layoutTimer;
    private ImageView ivConfigBg;
    private TextView tvTime;
    private DKVideoView dkVideoView;
    private SplashVM presenter;

    private FrameLayout ff_error_layout;
    private LinearLayout ll_error_layout;

    /**
     * Set only by a tap on the launch media (see setJumpClick) and read in realToActivity; h5Url
     * is forwarded only when this is true and the URL is non-empty.
     */
    private boolean isStartH5 = false;
    private String h5Url = "";
    private final InitDataManager mInitDataManager = new InitDataManager();
    /**
     * Becomes true on the first gotoActivity call and is never reset, so later timer ticks and
     * skip taps cannot register a second loadState observer.
     */
    private boolean isPreGotoMain = false;


    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Creation continues when this is the task root, or when the intent does not match the
        // category and action tested in checkTaskStarted; only a non-root launch that matches both
        // is finished here and reports true.
        if (isTaskRoot() || !checkTaskStarted()) {
            return false;
        }
        finish();
        return true;
    }

    private boolean checkTaskStarted() {
        boolean isTaskStarted = false;
        try {
            // 如果当前Activity不是task的根Activity
            Intent intent = getIntent();

            if (intent != null && !isTaskRoot()) {
                String action = intent.getAction();
                // Both the category and the action must match; an intent that has only one of them
                // leaves isTaskStarted false.
                if (intent.hasCategory(BaseCommonConstant.B) && TextUtils.equals(BaseCommonConstant.C, action)) {
                    isTaskStarted = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTaskStarted;
    }


    @Override
    protected void initVM() {
        super.initVM();
        presenter = getViewModel(SplashVM.class);
    }

    @Override
    protected void bindEvent() {
        // Any value posted under this key clears the stored user and logs out, whatever the string
        // holds.
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observe(this, s -> {
            LoginManager.setUserInfo(null);
            LoginManager.logout();
        });

        // Acts as a skip button: if navigation is already under way it only shows a toast, because
        // gotoActivity returns early once isPreGotoMain is set.
        layoutTimer.setOnClickListener(v -> {
            if (isPreGotoMain) {
                ToastUtils.show(getResources().getString(R.string.e));
            }
            gotoActivity();
        });

        // Shows each remaining-time value and navigates once the view model reports that the
        // countdown has finished.
        presenter.timerData.observe(this, longResult -> {
            long time = longResult.getData();
            tvTime.setText(time + "");
            if (presenter.isFinishTimer()) {
                gotoActivity();
            }
        });

        presenter.imageData.observe(this, imageResult -> {
            LaunchImg launchImg = imageResult.getData();
            if (launchImg != null) {
                // File type 1 shows a bitmap and 2 plays a video from a local path; any other
                // type, a null bitmap or an empty path shows nothing and sets no jump link.
                if (launchImg.getFileType() == 1) {
                    Bitmap bitmap = launchImg.getBitmap();
                    if (bitmap != null) {
                        ivConfigBg.setImageBitmap(bitmap);
                        setJumpClick(layoutVideo, launchImg);
                    }
                } else if (launchImg.getFileType() == 2) {
                    String path = launchImg.getLocalPath();
                    if (!TextUtils.isEmpty(path)) {
                        startPlayer(path);
                        setJumpClick(layoutVideo, launchImg);
                    }
                }
            }

        });

        // Retry for the error layout: re-runs the menu configuration load, whose new state reaches
        // the observer that gotoActivity has already bound to this activity.
        ll_error_layout.setOnClickListener(v -> {
            showDialogLoading(getResources().getString(R.string.e));
            MenuConfigHelper.getInstance().init();
        });

    }

    private void gotoActivity() {
        if (isPreGotoMain) return;
        isPreGotoMain = true;

        hideDialogLoading();

        // Null and -1 are ignored, leaving the observer waiting for a later value; 1 always
        // proceeds, 2 proceeds only when the view model has channel config, and any other value
        // shows the error layout.
        MenuConfigHelper.getInstance().loadState.observe(this, state -> {
            if (state == null || state == -1) {
                return;
            }

            hideDialogLoading();
            if (state == 1) {
                realToActivity();
            } else if (state == 2) {
                if (presenter.hasChannelConfig()) {
                    realToActivity();
                } else {
                    ff_error_layout.setVisibility(View.VISIBLE);
                }
            } else {
                ff_error_layout.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.e;
    }

    @Override
    protected void doAfterSetcontentView() {

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

        // Below API 26 the screen is locked to portrait; from API 28 content may extend into the
        // display cutout; on API 26 and 27 neither setting is applied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

    }

    @Override
    protected void initData() {
        // Once agreement is stored, SDKs are initialized only if they have not been already, so a
        // later launch does not repeat that work.
        if (AndroidSpUtils.getBoolean("KEY_AGREEMENT_STATE", false)) {
            //初始化SDK
            if (!AndroidSpUtils.isThirdSdkInitialized()) {
                initThirdSDK();
            }
            mInitDataManager.preInitData();
            init();
        } else {
            initFirst();
        }
    }


    private void initFirst() {
        try {
            FirstInfoDialog dialog = new FirstInfoDialog(this, "");
            // Cancel closes the activity without saving agreement, so the dialog is shown again on
            // the next launch; sure stores agreement before doing the same startup work as the
            // accepted path in initData.
            dialog.setSureOrCancelListener(new FirstInfoDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                    finish();
                }


                @Override
                public void sure() {
                    dialog.dismiss();
                    AndroidSpUtils.put("KEY_AGREEMENT_STATE", true);
                    initThirdSDK();
                    MenuConfigHelper.getInstance().init();
                    //开始加载应用数据
                    mInitDataManager.preInitData();
                    init();
                }
            });
            dialog.show();
        } catch (Exception e) {
            Log.e(TAG, "initFirst: ", e);
        }
    }

    private void init() {
        GreenAnchorFillerUtil.INSTANCE.requestFilterStatus();
        // When a Wi-Fi proxy is detected the app shows a toast and closes before any service or
        // timer is started.
        if (presenter.isWifiProxy(getApplication())) {
            ToastUtils.show(getString(R.string.t));
            finish();
        } else {
            DebugUtils.isSuspectDevice = presenter.isSuspectDevice(getApplication());
            // Each step in this block can throw; the first failure skips the remaining steps, but
            // the countdown and navigation below still run.
            try {
                initARouter();
                BaseService.startService(this, PsMsService.class);
                BaseService.startService(this, IMMessageService.class);
                mInitDataManager.initData();
                HandlerTimerService.getInstance(this).start();
            } catch (Exception e) {
                Log.e(TAG, "init: ", e);
            }
            // The timer starts before the navigation choice, so the countdown display keeps
            // updating even when gotoActivity is called straight away.
            presenter.startTimer();

            // isHideStartImage returns false, so init goes straight to gotoActivity and the image
            // or channel branches are not reached.
            if (isHideStartImage()) {
                if (presenter.hasImageConfig()) {
                    layoutTimer.setVisibility(View.VISIBLE);
                    presenter.loadImage();
                } else if (!presenter.hasChannelConfig()) {
                    layoutTimer.setVisibility(View.VISIBLE);
                } else {
                    gotoActivity();
                }
            } else {
                gotoActivity();
            }
        }
    }

    private void showPermissionDialog() {
        PermissionDialog dialog = new PermissionDialog(SplashActivity.this);
        dialog.setSureOrCancelListener(new PermissionDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
                PermissionUtils.setPermissionGranted(false);
                SplashHttpApi.setNeedPermissionDialog(false);
                init();
            }

            @Override
            public void sure() {
                dialog.dismiss();
                SplashHttpApi.setNeedPermissionDialog(false);
                applyPermissions();
            }
        });
        dialog.show();
    }


    private boolean hasGuideCheck() {
        return true;
    }

    private boolean isHideStartImage() {
        return false;
    }

    private void initARouter() {
        // SP_APP_APPLICATION works as a one-shot flag: when it is set, it is cleared and ARouter
        // is left alone on this launch; otherwise the exception path initializes ARouter with the
        // application, and both paths record SP_APP_AROUTER_INIT as true.
        if (SpUtil.getBoolean("SP_APP_APPLICATION")) {
            SpUtil.putBoolean("SP_APP_APPLICATION", false);
        } else {
            try {
                ARouter.d();
                SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
            } catch (Exception e) {
                ARouter.init(BaseApplication.getApplication());
                SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
                Log.e(TAG, "initARouter: ", e);
            }
        }
    }

    private void initThirdSDK() {
        // The key is set before the SDK calls, and any call that throws stops the ones after it,
        // because nothing here catches exceptions.
        InitDataManager.setInitThirdsdkKey(true);
        InitDataManager.initDomainProvider(getApplication());
        InitDataManager.initHttpDns(getApplication());
        InitDataManager.initPush((BaseApplication) getApplication());
        InitDataManager.initIM((BaseApplication) getApplication());
        InitDataManager.initBugly(getApplication());
        InitDataManager.initGDT(getApplication());
        InitDataManager.initUmeng(getApplication());
        InitDataManager.initDataReturn(getApplication());
        InitDataManager.initTingYun(getApplication());
        InitDataManager.initShareSDK(getApplication());
        InitDataManager.initSvga(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped before the presenter reference is dropped, so no more ticks arrive
        // after destruction.
        if (presenter != null) {
            presenter.stopTimer();
            presenter = null;
        }
        if (dkVideoView != null) {
            dkVideoView.release();
        }
    }


    private void startPlayer(String path) {
        try {
            // Built from the application context; playback is started and then muted, and any view
            // already in layoutVideo is removed so only one player fills it. A failure is only
            // logged, leaving the layout as it was.
            dkVideoView = new DKVideoView(getApplication());
            dkVideoView.setPlayerFactory(IjkPlayerFactory.create());
            dkVideoView.setUrl(path);
            dkVideoView.start();
            dkVideoView.setMute(true);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutVideo.removeAllViews();
            layoutVideo.addView(dkVideoView, layoutParams);
            layoutVideo.setBackgroundColor(Color.BLACK);
        } catch (Exception e) {
            Log.e(TAG, "startPlayer: ", e);
        }
    }


    private void realToActivity() {
        // hasGuideCheck returns true, so this condition is false and the main-screen branch runs.
        if (!hasGuideCheck() && presenter.enableShowGuide()) {
            startActivity(new Intent(this, GuideActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            SpUtil.putBoolean("SP_APP_GUIDE", true);
        } else {
            Intent mIntent = new Intent(getBaseContext(), JgtyMainActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (getIntent() != null) {
                // The launch bundle is passed on unchanged under the same key, and only when it
                // exists.
                Bundle bundle = getIntent().getBundleExtra(BaseCommonConstant.D);
                if (bundle != null) {
                    mIntent.putExtra(BaseCommonConstant.D, bundle);
                }
            }

            // For example, a tap on a jump-type-2 image with a URL before the countdown ends adds
            // KEY_START_H5 = true and that URL; with no tap, neither extra is added.
            if (!TextUtils.isEmpty(h5Url) && isStartH5) {
                mIntent.putExtra("KEY_START_H5", isStartH5);
                mIntent.putExtra("KEY_H5_URL", h5Url);
            }
            startActivity(mIntent);
        }
        // Runs after either branch, so the splash screen never stays in the back stack.
        finish();
    }

    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    public void applyPermissions() {
        if (checkPermissions()) {
        } else {
            EasyPermissions.requestPermissions(this, "这个应用程序需要申请以下权限", PERMISSION_REQUEST_CODE,
                    Manifest.permission.READ_PHONE_STATE
            );
        }
    }

    private boolean checkPermissions() {
        return EasyPermissions.hasPermissions(this,
                Manifest.permission.READ_PHONE_STATE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Startup continues for any result with this request code, whether or not the permission
        // was granted.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            init();
        }
    }

    @Override
    protected void initView() {
        layoutVideo = findViewById(R.id.layout_video);
        layoutTimer = findViewById(R.id.layout_timer);
        ivConfigBg = findViewById(R.id.iv_config_bg);
        tvTime = findViewById(R.id.tv_time);
        ff_error_layout = findViewById(R.id.ff_error_layout);
        ll_error_layout = findViewById(R.id.ll_error_layout);

        int statusHeight = getStatusHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutTimer.getLayoutParams();
        // Pushes the timer below the status bar, since the window is laid out full screen and may
        // extend into a cutout.
        layoutParams.topMargin = statusHeight;
        layoutTimer.setLayoutParams(layoutParams);

        //启动应用皮肤检查
        tvTime.postDelayed(() -> {
            initSkin();
        }, 500);
    }

    private void initSkin() {
        SkinUpdateManager.getInstance().checkSkin(getContext(), SkinUpdateManager.getInstance().getCurrentSkin(), false);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        SkinUpdateManager.getInstance().observeSkinEvent();
    }

    private void setJumpClick(View view, LaunchImg launchImg) {
        // Only jump type 2 with a non-empty URL sets a listener; the tap just sets isStartH5, and
        // the URL is used later when realToActivity builds the main-screen intent.
        if (view != null && launchImg != null && launchImg.getJumpType() == 2 && !TextUtils.isEmpty(launchImg.getJumpUrl())) {
            h5Url = launchImg.getJumpUrl();
            view.setOnClickListener(v -> isStartH5 = true);
        }
    }
}
