/*
 * Drives lucky boxes for the logged-in user: loading the box group, claiming a box, reporting
 * online time, and running a one-second Timer. Each request first resolves the user id and does
 * nothing when the uid is 0. On load, the next box's countdown is reduced by the time already
 * counted and stored in SharedPreferences under a per-user, per-day, per-index key, and that key
 * is attached to the box. Results reach the UI through groupLive or through the caller's
 * LifecycleCallback.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dueeeke.videoplayer.util.SharedPreferenceUtil;
import com.fennovik.android1.baselib.data.live.data.entity.LuckyBox;
import com.fennovik.android1.baselib.data.live.data.entity.LuckyBoxGroup;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DateUtil;
import com.fennovik.android1.baselib.utils.StringParser;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.manager.LoginManager;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 幸运宝箱的Presenter
 */
public class LuckyBoxPresenter extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();
    public MutableLiveData<LuckyBoxGroup> groupLive = new MutableLiveData<>();
    private Timer timer;

    public LuckyBoxPresenter(@NonNull Application application) {
        super(application);
    }

    /**
     * Maps a uid of 0 to null, so callers treat it as no logged-in user.
     */
    private Long getUserId(){
        Long userId = LoginManager.getUid2();
        if(userId == 0){
            return null;
        }
        return userId;
    }

    public void loadLuckyBoxes(){
        Long userId = getUserId();
        if(userId == null){
            return;
        }
        // The id is sent as a decimal string, e.g. 12345 becomes "12345".
        api.getLuckyBoxes(userId+"", new ScopeCallback<LuckyBoxGroup>(this) {
            @Override
            public void onSuccess(LuckyBoxGroup data) {
                //从本地读取已计时长，用服务器返回的倒计时减去
                try {
                    if(data != null && data.getNext() != null){
                        LuckyBox next = data.getNext();
                        // The key uses the uid from the stored user info, not userId from above.
                        long uid = LoginManager.getUserInfo().getUid();

                        long currentTime = StringParser.parseLong(next.getCurrentTime());
                        String date = DateUtil.formatDate(currentTime, "yyyy-MM-dd");
                        int index = next.getIndex();
                        // Key form is uid_date_index, e.g. uid 7 and index 2 give
                        // 7_<yyyy-MM-dd>_2, so counted time starts over for each new day or box.
                        String key = uid + "_" + date + "_" + index;
                        SharedPreferenceUtil instance = SharedPreferenceUtil.getInstance(AppUtils.getContext());
                        long localRemainTime = instance.getLong(key);
                        // One extra second is added to the stored elapsed time before subtracting.
                        localRemainTime += 1000;//加1秒
                        // Example: countdown 60000 and stored 20000 give 60000 - 21000 = 39000; a
                        // negative result is clamped to 0 below.
                        long countDown = next.getCountdown() - localRemainTime;
                        next.setOpenTime("" + (countDown >= 0 ? countDown: 0));
                        next.setKey(key);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Runs even when the adjustment threw or the body was null, so data is always
                // published, possibly null.
                groupLive.setValue(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure an empty LuckyBoxGroup is published instead of leaving the old value.
                groupLive.setValue(new LuckyBoxGroup());
            }
        });
    }

    /**
     * Parses the response body as JSON; only code 200 counts as success, and the caller then gets
     * a fixed success text. Any other code goes to onFailed with the server's msg, and a parse
     * error becomes code -1.
     */
    public void claimLuckyBox(String boxKey, LifecycleCallback<String> callback){
        Long userId = getUserId();
        if(userId == null){
            return;
        }
        api.openBox(userId+"", boxKey, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int code = json.optInt("code");
                    if(200 == code){
                        json.optInt("leftAmount");
                        if(callback != null){
                            callback.onSuccess("领取成功");
                        }
                    } else {
                        String msg = json.optString("msg");
                        onFailed(code, msg);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    onFailed(-1, "操作失败，请稍后重试");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // An empty message is replaced with a generic network message; nothing is reported
                // when callback is null.
                if(callback != null){
                    if(TextUtils.isEmpty(msg)){
                        msg = "网络异常，请稍后重试";
                    }
                    callback.onFailed(code, msg);
                }
            }
        });
    }

    /**
     * Passes time and the caller's callback straight to reportOnline; with no logged-in user the
     * callback is never called.
     */
    public void requestLuckyBox(int time, LifecycleCallback<String> callback){
        Long userId = getUserId();
        if(userId == null){
            return;
        }
        api.reportOnline(userId+"", time, callback);
    }

    /**
     * Any running timer is cancelled first, so one presenter runs at most one Timer; the task then
     * fires after 1 second and every second after. A null task just stops the timer.
     * java.util.Timer throws IllegalStateException if the same TimerTask is scheduled again.
     */
    public void startTimer(TimerTask task){
        stopTimer();
        if(task == null){
            return;
        }
        timer = new Timer();
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Cancels and drops the timer; it does nothing when no timer is running.
     */
    public void stopTimer(){
        try {
            if(timer != null){
                timer.cancel();
                timer = null;
            }
        }catch (Exception e){e.printStackTrace();}

    }

}
