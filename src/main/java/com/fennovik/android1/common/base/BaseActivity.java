/*
 * Every screen is pushed to AppManager and ActivityHelper on create and removed on destroy,
 * whatever onBeforeCreate returns. Subclasses fill in hook methods that onCreate and loadLayout
 * call in a fixed order, and most defaults do nothing. The page-state helpers act only when
 * getPlaceholderView returns a view, and one loading dialog is made on first use and reused.
 */
package com.fennovik.android1.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.utils.ActivityHelper;
import com.fennovik.android1.baselib.utils.SoftInputUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.baseapp.AppManager;
import com.fennovik.android1.common.dialog.LoadingNewDialog;
import com.fennovik.android1.common.statusbar.StatusBarUtils;

/**
 * Base of every screen. onCreate: onBeforeCreate (true ends it there), doBeforeSetcontentView,
 * getIntentData, the content view (viewBindRootView, else getLayoutId; posted after
 * doBeforeAsyncLoad when openAsyncLoadLayout), doAfterSetcontentView, initViewData (initVM,
 * initView, initData, observeEvent, bindEvent), then onAfterCreate.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** True while an activity is destroyed to be created again at once (a configuration change). */
    public static boolean isReStart;

    protected BaseActivity mContext;
    private LoadingNewDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so it is non-null for anything that runs inside it.
        mContext = this;
        super.onCreate(savedInstanceState);
        // Registration happens before the onBeforeCreate check, so a screen that ends itself there
        // is still removed in onDestroy.
        AppManager.getInstance().pushActivity(this);
        ActivityHelper.add(this);
        if (onBeforeCreate(savedInstanceState)) {
            // Returning here also skips onAfterCreate.
            return;
        }
        doBeforeSetcontentView();
        getIntentData();
        if (openAsyncLoadLayout()) {
            doBeforeAsyncLoad();
            // With async loading, the layout and initViewData run on a later frame, after
            // onAfterCreate has returned, so onAfterCreate cannot rely on the views then.
            getWindow().getDecorView().post(this::loadLayout);
        } else {
            loadLayout();
        }
        onAfterCreate(savedInstanceState);
    }

    private void loadLayout() {
        // A screen that finishes before the posted load runs is never built.
        if (isFinishing()) {
            return;
        }
        View root = viewBindRootView();
        if (root != null) {
            setContentView(root);
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        doAfterSetcontentView();
        initViewData();
    }

    /** Returns true when the activity finished itself and is not to be built. */
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        return false;
    }

    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
    }

    protected void doBeforeSetcontentView() {
    }

    protected void doAfterSetcontentView() {
    }

    protected void doBeforeAsyncLoad() {
    }

    protected boolean openAsyncLoadLayout() {
        return false;
    }

    protected void getIntentData() {
    }

    /** The content view made with view binding; null takes getLayoutId. */
    public View viewBindRootView() {
        return null;
    }

    public int getLayoutId() {
        return 0;
    }

    public void initViewData() {
        // ViewModels come first so initView and the later steps can use them; bindEvent runs last,
        // after data and observers are set up.
        initVM();
        initView();
        initData();
        observeEvent();
        bindEvent();
    }

    protected void initVM() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void observeEvent() {
    }

    protected void bindEvent() {
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    protected void processClick(View v) {
    }

    public <T extends ViewModel> T getViewModel(Class<T> cls) {
        // The provider is scoped to this activity, so repeated calls with the same class return
        // one instance.
        return new ViewModelProvider(this).get(cls);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public LayoutInflater getLayouInflater() {
        return getLayoutInflater();
    }

    public Context getContext() {
        return this;
    }

    public int getStatusHeight() {
        return StatusBarUtils.getStatusBarHeight(this);
    }

    /** Hides the soft keyboard when a touch lands outside the focused input. */
    protected boolean isTouchHideSoftInput() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN; the event is passed on to the views in every case.
        if (isTouchHideSoftInput() && ev.getAction() == MotionEvent.ACTION_DOWN && SoftInputUtils.isTouchOutsideInput(ev)) {
            SoftInputUtils.hideSoftInput(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The default null turns every page-state method below into a no-op.
     */
    public PlaceholderView getPlaceholderView() {
        return null;
    }

    public void setPageErrorRetryListener(View.OnClickListener listener) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().setPageErrorRetryListener(listener);
        }
    }

    public void showPageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showLoading();
        }
    }

    public void hidePageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().hide();
        }
    }

    public void showPageEmpty() {
        showPageEmpty(getString(R.string.placeholder_empty));
    }

    public void showPageEmpty(String msg) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showEmpty(msg);
        }
    }

    public void showPageError(String msg) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showError(msg);
        }
    }

    public void showDialogLoading() {
        // No dialog is shown over a finishing screen.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingNewDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** The loading dialog; it shows no text, so the message is not shown. */
    public void showDialogLoading(String msg) {
        showDialogLoading();
    }

    public void hideDialogLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToastMsgShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastMsgLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so that the dialog's window does not outlive the activity.
        hideDialogLoading();
        // A static shared by all screens, so it holds the value from whichever screen was
        // destroyed last.
        isReStart = isChangingConfigurations();
        AppManager.getInstance().popActivity(this);
        ActivityHelper.remove(this);
        super.onDestroy();
    }
}
