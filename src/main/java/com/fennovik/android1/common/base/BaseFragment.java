package com.fennovik.android1.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.dialog.LoadingDialog;
import com.fennovik.android1.common.receiver.ScreenStatusController;
import com.fennovik.android1.common.receiver.ScreenStatusListener;
import com.fennovik.android1.common.statusbar.StatusBarUtils;

import java.lang.ref.WeakReference;


/**
 * Base of every fragment. The view comes from viewBindRootView, else getLayoutId. initViewData
 * (getIntentData, initVM, initView, initData, observeEvent, bindEvent, onLazyLoadAfter) runs once
 * the view is made, or with enableLazyData once the resumed fragment is first shown; later
 * resumes call loadOnResume.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, ScreenStatusListener {

    protected Context mContext;
    /** True once initViewData has run for the current view. */
    protected boolean active;
    private boolean lazyLoadFinish;
    private boolean shownOnce;
    private boolean pageLoadingEnabled = true;
    private LoadingDialog loadingDialog;
    private ScreenStatusController screenStatusController;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = viewBindRootView();
        if (root == null && getLayoutId() != 0) {
            root = inflater.inflate(getLayoutId(), container, false);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoadFinish = false;
        shownOnce = false;
        if (!enableLazyData()) {
            lazyLoadFinish = true;
            initViewData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            loadIfShown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && getUserVisibleHint() && !lazyLoadFinish) {
            loadIfShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            loadIfShown();
        }
    }

    private void loadIfShown() {
        if (getView() == null) {
            return;
        }
        if (!lazyLoadFinish) {
            lazyLoadFinish = true;
            onLazyLoadBefore();
            initViewData();
        } else if (shownOnce) {
            loadOnResume();
        }
        shownOnce = true;
    }

    /** Loads the data when the fragment is first shown rather than when its view is made. */
    public boolean enableLazyData() {
        return false;
    }

    public boolean isLazyLoadFinish() {
        return lazyLoadFinish;
    }

    public View viewBindRootView() {
        return null;
    }

    protected int getLayoutId() {
        return 0;
    }

    public void initViewData() {
        active = true;
        getIntentData();
        initVM();
        initView();
        initData();
        observeEvent();
        bindEvent();
        onLazyLoadAfter();
    }

    protected void getIntentData() {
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

    protected void onLazyLoadBefore() {
    }

    protected void onLazyLoadAfter() {
    }

    /** Called at each resume after the first load. */
    protected void loadOnResume() {
        lazyLoad();
    }

    protected void lazyLoad() {
    }

    /** Back pressed while this fragment shows; true when it used the press. */
    public boolean onBackPressed() {
        return false;
    }

    /** True once the view's data is set up, until the view goes. */
    public boolean isActive() {
        return active;
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    protected void processClick(View v) {
    }

    public <T extends View> T findView(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return findView(id);
    }

    public <T extends ViewModel> T getViewModel(Class<T> cls) {
        return new ViewModelProvider(this).get(cls);
    }

    /** The view model shared with the host activity. */
    public <T extends ViewModel> T getViewModelWithActivity(Class<T> cls, Activity activity) {
        return new ViewModelProvider((ViewModelStoreOwner) activity).get(cls);
    }

    public int getStatusHeight() {
        return StatusBarUtils.getStatusBarHeight(mContext);
    }

    /** Listens for the screen turning on and off and the user unlocking it while the view lives. */
    protected void addScreenStatusReceiver() {
        if (screenStatusController == null && mContext != null) {
            screenStatusController = new ScreenStatusController(mContext);
            screenStatusController.setListener(this);
            screenStatusController.registerReceiver();
        }
    }

    @Override
    public void onScreenOn() {
    }

    @Override
    public void onScreenOff() {
    }

    @Override
    public void userPresent() {
    }

    public PlaceholderView getPlaceholderView() {
        return null;
    }

    /** Whether showPageLoading shows the placeholder's loading state. */
    public void setPageLoadingEnabled(boolean enabled) {
        pageLoadingEnabled = enabled;
    }

    public void showPageLoading() {
        if (pageLoadingEnabled && getPlaceholderView() != null) {
            getPlaceholderView().showLoading();
        }
    }

    public void hidePageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().hide();
        }
    }

    public void hidePage() {
        hidePageLoading();
    }

    public void showPageEmpty() {
        if (mContext != null) {
            showPageEmpty(mContext.getString(R.string.placeholder_empty));
        }
    }

    public void showPageEmpty(String msg) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showEmpty(msg);
        }
    }

    /** The empty text with a button (the retry button, given btnText) that leads back home. */
    public void showPageEmptyAndGoBackHomePage(String msg, String btnText) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().setRetryTVText(btnText);
            getPlaceholderView().showError(msg);
        }
    }

    public void showPageError(String msg) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showError(msg);
        }
    }

    public void showDialogLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** The loading dialog; it shows no text, so the message is not shown. */
    public void showDialogLoading(String msg) {
        showDialogLoading();
    }

    /** The loading dialog once showDialogLoading has made it, to show a request's result in. */
    public WeakReference<LoadingDialog> getLoadingDialog() {
        return loadingDialog == null ? null : new WeakReference<>(loadingDialog);
    }

    public void hideDialogLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastMsgShort(String msg) {
        showToast(msg);
    }

    public void showToastMsgLong(String msg) {
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroyView() {
        hideDialogLoading();
        if (screenStatusController != null) {
            screenStatusController.unregisterReceiver();
            screenStatusController = null;
        }
        active = false;
        super.onDestroyView();
    }
}
