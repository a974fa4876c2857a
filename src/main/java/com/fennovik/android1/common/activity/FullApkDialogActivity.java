/*
 * Portrait screen with a transparent status bar that shows a MajorVersionTipDialog once its view
 * is built. Cancel dismisses the dialog, finishes the screen and has ChannelApkManager save
 * today's date. Confirm dismisses the dialog, shows a long toast and asks ChannelApkManager to
 * launch its target activity, while this screen stays open.
 */
package com.fennovik.android1.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.config.api.ChannelApkManager;
import com.fennovik.android1.config.ui.MajorVersionTipDialog;
import com.player.util.ToastUtils;

public class FullApkDialogActivity extends BaseRefreshActivity {

    private MajorVersionTipDialog dialog;

    public static void start(Activity activity) {
        // A null activity is ignored instead of throwing.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, FullApkDialogActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_apk_dialog;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        dialog = new MajorVersionTipDialog(this);
        dialog.setListener(new MajorVersionTipDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
                FullApkDialogActivity.this.finish();
                // Called after finish; the order does not matter because finish only schedules the
                // close.
                ChannelApkManager.getInstance().saveTodayDate();
            }

            @Override
            public void sure() {
                dialog.dismiss();
                ToastUtils.showLong(mContext.getString(R.string.full_apk_sure_tip));
                // This activity is not finished here, so it stays under whatever ChannelApkManager
                // launches.
                ChannelApkManager.getInstance().launchTargetActivity();
            }
        });
        dialog.show();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here too so the dialog does not outlive the activity after confirm or a system
        // close.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
