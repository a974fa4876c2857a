package com.fennovik.android1.common.manager.levitation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.window.FloatView;

/**
 * The overlay window that shows the small floating player: overlay permission, showing and
 * removing the window, and hiding it while the app is in the background.
 */
public class FloatWindowManager {

    /** Request code of the overlay-permission screen; JgtyMainActivity reports its result. */
    public static final int REQUEST_OVERLAY = 2005;
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();
    private FloatView floatView;
    private boolean appActive = true;

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public void requestPermission(Activity activity) {
        activity.startActivityForResult(permissionIntent(activity), REQUEST_OVERLAY);
    }

    public void openPermissionSetting(Context context) {
        context.startActivity(permissionIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static Intent permissionIntent(Context context) {
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
    }

    /** The float needs the permission and the float-play switch of the settings (on by default). */
    public boolean canShowFloat(Context context) {
        return hasPermission(context) && SpUtil.getBoolean("SP_FLOAT_WINDOW_SWITCH", true);
    }

    /** Shows view in the draggable overlay window (FloatView), replacing what it showed before. */
    public void show(Context context, View view) {
        dismiss();
        floatView = new FloatView(context.getApplicationContext(), 0, 0);
        floatView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        floatView.addToWindow();
        floatView.setVisibility(appActive ? View.VISIBLE : View.GONE);
    }

    public boolean isShowing() {
        return floatView != null;
    }

    public void dismiss() {
        if (floatView != null) {
            floatView.removeFromWindow();
            floatView.removeAllViews();
        }
        floatView = null;
    }

    /** Dismisses the window and stops the player it showed. */
    public void release() {
        dismiss();
        PIPManager.getInstance().reset();
    }

    /** The window hides while the app is in the background and comes back with it. */
    public void setAppActive(boolean active) {
        appActive = active;
        if (floatView != null) {
            floatView.setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }

    /** The float window has one size. */
    public boolean isMaximized() {
        return false;
    }

    public boolean isPlaying() {
        return isShowing() && PIPManager.getInstance().isPlaying();
    }
}
