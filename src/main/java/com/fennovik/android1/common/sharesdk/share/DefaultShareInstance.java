/*
 * Falls back to Android's chooser for text. shareText sends the text, shareMedia sends the title
 * and url on two lines, and both call onRequest right after the chooser opens. shareImage fails at
 * once through the listener, while handleResult and recycle do nothing.
 */
package com.fennovik.android1.common.sharesdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Share of an unknown platform: the system's share sheet, with the text or the link.
 */
public class DefaultShareInstance implements ShareInstance {

    @Override
    public boolean isInstall(Context context) {
        // Always true, because the chooser is part of the system.
        return true;
    }

    @Override
    public void shareText(int platform, String text, Activity activity, ShareListener listener) {
        send(activity, text, listener);
    }

    @Override
    public void shareImage(int platform, ShareImageObject image, Activity activity, ShareListener listener) {
        listener.onFailure(new Exception("pictures are shared through a platform"));
    }

    @Override
    public void shareMedia(int platform, String title, String description, String url, ShareImageObject image,
                           Activity activity, ShareListener listener) {
        // A title "Match" with url "u" sends "Match\nu"; the description and the image are left
        // out.
        send(activity, title + "\n" + url, listener);
    }

    private static void send(Activity activity, String text, ShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
        // onRequest fires as the chooser opens, not when a target app finishes, because the
        // chooser reports no result here.
        listener.onRequest();
    }

    @Override
    public void handleResult(Intent intent) {
    }

    @Override
    public void recycle() {
    }
}
