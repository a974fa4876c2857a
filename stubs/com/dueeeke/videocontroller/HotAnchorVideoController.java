// Stand-in for the DKPlayer fork's controller of the featured anchor on the live tab: the standard controller.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

public class HotAnchorVideoController extends StandardVideoController {
    public HotAnchorVideoController(Context context) {
        this(context, null);
    }

    public HotAnchorVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
