/*
 * Contract for each sharing platform: check that its app is installed, then send text, a picture,
 * or a titled link with a thumbnail, reporting through ShareListener. handleResult receives a
 * returning Intent, and recycle releases the platform's resources.
 */
package com.fennovik.android1.common.sharesdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * One platform's share: text, a picture, or a titled link with a picture.
 */
public interface ShareInstance {

    boolean isInstall(Context context);

    void shareText(int platform, String text, Activity activity, ShareListener listener);

    void shareImage(int platform, ShareImageObject image, Activity activity, ShareListener listener);

    void shareMedia(int platform, String title, String description, String url, ShareImageObject image,
                    Activity activity, ShareListener listener);

    void handleResult(Intent intent);

    void recycle();
}
