/*
 * Gathers raw device maps into one object whose toString prints them all.
 */
package com.fennovik.android1.user.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The device report: the devices handed in as raw maps.
 */
public class DeviceEntity {
    private final List<HashMap<String, Object>> devices = new ArrayList<>();

    public static DeviceEntity toEntity(List<HashMap<String, Object>> rawList) {
        DeviceEntity entity = new DeviceEntity();
        // A null list gives an empty entity. The maps are added by reference, not copied, so later
        // changes to them show here.
        if (rawList != null) {
            entity.devices.addAll(rawList);
        }
        return entity;
    }

    @Override
    public String toString() {
        return "DeviceEntity{devices=" + devices + "}";
    }
}
