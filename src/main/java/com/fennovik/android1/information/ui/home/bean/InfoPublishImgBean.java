package com.fennovik.android1.information.ui.home.bean;

import android.net.Uri;

/**
 * A picture picked for a publication.
 */
public class InfoPublishImgBean {
    private Uri uri;

    public Uri getUri() {
        return uri;
    }
}
