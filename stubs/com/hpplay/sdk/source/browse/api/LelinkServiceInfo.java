// Stand-in for the Lebo (hpplay) casting SDK's found-device record. Nothing browses for devices
// here, so no record is ever made by the SDK; H() tells whether the device is connected.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;
    private final boolean connected;

    public LelinkServiceInfo(String name, boolean connected) {
        this.name = name;
        this.connected = connected;
    }

    public String getName() {
        return name;
    }

    public boolean H() {
        return connected;
    }
}
