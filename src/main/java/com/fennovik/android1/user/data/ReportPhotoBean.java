/*
 * Holds one photo Uri; with no setter it stays null unless set reflectively.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class ReportPhotoBean implements Serializable {
    private android.net.Uri reportPhotoUri;

    public android.net.Uri getReportPhotoUri() {
        return reportPhotoUri;
    }
}
