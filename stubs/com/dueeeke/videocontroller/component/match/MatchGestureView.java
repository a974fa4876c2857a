// Stand-in for the DKPlayer fork's gesture layer of the match player (com.dueeeke.videocontroller.component.match.MatchGestureView): a plain view, no gestures or decoding.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.ControlComponentView;

public class MatchGestureView extends ControlComponentView {
    public MatchGestureView(Context context) {
        this(context, null);
    }

    public MatchGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
