/*
 * Drives the app update: checkUpdate asks UpdateApi for this channel's newest package, and a
 * different version with a download address is shown on the current activity. A forced update goes
 * through DepretedAlertActivity; otherwise an UpdateDialog is shown. Accepting the dialog
 * downloads the APK into the cache folder and passes it to installApk, which on Android 8.0 and
 * later first routes through InstallPermissoinActivity if this app may not yet install packages.
 * The optional callback only learns whether the app is already current, not what the user chose.
 */
package com.fennovik.android1.common.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.FileProvider7;
import com.fennovik.android1.common.activity.DepretedAlertActivity;
import com.fennovik.android1.common.activity.InstallPermissoinActivity;
import com.fennovik.android1.common.baseapp.AppManager;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.widget.dialog.UpdateDialog;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

/**
 * App updates: asks the server for this channel's newest package; a newer one is offered in the
 * update dialog (a forced one blocks the app), downloaded when accepted and handed to the
 * installer.
 */
public class UpdateManager {

    private static final UpdateManager INSTANCE = new UpdateManager();
    private final UpdateApi updateApi = new UpdateApi();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /** type 1: the check at start; 0: asked for in the settings. */
    public void checkUpdate(int type) {
        checkUpdate(type, null);
    }

    /** The callback gets true when this version is the newest. */
    public void checkUpdate(int type, ApiCallback<Boolean> callback) {
        updateApi.checkVersion(new ApiCallback<PkgInfo>() {
            @Override
            public void onSuccess(PkgInfo info) {
                // Latest means no answer, no url, or version names that match exactly. For
                // example, app "2.1.0" against server "2.1.0" gives true and no prompt, while
                // against "2.2.0" it gives false and the update is shown.
                boolean latest = info == null || TextUtils.isEmpty(info.getUrl())
                        || AppUtils.getVersionName().equals(info.getVersion());
                if (!latest) {
                    showUpdate(info);
                }
                // The callback runs after showUpdate returns, so it gets false even when no
                // activity was available to show anything.
                if (callback != null) {
                    callback.onSuccess(latest);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }
        });
    }

    private void showUpdate(PkgInfo info) {
        Activity activity = AppManager.getInstance().getCurrentActivity();
        // The check has no screen of its own, so with no current activity the offer is dropped.
        if (activity == null) {
            return;
        }
        if (info.isForce()) {
            DepretedAlertActivity.start(activity, info);
            return;
        }
        UpdateDialog dialog = new UpdateDialog(activity, info, false);
        dialog.setSureOrCancelListener(new UpdateDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                dialog.dismiss();
                download(info.getUrl());
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void download(String url) {
        // Fixed file name in the cache folder, so each download overwrites the previous file.
        File apk = new File(AppUtils.getContext().getCacheDir(), "update.apk");
        RxHttp.u(url).l(apk.getPath())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                }, throwable -> {
                    throwable.printStackTrace();
                    Toast.makeText(AppUtils.getContext(), "Update download failed", Toast.LENGTH_SHORT).show();
                }, () -> installApk(apk.getPath()));
    }

    /** Opens the installer; without the install permission its settings screen comes first. */
    public void installApk(String path) {
        Context context = AppUtils.getContext();
        // canRequestPackageInstalls exists only from Android 8.0; older versions go straight to
        // the installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            InstallPermissoinActivity.start(context, path);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider7.INSTANCE.getUriForFile(context, new File(path)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
