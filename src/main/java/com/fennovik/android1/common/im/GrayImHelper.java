/*
 * Keeps one shared instance with the gray-switch and server state and a map of per-room gray
 * settings. Nothing here is synchronized, and the map is a plain HashMap. Only addGray and
 * removeGray change the map.
 */
package com.fennovik.android1.common.im;

import java.util.HashMap;
import java.util.Map;

public class GrayImHelper {
    private static final GrayImHelper instance = new GrayImHelper();

    public static GrayImHelper getInstance() {
        return instance;
    }

    private String globalGraySwitch;
    private String serverType;
    private boolean serverChanged;
    private String serverDesc;
    private String historySwitch;

    public String getGlobalGraySwitch() {
        return globalGraySwitch;
    }

    public String getHistorySwitch() {
        return historySwitch;
    }

    public void setServerChanged(boolean serverChanged) {
        this.serverChanged = serverChanged;
    }

    public String getServerDesc() {
        return serverDesc;
    }

    public void setServerDesc(String serverDesc) {
        this.serverDesc = serverDesc;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    /** Rooms with their own gray switch (test rooms set it from the room's IM type). */
    private final Map<String, GrayRoomSetting> roomSettings = new HashMap<>();

    /**
     * Returns null for a room that has no setting of its own.
     */
    public GrayRoomSetting getRoomSetting(String roomId) {
        return roomSettings.get(roomId);
    }

    public void addGray(String roomId, String graySwitch) {
        // A new setting replaces any earlier one for the same room.
        roomSettings.put(roomId, new GrayRoomSetting(graySwitch));
    }

    public void removeGray(String roomId) {
        roomSettings.remove(roomId);
    }
}
