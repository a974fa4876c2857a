/*
 * Counts live-stream watch time for a logged-in user and reports milestones to the user-exp task
 * endpoint. Each accumulateWatchTime call adds 10 seconds while setWatching(true) is in effect,
 * stores the running total per uid in SpUtil so restoreWatchTime can reload it, and then lets
 * reportIfDue post type 5, 6 or 7. All reports go through doReport, whose errors reach the
 * callback's onFailed via ApiCallbackErrorHandler and dispatchFailed. The single instance comes
 * from a lazily loaded holder class.
 */
package com.fennovik.android1.manager;

import android.util.Log;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.SpUtil;

import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

public class PointManager {
    /**
     * Relative path only; doReport prefixes it with BaseHttpApi.getBaseUrl().
     */
    public static final String REPORT_URL = StringChartEncrypt.url_qiu + "-usercenter/userExpTask/report";

    // 累计观看时长（90分钟上报成功后清零）
    private long keepLiveSeconds = 0;
    //本次直播间观看时长
    private long sessionSeconds = 0;
    // 记录直播播放状态
    private boolean isWatching = false;

    /**
     * Holds only the latest reportWatch request, so cancelReport can dispose just that one; login
     * reports and earlier watch reports are not tracked.
     */
    private Disposable reportDisposable;

    // 本次观看满5分钟、累计满30/90分钟时上报
    private void reportIfDue() {
        // Both counters only grow in steps of 10, so the equality checks hit 300 and 1800
        // exactly once on the way up. setWatching(false) resets sessionSeconds, so each new
        // session can report type 5 again.
        if (sessionSeconds == 5 * 60) {
            reportWatch(5);
        }
        // The cumulative total sends type 6 at 1800 s and type 7 on every tick from 5400 s. Only a
        // successful type 7 report resets the total to 0.
        if (keepLiveSeconds == 30 * 60) {
            reportWatch(6);
        } else if (keepLiveSeconds >= 90 * 60) {
            reportWatch(7);
        }
    }

    private PointManager() {
    }

    public static PointManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final PointManager instance = new PointManager();
    }

    private BaseHttpApi httpApi = new BaseHttpApi();

    //打点上报
    private void reportWatch(int type) {
        // Only a successful type 7 clears both the in-memory and the stored total; a failed type 7
        // leaves the total at or above 5400, so the next tick sends it again.
        reportDisposable = reportWithCallback(type, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (type == 7) {
                    keepLiveSeconds = 0;
                    SpUtil.putLong("mem_keep_live_" + LoginManager.getUserInfo().getUid(), 0L);
                }
                Log.d("PointManager_log", "新用户5分钟观看打点成功");
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                Log.d("PointManager_log", "新用户5分钟观看打点失败");
            }
        });
    }

    private void reportLoginTask() {
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        // Type 2 is the login task; both callbacks ignore the outcome and the returned Disposable
        // is dropped.
        int type = 2;
        doReport(type, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(int code, String errorMsg) {
            }
        });
    }

    //打点上报 自定义回调
    @NonNull
    private Disposable doReport(int type, ApiCallback<String> callback) {
        // Success values go straight to callback.onSuccess; errors go through
        // ApiCallbackErrorHandler, which ends in dispatchFailed and the callback's onFailed.
        return httpApi.getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + REPORT_URL))
                .a("type", type)
                .t()
                .subscribe(callback::onSuccess, new ApiCallbackErrorHandler(callback));
    }


    /**
     * Dispatch failure to the callback, rethrowing anything it throws.
     */
    public static void dispatchFailed(ApiCallback callback, ErrorInfo ex) {
        // notifyFailed declares throws Exception, so anything the callback throws, checked or not,
        // is rethrown unchanged through rethrowUnchecked instead of being wrapped.
        try {
            notifyFailed(callback, ex);
        } catch (Throwable thr) {
            throw rethrowUnchecked(thr);
        }
    }


    /**
     * Notify when we fail.
     */
    private static void notifyFailed(ApiCallback subscriber,
                                     ErrorInfo ex) throws Exception {
        subscriber.onFailed(ex.getErrorCode(), ex.getErrorMsg());
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves as is and the
        // method never actually returns.
        throw (T) thrown;
    }


    public void accumulateWatchTime() {
        // Time counts only while both watching and logged in; otherwise the call does nothing and
        // no report fires.
        if (isWatching() && LoginManager.isLoggedIn()) {
            keepLiveSeconds += 10;
            sessionSeconds += 10;
            // The total is saved on every tick under a uid-specific key, so a restart loses at
            // most one 10-second step.
            SpUtil.putLong("mem_keep_live_" + LoginManager.getUserInfo().getUid(), keepLiveSeconds);
            reportIfDue();
        }
    }

    public void cancelReport() {
        if (reportDisposable != null && !reportDisposable.isDisposed()) {
            reportDisposable.dispose();
        }
    }

    //恢复本地保存的累计观看时长
    public void restoreWatchTime() {
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        // With no stored value the total starts again from 0.
        keepLiveSeconds = SpUtil.getLong("mem_keep_live_" + LoginManager.getUserInfo().getUid(), 0L);
    }

    public boolean isWatching() {
        return isWatching;
    }

    public void setWatching(boolean watching) {
        isWatching = watching;
        // Stopping resets only the session counter; the cumulative total carries over to the next
        // session.
        if (!watching) {
            sessionSeconds = 0;
        }
    }

    public void reportLogin() {
        reportLoginTask();
    }

    public Disposable reportWithCallback(int type, ApiCallback<String> callback) {
        return doReport(type, callback);
    }
}
