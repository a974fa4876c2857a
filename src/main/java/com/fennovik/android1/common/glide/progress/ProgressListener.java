package com.fennovik.android1.common.glide.progress;


public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);
}
