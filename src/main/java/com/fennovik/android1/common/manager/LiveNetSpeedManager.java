/*
 * Turns a stream of speed readings from NetSpeedTimer into an occasional averaged figure. The
 * constructor wires speedCallback into the timer, and start and stop drive that timer. Each
 * callback counts ticks and keeps every 60th positive reading until five are held. It then
 * averages them and hands the result to the registered SpeedEvent.
 */
package com.fennovik.android1.common.manager;

import com.fennovik.android1.baselib.utils.NetSpeedTimer;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveNetSpeedManager {

    private long callbackCount;

    private List<Long> speedSamples = new ArrayList<>();
    /**
     * Held weakly so the manager does not keep the listener alive; once the listener is collected,
     * averages are still logged but not delivered.
     */
    private WeakReference<SpeedEvent> speedEventRef;

    private NetSpeedTimer netSpeedTimer;

    private NetSpeedTimer.NetSpeedCallback speedCallback = new NetSpeedTimer.NetSpeedCallback() {
        @Override
        public void onNetSpeed(long netSpeed) {
            // stop() resets this counter. Five samples need at least 300 callbacks, and more when
            // a 60th reading is zero or negative and is skipped.
            callbackCount++;
            Logan.log("0xAuto/Net", "count=" + callbackCount + "/speed=" + netSpeed);
            // 每 60 次回调采样一次，满 5 个样本后上报平均值
            if (callbackCount % 60 == 0) {

                if (speedSamples.size() < 5 && netSpeed > 0) {
                    speedSamples.add(netSpeed);
                }
                if (speedSamples.size() == 5) {
                    // Integer division truncates: samples 100, 200, 300, 400 and 500 give 300,
                    // while 1, 1, 1, 1 and 2 give 1.
                    long avgSpeed = averageSpeed(speedSamples);
                    Logan.log("0xAuto/Net", "avgSpeed=" + avgSpeed);
                    speedSamples.clear();
                    if (speedEventRef != null && speedEventRef.get() != null) {
                        speedEventRef.get().onAverageSpeed(avgSpeed);
                    }
                }
            }
        }
    };


    public interface SpeedEvent {
        void onAverageSpeed(long avgSpeed);
    }


    public LiveNetSpeedManager() {
        netSpeedTimer = new NetSpeedTimer();
        netSpeedTimer.setSpeedCallback(speedCallback);
    }

    public void setSpeedEvent(SpeedEvent event) {
        if (event == null) {
            speedEventRef = null;
        } else {
            speedEventRef = new WeakReference<>(event);
        }
    }

    private long averageSpeed(List<Long> list) {
        long speed = 0;
        if (list != null && !list.isEmpty()) {
            for (long ll : list) {
                speed += ll;
            }
            speed = speed / list.size();
        }
        return speed;
    }

    public void start() {
        netSpeedTimer.start();
    }

    public void stop() {
        netSpeedTimer.stop();
        callbackCount = 0;
        speedSamples.clear();
    }


}
