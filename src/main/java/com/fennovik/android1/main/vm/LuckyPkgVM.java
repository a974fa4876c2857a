/*
 * Serves the red-envelope screen: lists a room's envelopes with local countdown targets, opens one
 * envelope at a time, sends new envelopes and reads the balance. List and send results are wrapped
 * in LiveDataResult and published to pkgListLive and resultLive; failures with an empty message
 * get a default network message. formatCountdown turns remaining milliseconds into minute and
 * second text.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.data.entity.LuckyPkg;
import com.fennovik.android1.baselib.data.live.data.entity.LuckyPkgParams;
import com.fennovik.android1.baselib.utils.StringParser;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 红包页面的VM
 */
public class LuckyPkgVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<LuckyPkg>>> pkgListLive = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> resultLive = new MutableLiveData<>();

    /**
     * Blocks openLuckyPkg, so a second open is ignored until the current request reports success
     * or failure.
     */
    private boolean requesting;

    public LuckyPkgVM(@NonNull Application application) {
        super(application);
    }

    public void loadPackages(String roomId){
        api.getLuckyPkgs(roomId, new ScopeCallback<List<LuckyPkg>>(this) {
            @Override
            public void onSuccess(List<LuckyPkg> data) {
                // A null list becomes an empty one, so observers always get a list.
                if(data == null){
                    data = new ArrayList<>();
                }
                // elapsedRealtime is monotonic and not moved by wall-clock changes, so targetTime
                // can be compared with later elapsedRealtime readings.
                long currentTime = SystemClock.elapsedRealtime();
                Iterator<LuckyPkg> iterator = data.iterator();
                while (iterator.hasNext()){
                    LuckyPkg pkg = iterator.next();
                    // Entries that are null or whose time parses to 0 or less are removed; the
                    // rest get targetTime = now + time, e.g. now 500000 and time "30000" give
                    // 530000.
                    if(pkg != null && StringParser.parseLong(pkg.getTime()) > 0){
                        pkg.setTargetTime(currentTime + StringParser.parseLong(pkg.getTime()));
                    } else {
                        iterator.remove();
                    }
                }
                LiveDataResult<List<LuckyPkg>> result = new LiveDataResult<>();
                result.setData(data);
                pkgListLive.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<LuckyPkg>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常，请稍后再试": msg);
                pkgListLive.setValue(result);
            }
        });
    }

    public void openLuckyPkg(LuckyPkgParams params){
        if(params == null){
            return;
        }
        if(requesting){
            return;
        }
        // Set before the request is sent and cleared in both callbacks.
        requesting = true;
        api.getEnvelope(params.getRoomId(), params.getLuckyPkgId(), new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // The response body is not used; only the guard is released.
                requesting = false;
            }

            @Override
            public void onFailed(int code, String msg) {
                requesting = false;
            }
        });
    }

    public void sendLuckyPkg(LuckyPkgParams params){
        if(params == null){
            return;
        }
        // For example, an amount of 5 is sent as 500.
        api.giveEnvelope(params.getRoomId(), params.getChatId(), params.getAnchorId(),
                //参数需乘100
                params.getMount() * 100, params.getNum(), params.getSubType(),
                params.getType(), new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        LiveDataResult<String> result = new LiveDataResult<>();
                        result.setData(data);
                        resultLive.setValue(result);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LiveDataResult<String> result = new LiveDataResult<>();
                        result.setError(code, TextUtils.isEmpty(msg) ? "网络异常，请稍后再试": msg);
                        resultLive.setValue(result);
                    }
                });
    }

    /**
     * The balance is parsed as a double and cut toward zero by the cast, e.g. 12.9 gives 12; the
     * result is 0 when there is no user info.
     */
    public long getBalance(){
        UserInfo info = LoginManager.getUserInfo();
        if(info != null){
            return (long) StringParser.parseDouble(info.getRawBalance());
        }
        return 0;
    }

    /**
     * Whole minutes come from integer division and the rest in whole seconds, dropping leftover
     * milliseconds; minutes are left out when zero. Example: 125000 gives 2 minutes 5 seconds,
     * 45000 gives 45 seconds only, and any value of 0 or less gives 0 seconds.
     */
    public static String formatCountdown(long remainTime){
        String s;
        if(remainTime <= 0){
            s = "0秒";
        } else {
            long minute = remainTime / (1000 * 60);
            long second = (remainTime - minute * 60 * 1000) / 1000;
            String mstr = "";
            if(minute > 0){
                mstr = minute + "分";
            }
            s = mstr + second + "秒";
        }
        return s;
    }

}
