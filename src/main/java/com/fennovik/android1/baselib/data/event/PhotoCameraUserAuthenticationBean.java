/*
 * Holds an int source selector, an image Uri and a path string in public fields. The constructor
 * fills them, callers can reassign them directly, and nothing here checks or interprets them.
 */
package com.fennovik.android1.baselib.data.event;

import android.net.Uri;

public class PhotoCameraUserAuthenticationBean {
    public int photo_or_camera;
    public Uri imgUri;
    public String pathStr;

    public PhotoCameraUserAuthenticationBean(int photo_or_camera, Uri imgUri, String pathStr) {
        this.photo_or_camera = photo_or_camera;
        this.imgUri = imgUri;
        this.pathStr = pathStr;
    }
}
