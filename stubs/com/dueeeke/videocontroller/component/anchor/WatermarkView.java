// Stand-in for the DKPlayer fork's watermark layer (com.dueeeke.videocontroller.component.anchor.WatermarkView): a plain view, no gestures or decoding.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.ControlComponentView;

public class WatermarkView extends ControlComponentView {
    public WatermarkView(Context context) {
        this(context, null);
    }

    public WatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
