package com.fennovik.android1.common.glide.strategy;

import com.fennovik.android1.common.glide.progress.OnImageSaveListener;
import com.fennovik.android1.common.glide.utils.ImageUtils;

/**
 * Main-thread report of an exception thrown during a save. The error is logged whether or not a
 * listener exists.
 */
class GlideImageStrategy$2$2 implements Runnable{

    final GlideImageStrategy$2 saveTask;
    final Exception exception;

    GlideImageStrategy$2$2(GlideImageStrategy$2 saveTask, Exception exception) {
        this.saveTask = saveTask;
        this.exception = exception;
    }

    @Override
    public final void run() {
        OnImageSaveListener listener = saveTask.listener;
        if (listener != null) {
            listener.onSaveFailed("图片保存失败");
        }
        ImageUtils.logError("图片保存失败:" + exception.getMessage());

    }
}
