/*
 * Base for app services: onCreate is final and hands setup to the subclass's initService(), and
 * subclasses supply the channel id and name that createChannel() uses. Static helpers check
 * whether a service class is running in this process and start it only when it is not. After
 * destruction, the service asks the system to start the same class again.
 */
package com.fennovik.android1.common.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

public abstract class BaseService extends Service {
    public static final String CHANNEL_ID = "com.new.base";
    private final int NOTIFY_ID = android.os.Process.myPid();

    private ServiceConnection mConnection;

    private Notification getNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getChannelId())
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true);
        return builder.build();
    }

    /**
     * Looks through at most 60 running services and matches only those in this app's process with
     * exactly this class name; an empty name gives false.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(60);
        for (int i = 0; i < serviceList.size(); i++) {
            ActivityManager.RunningServiceInfo info = serviceList.get(i);
            if (info == null) {
                continue;
            }
            if (info.pid == android.os.Process.myPid() && serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * The running check is done in doInThread, and its result decides in doInUIThread whether to
     * start tClass; a failed start is caught and printed.
     */
    public static void startService(Context context, final Class<?> tClass) {
        RxJavaUtils.execute(new RxAsyncTask<String, Boolean>("") {

            @Override
            public Boolean doInThread(String s) {
                return isServiceRunning(context, tClass.getName());
            }

            @Override
            public void doInUIThread(Boolean isRunning) {
                if (isRunning) {
                    return;
                }
                try {
                    Intent intent = new Intent(context, tClass);
                    context.startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Notification channels exist only from API 26, so earlier versions skip this step.
     */
    public void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(getChannelId(),
                    getServerName(), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public abstract String getChannelId();

    public abstract String getServerName();

    public abstract void initService();

    /**
     * Final so that every subclass logs its creation and runs initService() once per service
     * instance.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        Logan.b("BaseService", "onCreate");
        initService();
    }

    /**
     * Starts a fresh instance of the same runtime class through the application context; a failure
     * there is caught and printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            startService(new Intent(getApplicationContext(), getClass()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, 1, startId);
    }

}
