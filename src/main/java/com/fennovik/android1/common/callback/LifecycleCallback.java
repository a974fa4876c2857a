/*
 * ApiCallback base that carries a LifecycleOwner, fixed at construction, and a mutable tag object;
 * subclasses still implement onSuccess and onFailed.
 */
package com.fennovik.android1.common.callback;

import androidx.lifecycle.LifecycleOwner;

public abstract class LifecycleCallback<T> implements ApiCallback<T> {

    protected LifecycleOwner owner;
    /**
     * Free-form value attached through setTag; it is null until set.
     */
    protected Object tag;

    public LifecycleCallback(LifecycleOwner owner) {
        this.owner = owner;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

}
