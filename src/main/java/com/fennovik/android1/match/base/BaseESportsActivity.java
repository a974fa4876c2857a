/*
 * Base activity for the match screens: it fixes the setup order that runs in initViewData, colours
 * the status and navigation bars from the current skin, and hides the soft keyboard on outside
 * touches, on pause and on touches no view consumed. doBeforeSetcontentView runs init and then
 * initState, and onDestroy clears any page or dialog loading before the base teardown.
 */
package com.fennovik.android1.match.base;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.match.R;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.fennovik.android1.utils.KeyboardUtil;
import com.fennovik.android1.utils.SoftInputUtils;

/**
 * @Description 比赛模块基类界面
 */
public abstract class BaseESportsActivity extends SystemBarActivity {
    protected long loadStartTime;
    protected boolean dataLoaded = false;

    protected void initState() {
    }

    protected BaseESportsActivity getActivity() {
        return this;
    }

    private void init() {

    }

    protected void initExtraViews() {
    }

    protected abstract void bindViewEvents();

    @Override
    protected void getIntentData() {

    }

    @Override
    protected final void bindEvent() {
        bindViewEvents();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //处理 软件软键盘逻辑
        if (isTouchHideSoftInput() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The keyboard is hidden only on a finger-down, and only when SoftInputUtils reports
            // the touch as outside an input; subclasses turn this off by returning false from
            // isTouchHideSoftInput.
            if (SoftInputUtils.isTouchOutsideInput(ev)) {
                SoftInputUtils.hideSoftInput(this);
            }
        }
        // An exception during dispatch is printed and the event is reported as not handled instead
        // of ending the activity.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void doAfterSetcontentView() {
        super.doAfterSetcontentView();
    }

    @Override
    protected final void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        init();
        // 初始化 界面btn或者其他的状态
        initState();
    }

    @Override
    protected void initImmersionBar() {
        // 按当前皮肤设置状态栏与导航栏颜色
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            // Both branches make the same chained calls and differ only in the first boolean and
            // the colour resource used for both bars.
            ImmersionBar.with(this).k0(false)
                    .i0(R.color.color_181920)
                    .Q(R.color.color_181920)
                    .S(true)
                    .H();
        } else {
            ImmersionBar.with(this).k0(true)
                    .i0(R.color.white)
                    .Q(R.color.white)
                    .S(true)
                    .H();
        }
    }

    @Override
    public void initViewData() {
        // The base's initViewData would run the steps below a second time: two loads, two sets of observers.
        initVM();
        // Taken after initVM and before initView, so it marks when view setup and loading began
        // for this screen.
        loadStartTime = System.currentTimeMillis();
        initView();
        initExtraViews();
        initData();
        bindViewEvents();
        observeEvent();
    }

    @Override
    protected abstract void observeEvent();

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPause() {
        KeyboardUtil.hideKeyboard(this);
        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only when no child view consumed the touch.
        KeyboardUtil.hideKeyboard(this);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // A failure while releasing the keyboard is printed and ignored, so the loading indicators
        // are still hidden and super.onDestroy still runs.
        try {
            KeyboardUtil.releaseKeyboard(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        hidePageLoading();
        hideDialogLoading();

        super.onDestroy();
    }

    @Override
    public void showPageError(String msg) {
        // Without a placeholder view, the error message is dropped.
        if (getPlaceholderView() != null) {
            getPlaceholderView().showError(msg);
        }
    }
}
