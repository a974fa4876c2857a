package com.fennovik.android1.common.sharesdk.share;

/**
 * Hears how a share ended; onRequest tells that the share was handed to the other app.
 */
public abstract class ShareListener {

    public abstract void onSuccess();

    public abstract void onFailure(Exception e);

    public abstract void onCancel();

    public void onRequest() {
    }
}
