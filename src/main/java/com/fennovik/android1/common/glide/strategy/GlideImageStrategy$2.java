package com.fennovik.android1.common.glide.strategy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fennovik.android1.common.glide.progress.OnImageSaveListener;
import com.fennovik.android1.common.glide.utils.ImageUtils;

import java.io.File;

/**
 * Background body of saveImage. It downloads the model, copies it into the target directory and
 * posts the outcome to the main thread.
 */
class GlideImageStrategy$2 implements Runnable{
    final GlideImageStrategy strategy;
    final Object model;
    final String dirPath;
    final Context context;
    final OnImageSaveListener listener;

    GlideImageStrategy$2(GlideImageStrategy strategy, Object model, String dirPath, Context context, OnImageSaveListener listener) {
        this.strategy = strategy;
        this.model = model;
        this.dirPath = dirPath;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // The file name is the current time in milliseconds plus .gif or .jpg, depending on
            // whether the model is detected as a GIF.
            String fileName = ImageUtils.isGif(model) ? System.currentTimeMillis() + ".gif" : System.currentTimeMillis() + ".jpg";

            final String imagesDirPath;
            if (TextUtils.isEmpty(dirPath)) {
                imagesDirPath = ImageUtils.getImagesDirPath(context);
            } else {
                // A separator is appended to a custom dirPath, while the default path is
                // concatenated exactly as returned.
                imagesDirPath = dirPath + File.separator;
            }

            final File imageFile = new File(imagesDirPath + fileName);
            final boolean success = ImageUtils.copyFile(strategy.downloadFile(context, model), imageFile);
            // The media scan broadcast is sent whether or not the copy succeeded.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)));
            ImageUtils.runOnMainThread(new GlideImageStrategy$2$1(this, success, imagesDirPath, fileName));
        } catch (Exception e) {
            // Any exception, including one from copyFile or the broadcast, is posted as a failure.
            ImageUtils.runOnMainThread(new GlideImageStrategy$2$2(this, e));
        }

    }
}
