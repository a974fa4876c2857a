// Stand-in for the DKPlayer fork's video view registry: holds the global config and the players
// registered under a tag; remove(tag) releases and forgets that tag's player.
package com.dueeeke.videoplayer.player;

import java.util.HashMap;
import java.util.Map;

public class DKVideoViewManager {
    private static DKVideoViewConfig sConfig;
    private static final DKVideoViewManager INSTANCE = new DKVideoViewManager();
    private final Map<String, DKVideoView> mVideoViews = new HashMap<>();

    public static void setConfig(DKVideoViewConfig config) {
        sConfig = config;
    }

    public static DKVideoViewManager instance() {
        return INSTANCE;
    }

    public void add(DKVideoView videoView, String tag) {
        mVideoViews.put(tag, videoView);
    }

    public void remove(String tag) {
        DKVideoView videoView = mVideoViews.remove(tag);
        if (videoView != null) {
            videoView.release();
        }
    }
}
