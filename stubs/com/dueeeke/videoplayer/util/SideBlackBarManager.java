// Stand-in for the DKPlayer fork's side bar registry (views shown beside the video in full
// screen). Nothing here adds side bars, so clear() has nothing to remove.
package com.dueeeke.videoplayer.util;

public class SideBlackBarManager {
    private static final SideBlackBarManager INSTANCE = new SideBlackBarManager();

    public static SideBlackBarManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
    }
}
