package com.fennovik.android1.common.glide.strategy;

import com.fennovik.android1.common.glide.progress.OnImageSaveListener;
import com.fennovik.android1.common.glide.utils.ImageUtils;

/**
 * Main-thread result of a save. On success with no listener, a toast shows the directory. A
 * failure with no listener is silent.
 */
class GlideImageStrategy$2$1 implements Runnable{

    final GlideImageStrategy$2 saveTask;
    final boolean success;
    final String dirPath;
    final String fileName;

    GlideImageStrategy$2$1(GlideImageStrategy$2 saveTask, boolean success, String dirPath, String fileName) {
        this.saveTask = saveTask;
        this.success = success;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        OnImageSaveListener listener = saveTask.listener;
        if (success) {
            if (listener == null) {
                ImageUtils.showToastOnMainThread(saveTask.context, "图片已保存至 " + dirPath, 1);
            } else {
                listener.onSaveSuccess(dirPath, fileName);
            }
        } else if (listener != null) {
            listener.onSaveFailed("图片保存失败");
        }

    }
}
