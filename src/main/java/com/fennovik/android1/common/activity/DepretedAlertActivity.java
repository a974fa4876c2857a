/*
 * Portrait-only screen that shows a DepretedAlertDialog and fetches a download URL as soon as its
 * view is built. Once the URL arrives it is stored and written into the dialog text. Pressing the
 * dialog button with a URL starts an activity for that URL using the action in
 * BaseCommonConstant.v0, then finishes and exits the app. With no URL, it shows a toast and
 * fetches again. Back presses are swallowed, and the dialog is dismissed in both finish and
 * onDestroy.
 */
package com.fennovik.android1.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.update.PkgInfo;
import com.fennovik.android1.common.update.UpdateApi;
import com.fennovik.android1.common.widget.dialog.DepretedAlertDialog;
import com.player.util.ToastUtils;

public class DepretedAlertActivity extends BaseRefreshActivity {

    private DepretedAlertDialog alertDialog;
    private UpdateApi updateApi = new UpdateApi();
    /**
     * Empty until a request succeeds; the click listener checks it to choose between opening the
     * link and requesting again.
     */
    private String downloadUrl = "";


    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        try {
            // Wrapped in try because a failure to lock the orientation is printed and the screen
            // goes on.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deprecated_alert;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Overridden without calling super, so the back key does nothing and the dialog button is the
     * only way out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void initVM() {
    }

    @Override
    protected void initView() {
        alertDialog = new DepretedAlertDialog(this);
        alertDialog.show();
        // The listener is set after show; a click can only happen after this method returns, so
        // the order is harmless.
        alertDialog.setSureOrCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(downloadUrl)) {
                    ToastUtils.showShort(mContext.getString(R.string.download_url_unavailable));
                    loadDownloadUrl();
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(BaseCommonConstant.v0);
                        intent.setData(Uri.parse(downloadUrl));
                        startActivity(intent);
                        finish();
                        // Runs after finish, so the whole app exits and not just this screen.
                        AppUtils.exitApp();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(mContext.getString(R.string.download_url_unavailable));
                        // Any failure to start the link ends the same way as a missing URL: toast,
                        // then a new request.
                        loadDownloadUrl();
                    }
                }
            }
        });
        loadDownloadUrl();
    }

    private void loadDownloadUrl() {
        // Requests are not cancelled or merged, so several clicks with no URL can each start a
        // request; the last one to succeed sets downloadUrl.
        updateApi.requestDownloadUrl(new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String response) {
                downloadUrl = response;
                // An empty response still overwrites downloadUrl, so the next click requests again
                // instead of opening it.
                if (alertDialog != null && !TextUtils.isEmpty(response)) {
                    alertDialog.setContent(mContext.getString(R.string.deprecated_alert_url_prefix) + response + mContext.getString(R.string.deprecated_alert_url_suffix));
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {

            }
        });
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissAlert();
    }

    /**
     * Called from both finish and onDestroy; the isShowing check and the try/catch make the second
     * call do nothing.
     */
    private void dismissAlert() {
        try {
            if (alertDialog != null) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context, PkgInfo pkgInfo) {
        // Returns early when either argument is null. NEW_TASK lets a non-activity context such as
        // an application context start this screen.
        if (context == null || pkgInfo == null) {
            return;
        }
        Intent intent = new Intent(context, DepretedAlertActivity.class);
        intent.putExtra(BaseCommonConstant.u0, pkgInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        dismissAlert();
        super.finish();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }
}
