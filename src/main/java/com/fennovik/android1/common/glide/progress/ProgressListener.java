package com.fennovik.android1.common.glide.progress;

/**
 * Told how an image download goes.
 */
public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
