// Stand-in for the DKPlayer fork's controller of the floating (picture-in-picture) live player: the standard controller.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

public class LivePIPController extends StandardVideoController {
    public LivePIPController(Context context) {
        this(context, null);
    }

    public LivePIPController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
