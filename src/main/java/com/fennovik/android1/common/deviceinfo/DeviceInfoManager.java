/*
 * Coordinates device info collectors and keeps them in registration order. Collectors report
 * registration, readiness, finishing or failure through the observer callbacks. Registration
 * raises pendingCount, and finishing or failing lowers it. After each change, checkCompletion
 * tests whether pendingCount equals the number of registered collectors; the first time it does
 * with autoStart on, it starts the first collector, and each ready collector then starts its
 * successor. When pendingCount reaches zero the listener gets onAllCollected, and getAllResults
 * gathers every collector's map plus a system map.
 */
package com.fennovik.android1.common.deviceinfo;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.deviceinfo.collector.base.BaseDeviceInfoCollector;
import com.fennovik.android1.common.deviceinfo.listener.CollectorStateObserver;
import com.fennovik.android1.common.deviceinfo.listener.DeviceInfoCollectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设备信息收集
 */
public class DeviceInfoManager implements CollectorStateObserver {

    /*
    该管理器会收集一系列的信息，需要进行按序的访问才可以保证准确性
    收集器：用于收集一种或多种设备信息
    按序排列：按照添加进来的顺序排列
    该管理器负责管理多种收集器
    状态监听：监听收集器获取信息的状态变化
     */

    private List<BaseDeviceInfoCollector> orderedCollectors = new ArrayList<>();
    /**
     * Holds the same collectors as orderedCollectors; getAllResults reads from it.
     */
    private List<BaseDeviceInfoCollector> collectors = new ArrayList<>();
    private boolean autoStart = true;//所有收集器注册完成后自动启动第一个
    /**
     * Registered collectors minus those that have finished or failed.
     */
    private int pendingCount;
    private DeviceInfoCollectListener listener;
    /**
     * Cached form of listener != null, updated together with listener in setListener so callbacks
     * can check a flag.
     */
    private boolean hasListener;
    private boolean hasAdded;
    private boolean started;

    /**
     * Notifies onAllCollected only when no collector is pending; it runs after every finish or
     * failure.
     */
    private void uploadWhenIdle() {
        if (!isPendingEmpty()) return;
        if (hasListener) listener.onAllCollected(this);
    }

    /**
     * After the first registration, both pendingCount and the list size are 1, so the first
     * collector starts right away; started stops later passes from starting it again.
     * onAllRegistered fires on every pass where the two counts match.
     */
    private synchronized void checkCompletion() {
        if (!isAllRegistered()) return;
        if (autoStart && !started) {
            started = true;
            startFirstCollector();//启动第一个收集器
        }
        if (hasListener) listener.onAllRegistered(this);
    }

    /**
     * The decrement and the idle check run before checkCompletion. With one collector, finishing
     * drops pendingCount from 1 to 0, which fires onAllCollected; then 0 no longer equals the list
     * size of 1, so nothing starts again.
     */
    private synchronized void onCollectorDone(BaseDeviceInfoCollector collector) {
        pendingCount--;
        uploadWhenIdle();
        checkCompletion();
    }

    private void startFirstCollector() {
        if (orderedCollectors.size() == 0) return;
        orderedCollectors.get(0).start();
    }

    private boolean isPendingEmpty() {
        return pendingCount == 0;
    }

    private boolean isAllRegistered() {
        return pendingCount == orderedCollectors.size();
    }

    /**
     * Stops after the last collector. A collector that is not in the list gives index -1, so the
     * element at 0 is started.
     */
    private void startNextCollector(BaseDeviceInfoCollector collector) {
        int index = orderedCollectors.indexOf(collector);
        if (index == orderedCollectors.size() - 1) return;
        orderedCollectors.get(index + 1).start();
    }

    /**
     * 某个收集器获取信息失败
     *
     * @param collector collector
     * @param msg       msg
     */
    @Override
    public void onCollectorFailed(BaseDeviceInfoCollector collector, String msg) {
        if (hasListener) listener.onCollectError(collector, msg);
        onCollectorDone(collector);
    }

    /**
     * 某个收集器注册
     *
     * @param collector collector
     */
    @Override
    public void onCollectorRegistered(BaseDeviceInfoCollector collector) {
        hasAdded = true;
        orderedCollectors.add(collector);
        collectors.add(collector);
        pendingCount++;
        checkCompletion();
    }

    /**
     * 该异步收集器已就绪
     *
     * @param collector collector
     * @param success   success
     */
    @Override
    public void onCollectorReady(BaseDeviceInfoCollector collector, boolean success) {
        // Only a successful ready report moves the chain on; false leaves the next collector
        // unstarted.
        if (success) {
            startNextCollector(collector);
        }
    }

    /**
     * 该收集器已完成
     */
    @Override
    public void onCollectorFinished(BaseDeviceInfoCollector collector) {
        if (hasListener) listener.onCollectSuccess(collector);
        onCollectorDone(collector);
    }

    /**
     * 设置状态监听，null 则不再回调
     */
    public void setListener(DeviceInfoCollectListener listener) {
        this.listener = listener;
        hasListener = listener != null;
    }

    /**
     * 获取所有收集器的结果
     *
     * @return List<HashMap<String,Object>>
     */
    public List<HashMap<String, Object>> getAllResults() {
        // Collects the maps in registration order, then appends one extra map with osVersion and
        // deviceModel from AppUtils, so the list is always one longer than collectors. The entries
        // are the collectors' own resultMap objects.
        List<HashMap<String, Object>> alResult = new ArrayList<>();
        for (int index = 0; index < collectors.size(); index++) {
            alResult.add(collectors.get(index).getResultMap());
        }
        //本项目专用：
        HashMap<String, Object> mapSystem = new HashMap<>();
        mapSystem.put("osVersion", AppUtils.getSystemVersion());
        mapSystem.put("deviceModel", AppUtils.getDeviceModel());
        alResult.add(mapSystem);
        return alResult;
    }
}
