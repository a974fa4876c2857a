/*
 * Callback contract for following a device-info collector through its states: registered, ready
 * with a success flag, finished, or failed with a message.
 */
package com.fennovik.android1.common.deviceinfo.listener;

import com.fennovik.android1.common.deviceinfo.collector.base.BaseDeviceInfoCollector;

/**
 * Hears the state changes of each device-info collector.
 */
public interface CollectorStateObserver {

    void onCollectorRegistered(BaseDeviceInfoCollector collector);

    void onCollectorReady(BaseDeviceInfoCollector collector, boolean success);

    void onCollectorFinished(BaseDeviceInfoCollector collector);

    void onCollectorFailed(BaseDeviceInfoCollector collector, String msg);
}
