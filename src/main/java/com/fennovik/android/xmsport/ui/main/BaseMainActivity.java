package com.fennovik.android.xmsport.ui.main;

import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.fennovik.android.xmsport.httpapi.MainHttpApi;
import com.fennovik.android.xmsport.service.HandlerTimerService;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseActivity;

/**
 * Base of the main screen: a main-thread handler for its delayed work (removed in onDestroy), the
 * global refresh ticker and the start-up reports.
 */
public abstract class BaseMainActivity extends BaseActivity {

    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MainHttpApi mainHttpApi = new MainHttpApi();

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
