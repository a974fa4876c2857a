package com.fennovik.android1.common.glide.strategy;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.fennovik.android1.common.glide.progress.OnImageListener;
import com.fennovik.android1.common.glide.utils.ImageUtils;

/**
 * Loads model as a Bitmap and reports the result to listener on the main thread. All fields must
 * be set before run.
 */
class GlideImageStrategy$1 implements Runnable{

    Object model;
    Context context;
    OnImageListener listener;

    @Override
    public final void run() {
        try {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(model);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Integer.MIN_VALUE for both sizes is the value Glide uses for Target.SIZE_ORIGINAL.
            FutureTarget<Bitmap> futureTarget = requestBuilder.apply(requestOptions).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            // get() blocks, so this runnable belongs on a background thread.
            final Bitmap bitmap = futureTarget.get();
            ImageUtils.runOnMainThread(new Runnable() {

                @Override
                public final void run() {
                    listener.onLoadSuccess(bitmap);
                }
            });
        } catch (Exception e) {
            ImageUtils.runOnMainThread(new Runnable() {

                @Override
                public final void run() {
                    listener.onLoadFailed("图片加载失败");

                }
            });
        }

    }
}
