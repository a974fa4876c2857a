// Stand-in for the Tencent SuperPlayer view as this app's fork uses it: the same plain player as
// the DKPlayer stand-in (URL, state and listeners, no decoding).
package com.tencent.superplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.DKVideoView;

public class SuperPlayerView extends DKVideoView {
    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
