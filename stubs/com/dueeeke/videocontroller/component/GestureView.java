// Stand-in for the DKPlayer fork's gesture layer (seek, volume, brightness) (com.dueeeke.videocontroller.component.GestureView): a plain view, no gestures or decoding.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.ControlComponentView;

public class GestureView extends ControlComponentView {
    public GestureView(Context context) {
        this(context, null);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
