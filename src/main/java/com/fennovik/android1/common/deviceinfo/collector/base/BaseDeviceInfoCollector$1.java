package com.fennovik.android1.common.deviceinfo.collector.base;

import com.fennovik.android1.common.deviceinfo.utils.PermissionsCheckUtils;

class BaseDeviceInfoCollector$1 implements Runnable {
    BaseDeviceInfoCollector collector;

    @Override
    public void run() {
        // A denied permission reports failure and skips both prepare and registration.
        if (PermissionsCheckUtils.hasDeniedPermissions(collector.context, collector.getPermissions())) {
            collector.reportFailure("有一个或多个该收集器所需的权限被申请驳回");
            return;
        }
        collector.prepare();
        // Async collectors register and wait to be started. Sync ones are reported finished
        // straight away.
        if (collector.isAsync()) {
            // Without an observer, an async collector is never registered here.
            if (collector.observed) {
                collector.observer.onCollectorRegistered(collector);
            }
        } else {
            collector.reportFinished();
        }
    }
}
