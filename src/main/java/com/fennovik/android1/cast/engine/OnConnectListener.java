package com.fennovik.android1.cast.engine;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import org.cybergarage.upnp.Device;

import java.util.List;

/**
 * What ProjectionManger tells a screen about casting: the TVs a search found, a TV's state and the
 * connection's state (2 = connected). The screens name these in two ways; each pair is one event.
 */
public interface OnConnectListener {

    default void onBrowse(int type, List<LelinkServiceInfo> deviceLists) {
        onBrowseResult(type, deviceLists);
    }

    default void onBrowseResult(int what, List<LelinkServiceInfo> services) {
    }

    default void onConnectStatusChanged(Device device, int connectStatus) {
        onDeviceConnectState(device, connectStatus);
    }

    default void onDeviceConnectState(Device device, int status) {
    }

    default void onLelinkConnectChanged(LelinkServiceInfo info) {
        onServiceUpdated(info);
    }

    default void onServiceUpdated(LelinkServiceInfo info) {
    }

    default void onServiceInfoGot(LelinkServiceInfo info) {
    }

    default void onServiceRemoved(LelinkServiceInfo info) {
    }
}
