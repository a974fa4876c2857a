// Stand-in for the DKPlayer fork's play-finished overlay of the anchor player (com.dueeeke.videocontroller.component.anchor.AnchorCompleteView): a plain view, no gestures or decoding.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.ControlComponentView;
import com.dueeeke.videoplayer.player.DKVideoView;

public class AnchorCompleteView extends ControlComponentView {
    public AnchorCompleteView(Context context) {
        this(context, null);
    }

    public AnchorCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isShownIn(int playState) {
        return playState == DKVideoView.STATE_PLAYBACK_COMPLETED;
    }
}
