/*
 * Callback contract for collection results. Per collector it reports success or an error message;
 * for the whole DeviceInfoManager it reports once all collectors are registered and once all have
 * collected.
 */
package com.fennovik.android1.common.deviceinfo.listener;

import com.fennovik.android1.common.deviceinfo.DeviceInfoManager;
import com.fennovik.android1.common.deviceinfo.collector.base.BaseDeviceInfoCollector;

/**
 * Hears what DeviceInfoManager's collectors gathered.
 */
public interface DeviceInfoCollectListener {

    void onCollectSuccess(BaseDeviceInfoCollector collector);

    void onCollectError(BaseDeviceInfoCollector collector, String errorMsg);

    void onAllRegistered(DeviceInfoManager manager);

    void onAllCollected(DeviceInfoManager manager);
}
