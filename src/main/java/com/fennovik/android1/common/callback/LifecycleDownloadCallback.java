/*
 * Adds an abstract hook that receives an rxhttp Progress, on top of the success and failure
 * methods subclasses must still implement.
 */
package com.fennovik.android1.common.callback;

import androidx.lifecycle.LifecycleOwner;

import rxhttp.wrapper.entity.Progress;

public abstract class LifecycleDownloadCallback<T> extends LifecycleCallback<T>{
    public LifecycleDownloadCallback(LifecycleOwner owner) {
        super(owner);
    }

    public abstract void onProgress(Progress progress);
}
