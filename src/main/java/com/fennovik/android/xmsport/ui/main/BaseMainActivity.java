package com.fennovik.android.xmsport.ui.main;

import android.view.WindowManager;

import com.fennovik.android.xmsport.httpapi.MainHttpApi;
import com.fennovik.android.xmsport.service.HandlerTimerService;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.SystemBarActivity;

/**
 * Base of the main screen: the start-up reports (app opened, agent code) and the keep-alive timer.
 */
public abstract class BaseMainActivity extends SystemBarActivity {

    /** Reports to the server that the app was opened. */
    protected void upAppStart() {
        new MainHttpApi().postOpenApp();
    }

    /** Reports the agent (channel) code the app was installed with. */
    protected void upAgentCode() {
        new MainHttpApi().upAgentCode(AppUtils.getChannel());
    }

    /** Starts the keep-alive timer unless it is already ticking. */
    protected void startTimer() {
        HandlerTimerService timer = HandlerTimerService.getInstance(this);
        if (!timer.isLive()) {
            timer.start();
        }
    }

    protected boolean isFullScreen() {
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
