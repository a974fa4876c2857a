/*
 * Base activity that styles the status and navigation bars with ImmersionBar and sets up an
 * optional CommonTitleBar. Subclasses override hooks for bar colors, dark status text, whether
 * styling applies and which title bar to use. Night mode from SkinUpdateManager replaces the color
 * hooks with fixed colors. Helpers toggle full screen, title bar visibility and a tinted
 * translucent status bar.
 */
package com.fennovik.android1.common.base;

import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.graphics.ColorUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public abstract class SystemBarActivity extends BaseActivity {


    @Override
    protected void doAfterSetcontentView() {
        // Styling is applied here and again in doBeforeAsyncLoad; if hasImmersionBar returns
        // false, both are skipped.
        if (hasImmersionBar()) {
            initImmersionBar();
        }
    }

    @Override
    protected void doBeforeAsyncLoad() {
        super.doBeforeAsyncLoad();
        if (hasImmersionBar()) {
            initImmersionBar();
        }
    }

    /**
     * Return false to skip ImmersionBar styling in both hooks above.
     */
    protected boolean hasImmersionBar() {
        return true;
    }

    /**
     * 获取状态栏颜色
     */
    @ColorRes
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @ColorRes
    protected int getNavigationBarColor() {
        return SkinUpdateManager.getInstance().isNightMode() ? R.color.color_181920 : R.color.white;
    }

    protected boolean getStatusBarDarkFont() {
        return true;
    }

    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isNightMode()) {
            // Night mode ignores getStatusBarColor, getNavigationBarColor and
            // getStatusBarDarkFont, and passes fixed colors and false to k0 instead.
            ImmersionBar.q0(this).i0(R.color.color_black_real).k0(false).Q(R.color.color_181920).H();
        } else {
            ImmersionBar.q0(this).i0(getStatusBarColor()).Q(getNavigationBarColor()).k0(getStatusBarDarkFont()).H();
        }
    }

    @Override
    public void initViewData() {
        super.initViewData();

        // The title bar's status bar mode is 1 in night mode and 0 otherwise.
        if (getCommonTitleBar() != null) {
            if (SkinUpdateManager.getInstance().isNightMode()) {
                getCommonTitleBar().setStatusBarMode(1);
            } else {
                getCommonTitleBar().setStatusBarMode(0);
            }
        }
    }

    /**
     * 通过颜色获取是浅色还是深色 true 是浅色，false 深色
     */
    protected boolean isLightColor(@ColorInt int color) {
        // Luminance runs from 0 to 1: white gives 1.0 and returns true, black gives 0 and returns
        // false.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    protected void setStatusBarColor(@ColorRes int statusBarColor) {
        // The translucent status flag lets the SystemBarTintManager tint view show behind the
        // status bar; statusBarColor is a color resource id, not a color value.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //初始化状态栏
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(statusBarColor);

    }

    protected CommonTitleBar getCommonTitleBar() {
        // Null by default, which makes initTitleBar, setTitleBarVisible and the title bar step in
        // initViewData do nothing.
        return null;
    }

    /** The title bar's back button closes the screen. */
    protected void initTitleBar() {
        if (getCommonTitleBar() != null) {
            getCommonTitleBar().setListener((v, action, extra) -> {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    finish();
                }
            });
        }
    }

    protected void setTitleBarVisible(boolean visible) {
        if (getCommonTitleBar() != null) {
            getCommonTitleBar().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows or hides the system status bar. */
    protected void setStatusBarVisible(boolean visible) {
        if (visible) {
            // FLAG_FULLSCREEN hides the status bar, and clearing it shows the bar again.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


}
