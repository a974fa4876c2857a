package com.fennovik.android1.common.baseapp;

import android.content.Context;

import com.fennovik.android1.common.im.ThirdImClient;

/**
 * The app's build settings: the environment handed to DebugUtils, the IM and push clients and the
 * global push room.
 */
public class AppConfig {

    /** Environment model of the development servers (BaseApplication.getCurrentEnvModel). */
    public static final int ENV_DEVELOP = 1;
    /** Whether the environment log is on. */
    public static final boolean ENV_LOG = true;
    /** Whether the environment may be switched at run time. */
    public static final boolean ENV_SWITCH = false;
    /** Room every client joins for the global match pushes. */
    private static final long PUSH_ROOM_ID = 10001L;

    public static int getIMType() {
        return ThirdImClient.JUGGLEIM;
    }

    public static int getPushType() {
        return ThirdImClient.JUGGLEIM;
    }

    public static long getPushRoomId(Context context) {
        return PUSH_ROOM_ID;
    }
}
