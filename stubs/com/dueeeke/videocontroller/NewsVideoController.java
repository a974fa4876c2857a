// Stand-in for the DKPlayer fork's controller of the news player: the standard controller, plus
// the mute choice the news players share.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

public class NewsVideoController extends StandardVideoController {
    /** Mute choice shared by the news players; list autoplay starts muted, the mute button sets it. */
    public static boolean isMute = true;

    public NewsVideoController(Context context) {
        this(context, null);
    }

    public NewsVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Simple portrait mode hides nothing here: the stand-in's components are already plain. */
    public void setSimplePortraitMode(boolean simplePortraitMode) {
    }
}
