/*
 * Synchronous collector whose prepare and execute do nothing, so starting it puts no entries into
 * its result map and reports nothing by itself.
 */
package com.fennovik.android1.common.deviceinfo.collector;

import com.fennovik.android1.common.deviceinfo.collector.base.BaseDeviceInfoCollector;

/**
 * android系统手机设备信息
 */
public class PhoneBasicInfoCollector extends BaseDeviceInfoCollector {

    private String[] permissions;

    @Override
    public String[] getPermissions() {
        return permissions;
    }

    @Override
    protected void prepare() {

    }

    @Override
    protected void execute() {
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
