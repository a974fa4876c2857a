package com.fennovik.android1.information.data;

/**
 * The user's standing in a chat room; each flag is the text "true" or "false".
 */
public class ChatRoomIdentity {
    private String isAdmin;
    private String isAnchor;
    private String isRoomManager;

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public String getIsRoomManager() {
        return isRoomManager;
    }
}
