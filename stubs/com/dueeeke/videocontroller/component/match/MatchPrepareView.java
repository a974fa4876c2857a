// Stand-in for the DKPlayer fork's prepare view of the match/anchor player: a dark cover while
// the stream is idle or preparing.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.ControlComponentView;
import com.dueeeke.videoplayer.player.DKVideoView;

public class MatchPrepareView extends ControlComponentView {
    public MatchPrepareView(Context context) {
        this(context, null);
    }

    public MatchPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    protected boolean isShownIn(int playState) {
        return playState == DKVideoView.STATE_IDLE || playState == DKVideoView.STATE_PREPARING;
    }
}
