/*
 * Collects behaviour records in a shared in-memory queue and sends them to the server on a
 * one-minute RxJava timer on the io scheduler. Callers queue a ready entity with report, or mark a
 * page with start and end, and end builds an entity holding the elapsed whole seconds. The queue
 * and startTimes are guarded by this object's monitor. Each tick, upload takes the queue under the
 * lock and sends outside it, and a failed send goes back in through report.
 */
package com.fennovik.android1.manager;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.entity.BaseBehavior;
import com.fennovik.android1.baselib.entity.BehaviorEntity;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * User behaviour reports: actions (report) and the seconds spent on a page between start and end
 * are queued and sent to the server once a minute while reporting runs.
 */
public class BehaviorReportManger {

    private static final BehaviorReportManger INSTANCE = new BehaviorReportManger();
    private final List<BehaviorEntity> queue = new ArrayList<>();
    /**
     * Keyed by the type's int code, so a second start of the same type before its end overwrites
     * the earlier time.
     */
    private final Map<Integer, Long> startTimes = new HashMap<>();
    private final MatchHttpApi matchHttpApi = new MatchHttpApi();
    /**
     * Null while reporting is stopped; startReport and stopReport read and write it without the
     * lock.
     */
    private Disposable timer;

    public static BehaviorReportManger getInstance() {
        return INSTANCE;
    }

    public synchronized void report(BehaviorEntity entity) {
        queue.add(entity);
    }

    public synchronized void start(BaseBehavior.BehaviorType type) {
        startTimes.put(type.getType(), System.currentTimeMillis());
    }

    /** Queues the seconds since start(type) in reservedField1. */
    public synchronized void end(BaseBehavior.BehaviorType type) {
        // Removing the start time means a repeated end without a new start stops at the null check
        // and queues nothing.
        Long start = startTimes.remove(type.getType());
        if (start == null) {
            return;
        }
        BehaviorEntity entity = new BehaviorEntity();
        entity.setUserId(LoginManager.getUid2() + "");
        entity.setBehaviorType(type.getType());
        // Integer division truncates: 2,999 ms gives "2" and anything under one second gives "0".
        entity.setReservedField1(String.valueOf((System.currentTimeMillis() - start) / 1000));
        queue.add(entity);
    }

    public void startBehavior(BaseBehavior.BehaviorType type) {
        start(type);
    }

    public void endBehavior(BaseBehavior.BehaviorType type) {
        end(type);
    }

    public void startReport() {
        // Disposing any running timer first keeps a repeated startReport from running two timers
        // that both drain the queue.
        stopReport();
        // The first upload runs one minute after the call, then once a minute; errors reaching the
        // stream are only printed.
        timer = Observable.interval(1, 1, TimeUnit.MINUTES, Schedulers.io()).subscribe(tick -> upload(), Throwable::printStackTrace);
    }

    public void stopReport() {
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }

    /** Sends the queued reports one by one (MatchHttpApi.uploadBehavior); a failed one is queued again. */
    private void upload() {
        List<BehaviorEntity> batch;
        synchronized (this) {
            // Copying and clearing inside one locked block sends entities queued during the sends
            // on the next tick, and keeps the network calls outside the lock.
            batch = new ArrayList<>(queue);
            queue.clear();
        }
        for (BehaviorEntity entity : batch) {
            matchHttpApi.uploadBehavior(entity, new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onFailed(int code, String msg) {
                    // The failed entity goes back through the synchronized report and is retried
                    // on the next tick, with no limit on retries.
                    report(entity);
                }
            });
        }
    }
}
