/*
 * Asynchronous collector that asks DevicesIDsHelper for the OAID and stores it under "oaid". When
 * the id arrives, it records it, using "" for an empty value, and calls reportResult(true). That
 * call tells the manager the collector is ready and then that it has finished.
 */
package com.fennovik.android1.common.deviceinfo.collector;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.deviceinfo.collector.base.BaseDeviceInfoCollector;
import com.fennovik.android1.common.deviceinfo.oaid_tool.helpers.DevicesIDsHelper;

public class OaidCollector extends BaseDeviceInfoCollector {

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
        new DevicesIDsHelper(new DevicesIDsHelper.AppIdsUpdater() {
            @Override
            public void onIdsAvailable(@NonNull String idSupplierImpl) {
                putResult("oaid", TextUtils.isEmpty(idSupplierImpl) ? "" : idSupplierImpl);
                reportResult(true);
            }
        }).getOaid(context);
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
