package com.fennovik.android.xmsport.ui.vm;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.config.api.MenuConfigHelper;
import com.fennovik.android1.information.ui.home.bean.LaunchImg;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Splash screen: the countdown, the saved launch image and the checks made before the app starts.
 */
public class SplashVM extends BaseViewModel {

    /** Seconds the countdown runs. */
    private static final long COUNT_DOWN = 3;

    /** Seconds left, one value a second down to 0. */
    public final LiveDataWrap<Long> timerData = new LiveDataWrap<>();
    public final LiveDataWrap<LaunchImg> imageData = new LiveDataWrap<>();
    private Disposable timer;
    private long timeLeft = COUNT_DOWN;

    public SplashVM(@NonNull Application application) {
        super(application);
    }

    public void startTimer() {
        stopTimer();
        timer = Observable.intervalRange(0, COUNT_DOWN + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    timeLeft = COUNT_DOWN - tick;
                    timerData.setSuccess(timeLeft);
                });
    }

    public void stopTimer() {
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }

    public boolean isFinishTimer() {
        return timeLeft <= 0;
    }

    /** True when the device sends its traffic through a proxy. */
    public boolean isWifiProxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        return !TextUtils.isEmpty(host);
    }

    /** True on an emulator. */
    public boolean isSuspectDevice(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }

    /** True when a launch image was saved (SP_LAUNCH_IMG) by the splash image request. */
    public boolean hasImageConfig() {
        return !TextUtils.isEmpty(SpUtil.getString("SP_LAUNCH_IMG"));
    }

    /** True when the menu config was loaded once for this channel and version. */
    public boolean hasChannelConfig() {
        return MenuConfigHelper.getInstance().hasLoadedSuccessfully();
    }

    public void loadImage() {
        imageData.setSuccess(JsonUtil.fromJson(SpUtil.getString("SP_LAUNCH_IMG"), LaunchImg.class));
    }

    /** The guide shows until it has been seen once (SP_APP_GUIDE). */
    public boolean enableShowGuide() {
        return !SpUtil.getBoolean("SP_APP_GUIDE");
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        stopTimer();
    }
}
