/*
 * initService marks the service running and takes the shared IM client. When there is a client, it
 * registers an online-status observer and starts a login. login first asks ImHttpApi for a token
 * for the account, then logs the client in with that token. A failure at either step, or any
 * status other than success passed to handleRongYunStatus, goes to reLoginLater, which keeps at
 * most one pending retry on the main-thread handler. onDestroy clears the flag, the pending retry
 * and the observer.
 */
package com.fennovik.android.xmsport.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fennovik.android.xmsport.imp.IIMUserOnlineStatusRyStatus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.callback.OnUICallback;
import com.fennovik.android1.common.im.ImHttpApi;
import com.fennovik.android1.common.im.ThirdImClient;
import com.fennovik.android1.common.im.iminterface.ILoginCallback;
import com.fennovik.android1.common.im.iminterface.IMUtils;
import com.fennovik.android1.common.service.BaseService;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * 直播间消息服务: keeps the live-room IM client (IMUtils) logged in with the user's account, or the
 * device's while nobody is logged in, and logs in again 60 s after a failed login or a lost
 * connection.
 */
public class IMMessageService extends BaseService {

    public static final String SERVERNAME = "IMMessageService";
    public static final String CHANNEL_ID = "com.fennovik.android1.IMMessageService";
    private static final long RELOGIN_DELAY = 60000;
    /**
     * Static, so isRunning answers for the class; it is set in initService and cleared in
     * onDestroy.
     */
    private static boolean running = false;
    private final ImHttpApi imHttpApi = new ImHttpApi();
    /**
     * Main-looper handler: retries run login on the main thread, and
     * removeCallbacksAndMessages(null) drops every pending one.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null when IMUtils has no client; initService then skips both the observer and the login.
     */
    private ThirdImClient mThirdImClient;

    public static boolean isRunning() {
        return running;
    }

    private final ILoginCallback loginCallback = new ILoginCallback() {
        @Override
        public void onSuccess(String accId, String token) {
            Logan.log(SERVERNAME, "IM login success");
            // Stores on the client the account id and token that the login succeeded with.
            mThirdImClient.saveIMLoginInfo(accId, token);
        }

        @Override
        public void onFail(int errorCode) {
            Logan.log(SERVERNAME, "IM login fail code:" + errorCode);
            reLoginLater();
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void initService() {
        running = true;
        mThirdImClient = IMUtils.getInstance().getClient();
        if (mThirdImClient == null) {
            return;
        }
        mThirdImClient.observeUserOnlineStatus(new IIMUserOnlineStatusRyStatus(mThirdImClient, this));
        login();
    }

    private void login() {
        String uid = AppUtils.getUid();
        // Example: an empty uid gives the device uid with type 0, and a set uid gives that uid
        // with type 1. The same account is then used for the client login below.
        String account = TextUtils.isEmpty(uid) ? AppUtils.getDeviceUid() : uid;
        imHttpApi.getNimAccid(account, TextUtils.isEmpty(uid) ? 0 : 1, new OnUICallback<String>() {
            @Override
            public void onUISuccess(String token) {
                mThirdImClient.login(account, token, loginCallback);
            }

            @Override
            public void onUIFailed(int code, String errorMsg) {
                reLoginLater();
            }
        });
    }

    private void reLoginLater() {
        // Clearing first keeps a single pending retry, so two failures in a row restart the 60 s
        // wait instead of queuing two logins.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(this::login, RELOGIN_DELAY);
    }

    /** A status other than LOGIN_SUCCESS means the connection is gone. */
    public void handleRongYunStatus(int status) {
        if (status != ThirdImClient.LOGIN_SUCCESS) {
            reLoginLater();
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        // Removes the pending retry so that login does not run after the service is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mThirdImClient != null) {
            mThirdImClient.unObserveUserOnlineStatus();
        }
        super.onDestroy();
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getServerName() {
        return SERVERNAME;
    }
}
