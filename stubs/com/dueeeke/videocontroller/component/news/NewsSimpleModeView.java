// Stand-in for the DKPlayer fork's simple-mode overlay of the news player (com.dueeeke.videocontroller.component.news.NewsSimpleModeView): a plain view, no gestures or decoding.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.ControlComponentView;

public class NewsSimpleModeView extends ControlComponentView {
    public NewsSimpleModeView(Context context) {
        this(context, null);
    }

    public NewsSimpleModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
