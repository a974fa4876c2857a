/*
 * Base for device info collectors. Subclasses fill resultMap through putResult and report progress
 * to a CollectorStateObserver through the final report methods, which do nothing unless observed
 * is set. PrepareRunnable checks permissions and calls prepare. It then registers async collectors
 * with the observer or reports sync ones as finished. start only runs execute.
 */
package com.fennovik.android1.common.deviceinfo.collector.base;

import android.content.Context;

import com.fennovik.android1.common.deviceinfo.listener.CollectorStateObserver;
import com.fennovik.android1.common.deviceinfo.utils.PermissionsCheckUtils;

import java.util.HashMap;

/**
 * 设备信息收集器基类，继承的收集器需要自己处理收集到的数据格式
 */
public abstract class BaseDeviceInfoCollector {
    /**
     * Package-private, so only code in this package sets observer and observed; observed guards
     * every callback.
     */
    CollectorStateObserver observer;
    protected HashMap<String, Object> resultMap = new HashMap<>();
    boolean observed;
    protected Context context;

    public HashMap<String, Object> getResultMap() {
        return resultMap;
    }

    public abstract String[] getPermissions();

    /**
     * 准备工作
     */
    protected abstract void prepare();

    /**
     * 执行收集逻辑，收集器启动时调用
     */
    protected abstract void execute();

    /**
     * 异步收集器此方法回传true
     *
     * @return boolean
     */
    public abstract boolean isAsync();

    protected final void reportFailure(String reason) {
        if (observed) observer.onCollectorFailed(this, reason);
    }

    protected final void reportFinished() {
        if (observed) observer.onCollectorFinished(this);
    }

    /**
     * Sends the ready signal before the finished one, so the manager starts the next collector
     * before it lowers pendingCount.
     */
    protected final void reportResult(boolean notify) {
        if (observed) observer.onCollectorReady(this, notify);
        reportFinished();
    }

    protected void putResult(String key, Object result) {
        resultMap.put(key, result);
    }

    public final void start() {
        execute();
    }

    /**
     * On denied permissions it reports failure and returns before prepare, so that collector is
     * neither prepared nor registered.
     */
    static class PrepareRunnable implements Runnable {
        BaseDeviceInfoCollector collector;

        @Override
        public void run() {
            if (PermissionsCheckUtils.hasDeniedPermissions(collector.context, collector.getPermissions())) {
                collector.reportFailure("有一个或多个该收集器所需的权限被申请驳回");
                return;
            }
            collector.prepare();
            if (collector.isAsync()) {
                if (collector.observed) {
                    collector.observer.onCollectorRegistered(collector);
                }
            } else {
                collector.reportFinished();
            }
        }
    }
}
