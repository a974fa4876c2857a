package com.fennovik.android1.cast.engine;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 * The bodies the screens' connect listeners leave here: a search result and a TV's details ask
 * nothing of the screen, which only follows the connection state.
 */
public final class GlobalErrorHandler {

    public static void handleBrowse(OnConnectListener listener, int type, List<LelinkServiceInfo> devices) {
    }

    public static void handleServiceInfoGot(OnConnectListener listener, LelinkServiceInfo info) {
    }
}
