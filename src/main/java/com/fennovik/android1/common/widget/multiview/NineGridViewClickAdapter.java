/*
 * Holds the picture list that NineGridView reads in setAdapter and takes its taps; a tap is passed
 * on as the index alone and is dropped when no listener is set.
 */
package com.fennovik.android1.common.widget.multiview;

import android.content.Context;

import com.fennovik.android1.information.listener.OnFaceClickListener;

import java.util.List;

/** The pictures of a NineGridView; a click on one is passed to the listener with its position. */
public class NineGridViewClickAdapter {

    private final Context context;
    private final List<ImageInfo> imageInfo;
    private OnFaceClickListener listener;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void setListener(OnFaceClickListener listener) {
        this.listener = listener;
    }

    /**
     * A subclass may override this to use the view and the list as well.
     */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        if (listener != null) {
            listener.onFaceClick(index);
        }
    }
}
