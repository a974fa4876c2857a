package com.fennovik.android.xmsport.ui.main;

import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.fennovik.android.xmsport.httpapi.MainHttpApi;
import com.fennovik.android.xmsport.service.HandlerTimerService;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.common.manager.LoginManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Base of the main screen: a main-thread handler for its delayed work (removed in onDestroy), the
 * global refresh ticker, the start-up reports and the app-wide sign-out code.
 */
public abstract class BaseMainActivity extends BaseActivity {

    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MainHttpApi mainHttpApi = new MainHttpApi();

    /**
     * Code 9530 (signed in on another phone), posted by JgtyApp: the user is logged out (as the splash
     * does) and the mine tab is told to re-read its user.
     */
    @Override
    protected void bindEvent() {
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observe(this, s -> {
            LoginManager.logout();
            LiveEventBus.get("KEY_LOGOUT_CODE_9530__SUB", String.class).post(s);
        });
    }

    /** Starts (or restarts) the global 10 s refresh ticker. */
    protected void startTimer() {
        HandlerTimerService.getInstance(this).start();
    }

    /** Reports the channel's agent code. */
    protected void upAgentCode() {
        mainHttpApi.upAgentCode(AppUtils.getChannel());
    }

    /** Whether the window covers the status bar. */
    protected boolean isFullScreen() {
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** Reports that the app was opened. */
    protected void upAppStart() {
        mainHttpApi.postOpenApp();
    }
}
