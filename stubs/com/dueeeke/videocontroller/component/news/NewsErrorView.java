// Stand-in for the DKPlayer fork's error view of the news player: shown when playback fails; a
// click plays the same URL again.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.ControlComponentView;
import com.dueeeke.videoplayer.player.DKVideoView;

public class NewsErrorView extends ControlComponentView {
    public NewsErrorView(Context context) {
        this(context, null);
    }

    public NewsErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        setOnClickListener(v -> replay());
    }

    @Override
    protected boolean isShownIn(int playState) {
        return playState == DKVideoView.STATE_ERROR;
    }

    public void replay() {
        if (mControlWrapper != null) {
            DKVideoView player = mControlWrapper.getPlayer();
            player.release();
            player.start();
        }
    }
}
