/*
 * Singleton that shows a media-style notification for a live room and mirrors a play/pause toggle
 * into a MediaSessionCompat. init stores the context and builds the session and the notification
 * builder; it must run before the other calls. showNotification clears old notifications and
 * registers a receiver, and updateLiveDetail pushes metadata and posts the notification. The
 * notification button and the session callback both broadcast stopAction. The receiver then flips
 * isPaused, rebuilds the notification and posts the new state on LiveEventBus under
 * KEY_LIVE_NATIFICATION_STATUS.
 */
package com.fennovik.android1.common.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.fennovik.android1.common.callback.MediaSessionCallback;
import com.fennovik.android1.launcher.entity.LiveParams;

public class NatificationManager {

    //单例模式
    private static volatile NatificationManager instance;

    /**
     * Replaced by the package name in init before setupNotification runs, so the channel and the
     * builder both use that id.
     */
    private static String channelId = "NOTIFICATION_CHANNEL_ID";

    private Context context;

    NotificationManager notificationManager;

    NotificationCompat.Builder notificationBuilder;

    MediaMetadataCompat.Builder metadataBuilder;

    PlaybackStateCompat.Builder playbackStateBuilder;

    NotificationCompat.Action playAction;

    private MediaSessionCompat mediaSession;

    private LiveDetailEntityV4 liveDetail;

    String stopAction = "dq.live.stop.broadcast";

    PendingIntent actionIntent;

    BroadcastReceiver stopReceiver;

    /**
     * From API 31 (S) each PendingIntent must declare its mutability, hence FLAG_IMMUTABLE there;
     * older releases use FLAG_UPDATE_CURRENT.
     */
    int pendingIntentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

    /**
     * The same id is used for notify and cancel, so each refresh replaces the shown notification
     * instead of adding another.
     */
    static int notificationId = 100; // 通知的id

    /**
     * Flipped only by stopReceiver and reset by cancelNotification. It picks both the session
     * state and the action icon.
     */
    private boolean isPaused = false; //是否暂停

    private LiveParams liveParams = null;

    private long playbackActions = PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY;


    public LiveParams getLiveParams() {
        return liveParams;
    }

    //单例模式
    public static NatificationManager getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the second check inside the lock stops two threads from both
        // creating one.
        if (instance == null) {
            synchronized (NatificationManager.class) {
                if (instance == null) {
                    instance = new NatificationManager();
                }
            }
        }
        return instance;
    }


    private void setupMediaSession() {
        // Only the first init creates a session; later calls keep it, even when they pass a
        // different context.
        if (mediaSession != null) {
            return;
        }
        mediaSession = new MediaSessionCompat(context, context.getPackageName());


        //动作监听
        MediaSessionCallback mediaSessionCallback = new MediaSessionCallback() {
            // Sends the same broadcast as the notification button, so a session command and a
            // button tap take one path through stopReceiver.
            @Override
            public void onPlayingChanged(boolean playing) {
                //发送广播，回调事件改变
                Intent tostop = new Intent();
                tostop.setAction(stopAction);
                context.sendBroadcast(tostop);
            }
        };
        mediaSession.setCallback(mediaSessionCallback);
        mediaSession.setActive(true);
    }

    private void setupNotification() throws ClassNotFoundException {

        if (notificationManager == null) {
            notificationManager = context.getSystemService(NotificationManager.class);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0发通知的必要设置
            NotificationChannel channel = new NotificationChannel(channelId, "douq", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("通知广告");

            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);

            // On API 26 and later a notification needs a channel. IMPORTANCE_LOW with lights,
            // vibration and badge off keeps it silent.
            notificationManager.createNotificationChannel(channel);
        }


        // Built once. MediaStyle needs the session token, which is why setupMediaSession must run
        // first. Compact-view index 0 is the single action that refreshNotification adds.
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(com.fennovik.android1.baselib.R.mipmap.ic_launcher_5)
                    .setProgress(0, 0, false)
                    .setStyle(
                            new androidx.media.app.NotificationCompat.MediaStyle()
                                    .setMediaSession(mediaSession.getSessionToken())
                                    .setShowActionsInCompactView(0)
                    )
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }

        Intent toStop = new Intent();
        toStop.setAction(stopAction);
        actionIntent = PendingIntent.getBroadcast(context, 0, toStop, pendingIntentFlags);

        Intent toActivity = new Intent();
        // Loaded by name. If the class is missing, the exception ends setup here and init swallows
        // it, leaving the builder without a content intent.
        toActivity.setClass(context, Class.forName("com.fennovik.android1.main.liveroom.activity.JgtyStreamActivity"));
        toActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent clickIntent = PendingIntent.getActivity(context, 0, toActivity, PendingIntent.FLAG_MUTABLE);
        notificationBuilder.setContentIntent(clickIntent);

    }

    public void init(Context context) {
        this.context = context;
        channelId = context.getPackageName();

        try {
            setupMediaSession();
            setupNotification();

        } catch (ClassNotFoundException e) {
            //找不到直播页时不设置通知
        }

    }


    //更新元数据
    private void updateMetadata() {

        try {
            if (metadataBuilder == null) {
                metadataBuilder = new MediaMetadataCompat.Builder();
            }
            // When liveDetail is null, the builder's earlier values are published unchanged.
            if (liveDetail != null) {
                // A null anchor detail throws here, and the catch skips the update before
                // setMetadata is reached.
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, liveDetail.getLiveTitle())
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, liveDetail.getAnchorDetail().getNickname())
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, BitmapFactory.decodeResource(context.getResources(), com.fennovik.android1.baselib.R.mipmap.ic_launcher_5));

                // Glide loads asynchronously, so the room image usually lands in metadataBuilder
                // after setMetadata below has run. The session sees it on the next updateMetadata
                // call; until then it shows the launcher icon.
                Glide.with(context).asBitmap().load(liveDetail.getAnchorDetail().getRoomImg())
                        .placeholder(com.fennovik.android1.baselib.R.mipmap.ic_launcher_5).error(com.fennovik.android1.baselib.R.mipmap.ic_launcher_5)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {

                                if (metadataBuilder != null) {
                                    metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, resource);
                                }

                            }
                        });
            }
            mediaSession.setMetadata(metadataBuilder.build());
        } catch (Exception e) {
            //忽略更新失败
        }

    }


    //更新
    private void refreshNotification() {

        //播放状态
        playbackStateBuilder = new PlaybackStateCompat.Builder()
                .setActions(playbackActions)
                .setState(isPaused ? PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, -1);
        // mediaSession, notificationBuilder and notificationManager are used without null checks,
        // so init must have completed first.
        mediaSession.setPlaybackState(playbackStateBuilder.build());

        // Cleared first so the builder keeps exactly one action, matching compact-view index 0.
        notificationBuilder.clearActions();

        // While paused the button shows the play icon, and while playing the pause icon; tapping
        // it fires actionIntent.
        playAction = new NotificationCompat.Action(
                isPaused ? com.fennovik.android1.baselib.R.mipmap.ic_notify_play : com.fennovik.android1.baselib.R.mipmap.ic_notify_pause, "Play", actionIntent);
        notificationBuilder.addAction(playAction);

        notificationManager.notify(notificationId, notificationBuilder.build());


    }


    /**
     * 清除旧通知并注册状态切换广播
     */
    public void showNotification() {

        // Only clears old notifications and registers the receiver. Nothing is posted until
        // refreshNotification runs, from updateLiveDetail or from the receiver. cancelAll removes
        // every notification this app has posted.
        if (notificationManager != null) {
            //清除原缓存
            notificationManager.cancel(notificationId);
            notificationManager.cancelAll();
        }
        // Guarded so that repeated calls register only once; unregisterStopReceiver nulls the
        // field so a later call can register again.
        if (stopReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(stopAction);
            stopReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The state flips before the refresh so the icon and the session show the new
                    // state, and the event carries that same new value.
                    isPaused = !isPaused;
                    refreshNotification();
                    LiveEventBus.get("KEY_LIVE_NATIFICATION_STATUS", Boolean.class).post(isPaused);
                }
            };
            context.registerReceiver(stopReceiver, filter);
        }

    }


    /**
     * 注销 monitor 广播
     */
    public void unregisterStopReceiver() {
        // A second call finds stopReceiver null and does nothing.
        if (context != null && stopReceiver != null) {
            context.unregisterReceiver(stopReceiver);
            stopReceiver = null;
        }

    }

    //取消播放
    public void cancelNotification() {
        // Reset so the next notification shown starts in the playing state.
        isPaused = false;
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            notificationManager.cancelAll();
        }
    }


    /**
     * Replaces any earlier params with a new object that holds only the anchor id and the flag
     * 131072; getLiveParams returns null until this runs.
     */
    public void setAnchorParams(String anchorId) {
        LiveParams params = new LiveParams();
        params.setAnchorId(anchorId);
        params.setFlag(131072);
        this.liveParams = params;
    }


    public void updateLiveDetail(LiveDetailEntityV4 detail) {
        // Metadata is updated before the notification is posted, so the session already holds the
        // new title when the notification appears.
        this.liveDetail = detail;
        updateMetadata();
        refreshNotification();
    }


}
