// Stand-in for the DKPlayer fork's danmu settings panel (com.dueeeke.videocontroller.component.anchor.AnchorDanmuSettingView): a plain view, no gestures or decoding.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.ControlComponentView;

public class AnchorDanmuSettingView extends ControlComponentView {
    public AnchorDanmuSettingView(Context context) {
        this(context, null);
    }

    public AnchorDanmuSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
