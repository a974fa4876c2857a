package com.fennovik.android1.common.glide.progress;

/**
 * How far an image download is: percent done, its length (-1 when unknown) and whether it ended.
 */
public class ProgressInfo {
    private int percent;
    private long contentLength = -1;
    private boolean finish;

    public int getPercent() {
        return percent;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isFinish() {
        return finish;
    }
}
