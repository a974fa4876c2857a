// Stand-in for the DKPlayer fork's controller of the anchor live room: the standard controller.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

public class AnchorVideoController extends StandardVideoController {
    public AnchorVideoController(Context context) {
        this(context, null);
    }

    public AnchorVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
