/*
 * Portrait screen that opens the system page for allowing this app to install unknown apps, then
 * installs the APK at the path from its intent once the user returns with permission granted. Any
 * return from that page finishes the screen, and tapping the container view closes it earlier.
 */
package com.fennovik.android1.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.update.UpdateManager;
import com.player.util.ToastUtils;

/**
 * 跳到允许安装未知应用的界面
 */
public class InstallPermissoinActivity extends BaseRefreshActivity {

    /**
     * Set from the "path" extra in initVM, with null turned into ""; it stays null only when there
     * is no intent.
     */
    private String apkPath;

    public static void start(Context context, String path) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, InstallPermissoinActivity.class);
        intent.putExtra("path", path);
        // NEW_TASK lets callers start this from a non-activity context. A null path is allowed
        // here and becomes "" in initVM.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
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
    public int getLayoutId() {
        return R.layout.activity_install_permission;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initVM() {
        // The intent is read in initVM, not in a getIntentData override, and the result is used
        // only later in onActivityResult.
        Intent intent = getIntent();
        if (intent != null) {
            apkPath = intent.getStringExtra("path");
            if (apkPath == null) {
                apkPath = "";
            }
        }
    }

    @Override
    protected void initView() {
        View emptyLayout = findView(R.id.layout_container);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ToastUtils.showLong(mContext.getString(R.string.install_permission_tip));
        Uri uri = Uri.parse("package:" + getPackageName());
        // The package: URI opens the page for this app only instead of the full list of apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        try {
            // The same request code 10087 is checked in onActivityResult; changing one needs the
            // other to match.
            startActivityForResult(intent, 10087);
        } catch (Exception e) {
            e.printStackTrace();
            // If no activity can handle the settings intent, the screen closes at once.
            finish();
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Installs only on API 26 or higher, with a package manager, permission now granted and a
        // non-empty path. For example, a denied permission skips the install, and the screen
        // finishes in either case.
        if (requestCode == 10087) {
            PackageManager packageManager = AppUtils.getApp().getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (packageManager != null) {
                    if (packageManager.canRequestPackageInstalls()) {
                        if (!TextUtils.isEmpty(apkPath)) {
                            UpdateManager.getInstance().installApk(apkPath);
                        }
                    }
                }
            }

        }
        // Outside the request-code check, so any activity result closes this screen.
        finish();
    }
}
