// Stand-in for the DKPlayer fork's play-finished overlay (com.dueeeke.videocontroller.component.CompleteView): a plain view, no gestures or decoding.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.ControlComponentView;
import com.dueeeke.videoplayer.player.DKVideoView;

public class CompleteView extends ControlComponentView {
    public CompleteView(Context context) {
        this(context, null);
    }

    public CompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isShownIn(int playState) {
        return playState == DKVideoView.STATE_PLAYBACK_COMPLETED;
    }
}
