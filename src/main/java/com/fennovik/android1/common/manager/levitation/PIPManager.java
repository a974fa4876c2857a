package com.fennovik.android1.common.manager.levitation;

import android.view.ViewGroup;

import com.dueeeke.videoplayer.player.DKVideoView;

/**
 * Picture in picture: a live room's player moved into the floating window when the room is left,
 * and handed back when the same room (liveKey) opens again.
 */
public class PIPManager {

    private static final PIPManager INSTANCE = new PIPManager();
    private String liveKey;
    private DKVideoView player;
    private boolean floating;

    public static PIPManager getInstance() {
        return INSTANCE;
    }

    public void startFloat(String liveKey, DKVideoView videoView) {
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        this.liveKey = liveKey;
        player = videoView;
        FloatWindowManager.getInstance().show(videoView.getContext(), videoView);
        floating = true;
    }

    /** Closes the floating window; the player stays for getPlayer unless release is true. */
    public void stopFloat(boolean release) {
        floating = false;
        FloatWindowManager.getInstance().dismiss();
        if (release) {
            reset();
        }
    }

    /** The floated player of the room liveKey, or null. */
    public DKVideoView getPlayer(String liveKey) {
        return liveKey != null && liveKey.equals(this.liveKey) ? player : null;
    }

    public boolean isFloating() {
        return floating;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Closes the window and releases the player. */
    public void reset() {
        if (floating) {
            floating = false;
            FloatWindowManager.getInstance().dismiss();
        }
        if (player != null) {
            player.release();
        }
        player = null;
        liveKey = null;
    }

    public void release() {
        reset();
    }

    public void onFront() {
        if (floating && player != null) {
            player.resume();
        }
    }

    public void onBack() {
        if (floating && player != null) {
            player.pause();
        }
    }

    public void onTerminate() {
        reset();
    }
}
