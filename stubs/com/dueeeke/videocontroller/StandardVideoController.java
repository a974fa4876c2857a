// Stand-in for the DKPlayer fork's standard controller. The stand-in draws no gesture layer,
// lock or full-screen button of its own, so the settings for them have nothing to act on.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {
    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanChangePosition(boolean canChangePosition) {
    }

    public void setGestureEnabled(boolean gestureEnabled) {
    }

    public void showLock(boolean show) {
    }

    public void setFullScreenListener(FullScreenListener listener) {
    }

    public void setQrCodeViewTarget(View target) {
    }
}
