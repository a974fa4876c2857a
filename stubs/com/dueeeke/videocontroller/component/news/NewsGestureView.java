// Stand-in for the DKPlayer fork's gesture layer of the news player (com.dueeeke.videocontroller.component.news.NewsGestureView): a plain view, no gestures or decoding.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.ControlComponentView;

public class NewsGestureView extends ControlComponentView {
    public NewsGestureView(Context context) {
        this(context, null);
    }

    public NewsGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
