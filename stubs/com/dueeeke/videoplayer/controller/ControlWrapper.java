// Stand-in for the DKPlayer fork's handle that a component gets to reach its player and
// controller.
package com.dueeeke.videoplayer.controller;

import com.dueeeke.videoplayer.player.DKVideoView;

public class ControlWrapper {
    private final DKVideoView mPlayer;
    private final BaseVideoController mController;

    public ControlWrapper(DKVideoView player, BaseVideoController controller) {
        mPlayer = player;
        mController = controller;
    }

    public DKVideoView getPlayer() {
        return mPlayer;
    }

    public BaseVideoController getController() {
        return mController;
    }
}
