// Stand-in for ImmersionBar 3.x: status / navigation bar colours and icon shades of an
// activity's window, applied with the platform Window and system-UI flags on init(). Obfuscated
// names the app calls: q0(activity) = with, i0(colorRes) = statusBarColor, Q(colorRes) /
// R(colorInt) = navigationBarColor, k0(dark) / l0(dark, alpha) = statusBarDarkFont,
// S(dark) = navigationBarDarkIcon, i(fits) = fitsSystemWindows, H() = init,
// A(activity) = getStatusBarHeight, N(activity) = hasNavigationBar.
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Each with call makes a fresh instance with nothing set, whereas ImmersionBar keeps one instance
 * per activity, so settings from an earlier chain are not kept here.
 */
public final class ImmersionBar {

    private final Activity mActivity;
    private Integer mStatusBarColor;
    private Integer mNavigationBarColor;
    private Boolean mStatusBarDarkFont;
    private Boolean mNavigationBarDarkIcon;
    private Boolean mFitsSystemWindows;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar q0(Activity activity) {
        return with(activity);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    public ImmersionBar i0(int colorRes) {
        return statusBarColor(colorRes);
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        mNavigationBarColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    public ImmersionBar Q(int colorRes) {
        return navigationBarColor(colorRes);
    }

    public ImmersionBar R(int colorInt) {
        mNavigationBarColor = colorInt;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mStatusBarDarkFont = darkFont;
        return this;
    }

    /** {@code statusAlpha} darkens the bar where dark icons are not available; they always are here. */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float statusAlpha) {
        return statusBarDarkFont(darkFont);
    }

    public ImmersionBar k0(boolean darkFont) {
        return statusBarDarkFont(darkFont);
    }

    public ImmersionBar l0(boolean darkFont, float statusAlpha) {
        return statusBarDarkFont(darkFont, statusAlpha);
    }

    public ImmersionBar S(boolean darkIcon) {
        mNavigationBarDarkIcon = darkIcon;
        return this;
    }

    public ImmersionBar i(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // A bar colour that was never set leaves the window's colour alone here, while
        // ImmersionBar defaults the status bar to transparent and lays the content under it.
        if (mStatusBarColor != null) {
            window.setStatusBarColor(mStatusBarColor);
            if (Color.alpha(mStatusBarColor) < 255) {
                // a see-through status bar: the content is laid out under it
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
        }
        if (mNavigationBarColor != null) {
            window.setNavigationBarColor(mNavigationBarColor);
        }
        if (mStatusBarDarkFont != null) {
            flags = mStatusBarDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (mNavigationBarDarkIcon != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = mNavigationBarDarkIcon ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (mFitsSystemWindows != null) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            View root = content == null ? null : content.getChildAt(0);
            if (root != null) {
                root.setFitsSystemWindows(mFitsSystemWindows);
            }
        }
    }

    public void H() {
        init();
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int A(Activity activity) {
        return getStatusBarHeight(activity);
    }

    /**
     * Reads only the framework's config_showNavigationBar flag, while ImmersionBar compares the
     * window's size with the display's real size, so the two can answer differently.
     */
    public static boolean hasNavigationBar(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static boolean N(Activity activity) {
        return hasNavigationBar(activity);
    }
}
