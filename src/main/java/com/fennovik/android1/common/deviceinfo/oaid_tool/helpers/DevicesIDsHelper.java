package com.fennovik.android1.common.deviceinfo.oaid_tool.helpers;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Reads the device's OAID (advertising id) from the vendor's id service. No such service is linked
 * into this build, so the id handed on is empty.
 */
public class DevicesIDsHelper {

    private final AppIdsUpdater updater;

    public DevicesIDsHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getOaid(Context context) {
        updater.onIdsAvailable("");
    }

    public interface AppIdsUpdater {
        void onIdsAvailable(@NonNull String ids);
    }
}
