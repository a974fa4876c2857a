/*
 * Preloads a list of images and stores each loaded drawable in the owning ChatImageLoader's cache,
 * keyed by URL, then returns its ItemInfo unchanged. loader, itemInfo and images must all be set
 * before onSubThread runs.
 */
package com.fennovik.android1.match.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.fennovik.android1.common.baserx.OnRxSubListener;
import com.fennovik.android1.match.util.ChatImageLoader.Image;
import com.fennovik.android1.match.util.ChatImageLoader.ItemInfo;

import java.lang.ref.WeakReference;
import java.util.List;

class ImageLoadTask implements OnRxSubListener<ItemInfo> {

    @Override
    public ItemInfo onSubThread() throws Exception {
        for (Image img : images) {
            // Null entries and entries with an empty URL are skipped. A failure on one image is
            // logged and the loop goes on to the next.
            if (null == img || TextUtils.isEmpty(img.getUrl())) {
                continue;
            }
            try {
                // Glide's get() blocks until the drawable is decoded at the requested width and
                // height, so this must run off the main thread.
                Drawable drawable = Glide.with(loader.context).asDrawable().
                        load(img.getUrl()).submit(img.getWidth(), img.getHeight()).get();
                if (drawable != null) {
                    loader.imageCache.put(img.getUrl(), new WeakReference<>(drawable));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return itemInfo;
    }

    ChatImageLoader loader;
    ItemInfo itemInfo;
    List<Image> images;
}
