/*
 * Static helpers over the application object from AppGlobals: resource lookups, package and
 * version data, channel, a persisted installation id, the login-dependent user id, the
 * restricted-mode flag, main-thread posting and starting activities. Many methods only delegate to
 * a base method such as getString, getDimension, getDeviceId or openBrowser, so changing the base
 * method changes every alias. Finishing screens is handed to ActivityHelper.
 */
package com.fennovik.android1.baselib.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.utils.AppGlobals;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.SpUtil;

import java.util.UUID;

/**
 * The application's context, resources, version, channel and device id, and the main thread.
 */
public class AppUtils {

    /**
     * One handler bound to the main looper and shared by postDelayed and runOnUiThread; it names
     * the main looper explicitly, so loading the class from any thread works.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Application getApp() {
        return AppGlobals.INSTANCE.getApplication();
    }

    public static Context getContext() {
        return AppGlobals.INSTANCE.getApplication();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    public static String getResString(int resId) {
        return getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String getFormatString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static float getDimension(int resId) {
        return getContext().getResources().getDimension(resId);
    }

    public static float getDimen(int resId) {
        return getDimension(resId);
    }

    public static float getDimenPx(int resId) {
        return getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public static String getAppPackageName() {
        return getContext().getPackageName();
    }

    public static String getAppName() {
        return getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString();
    }

    /**
     * Any lookup failure yields null, which getVersionName turns into "" and getVersionCode into
     * 0.
     */
    private static PackageInfo packageInfo() {
        try {
            return getContext().getPackageManager().getPackageInfo(getAppPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static long getVersionCode() {
        PackageInfo info = packageInfo();
        // getLongVersionCode returns the version code combined with the major version code as one
        // long.
        return info == null ? 0 : info.getLongVersionCode();
    }

    /** " V" and the version name, with the build time after it when asked for and known. */
    public static String getVersionInfo(boolean withBuildTime, String buildTime) {
        // The leading space is part of the result: version 2.3.1 with withBuildTime true and
        // buildTime "b12" gives " V2.3.1 b12", and with false or an empty buildTime it gives "
        // V2.3.1".
        String info = " V" + getVersionName();
        return withBuildTime && !TextUtils.isEmpty(buildTime) ? info + " " + buildTime : info;
    }

    /** The distribution channel the app was built for. */
    public static String getChannel() {
        return getString(R.string.app_channel);
    }

    public static String getChannelCode() {
        return getChannel();
    }

    public static String getAppFlavor() {
        return getString(R.string.app_flavor);
    }

    /** The app id the request signatures use until the server gives one: the application id. */
    public static String getDefaultAppId() {
        return getAppPackageName();
    }

    /** Hidden value (no encoded strings are in this build). */
    public static String getEncodedString(int index) {
        return "";
    }

    /** The id of this installation: made once and kept as "SP_DEVICE_ID". */
    public static synchronized String getDeviceId() {
        String id = SpUtil.getString("SP_DEVICE_ID");
        // Missing or empty means no id has been stored yet; synchronized so two threads cannot
        // each create and store a different id.
        if (TextUtils.isEmpty(id)) {
            // A random UUID with its dashes removed, 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            SpUtil.putString("SP_DEVICE_ID", id);
        }
        return id;
    }

    public static String getUniqueId() {
        return getDeviceId();
    }

    public static String getDeviceUid() {
        return getDeviceId();
    }

    public static String getGuestUserId() {
        return getDeviceId();
    }

    /** The logged-in user's id, or "" for a guest. */
    public static String getUid() {
        // The number from getUid2 as text, only while LoginManager reports a login.
        return LoginManager.isLoggedIn() ? String.valueOf(LoginManager.getUid2()) : "";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** Risk (restricted) mode: on until the server's "riskFlag" says otherwise. */
    public static boolean isRestrictedMode() {
        // The default of true means the app treats itself as restricted until the flag has been
        // stored.
        return SpUtil.getBoolean("riskFlag", true);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns; from any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static <T extends ViewModel> T getViewModel(FragmentActivity activity, Class<T> cls) {
        // The provider is scoped to the activity, so repeated calls with the same class return the
        // same instance while the activity's ViewModel store lives.
        return new ViewModelProvider(activity).get(cls);
    }

    public static void startActivity(Context context, Intent intent) {
        // A non-Activity context such as the Application needs FLAG_ACTIVITY_NEW_TASK to start an
        // activity; the flag is added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, new Intent(context, cls));
    }

    /** Opens the link in the phone's browser. */
    public static void openBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Goes through the application context, so startActivity adds NEW_TASK; the catch
            // covers the case where no installed app handles the link.
            startActivity(getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openUrl(String url) {
        openBrowser(url);
    }

    public static void finishAllActivities() {
        ActivityHelper.finishAll();
    }

    public static void exitApp() {
        ActivityHelper.finishAll();
        // Ends the process with status 0 straight after asking every screen to finish.
        System.exit(0);
    }
}
