/*
 * View and screen helpers. Sizes and dimens come from the system Resources, so they use the device
 * display density, not an activity's resources. All methods are static; INSTANCE and its three
 * aliases are one shared object. isFastClick keeps a single static timestamp, so a tap on any view
 * counts against the next. The four wrappers at the end all forward to expandTouchArea, which sets
 * a TouchDelegate on the view's parent.
 */
package com.fennovik.android1.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Sizes in pixels, the screen, visibility and touch areas of views.
 */
public class ViewUtils {

    public static final ViewUtils INSTANCE = new ViewUtils();
    /**
     * All three aliases refer to the same object as INSTANCE.
     */
    public static final ViewUtils Companion = INSTANCE;
    public static final ViewUtils instance = INSTANCE;
    public static final ViewUtils adapter = INSTANCE;

    /**
     * Starts at 0, so the first call is only "fast" within half a second of boot.
     */
    private static long lastClickTime;

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 is 27.5, which becomes 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** A size given in dp, in pixels of this screen. */
    public static float scaleValue(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The navigation bar's height, 0 where there is none. */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        // getIdentifier returns 0 for an unknown name, which leads to a height of 0. A null
        // context falls back to the system resources.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static boolean isTabletLayout() {
        // The masked size class is compared as a number, so both LARGE and XLARGE count as tablet.
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppUtils.getContext(), resId);
    }

    public static ViewGroup getContentView(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException.
        return ((Activity) context).findViewById(android.R.id.content);
    }

    public static void setVisibility(View view, int visibility) {
        // Null views are ignored, and the call is skipped when the view is already in that state.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisible(View view, boolean visible) {
        setVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    public static void hide(View view) {
        setVisibility(view, View.GONE);
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static String getString(int resId) {
        return AppUtils.getString(resId);
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Whether the top screen hides the status bar. */
    public static boolean isFullScreen() {
        Activity top = ActivityHelper.getTopActivity();
        // Tests the FLAG_FULLSCREEN bit of the top window's attributes. Without a top activity
        // this returns false.
        return top != null && (top.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** True when some of the view is shown on the screen. */
    public static boolean isVisibleOnScreen(View view) {
        // isShown requires the view and every ancestor to be visible. getLocalVisibleRect is false
        // when the view is fully clipped or scrolled away.
        return view != null && view.isShown() && view.getLocalVisibleRect(new Rect());
    }

    /** True for a second tap within half a second. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Uses the elapsed-since-boot clock, so wall-clock changes have no effect. Every call
        // stores the time, so with taps 300 ms apart, every tap after the first returns true.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** Widens the view's touch area by 10dp on each side, through its parent. */
    public static void expandTouchArea(View view) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        View parent = (View) view.getParent();
        // Posting defers the measuring to a later turn of the main loop, so the hit rectangle, in
        // parent coordinates as TouchDelegate expects, is read after layout.
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            int extra = dp2px(10);
            // A negative inset grows the rectangle. At density 3, extra is 30 px, so a 48x48 px
            // view gets a 108x108 px touch area.
            rect.inset(-extra, -extra);
            // A parent holds only one TouchDelegate, so expanding a second child of the same
            // parent replaces the first.
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    public static void adjustBackIcon(View view) {
        expandTouchArea(view);
    }

    public static void antiShake(View view) {
        expandTouchArea(view);
    }

    public static void setupClickTarget(View view) {
        expandTouchArea(view);
    }

    public static void setupView(View view) {
        expandTouchArea(view);
    }
}
