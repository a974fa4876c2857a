/*
 * Holds a collection listener whose only non-empty callback, onAllCollected, looks up the user
 * provider through ARouter and passes it every result map from the manager. The constructor is
 * private.
 */
package com.fennovik.android1.common.deviceinfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.common.deviceinfo.collector.base.BaseDeviceInfoCollector;
import com.fennovik.android1.common.deviceinfo.listener.DeviceInfoCollectListener;
import com.fennovik.android1.routerApi.IUserProvider;

/**
 * 收集器管理工具
 */
public class DeviceInfoHelper {

    private DeviceInfoCollectListener listener = new DeviceInfoCollectListener() {
        @Override
        public void onCollectSuccess(BaseDeviceInfoCollector collector) {

        }

        @Override
        public void onAllCollected(DeviceInfoManager manager) {
            try {
                // The lookup, the cast and the call sit in one try block, so a missing provider or
                // a wrong type is printed instead of crashing the collection callback.
                IUserProvider user = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
                user.setUserList(manager.getAllResults());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAllRegistered(DeviceInfoManager manager) {

        }

        @Override
        public void onCollectError(BaseDeviceInfoCollector collector, String errorMsg) {

        }
    };

    private DeviceInfoHelper() {

    }
}
