/*
 * Same shape as LifecycleCallback but bound to an rxlife Scope: the owner is fixed at construction
 * and the tag can be changed.
 */
package com.fennovik.android1.common.callback;

import com.rxjava.rxlife.Scope;

public abstract class ScopeCallback<T> implements ApiCallback<T> {

    protected Scope owner;

    protected Object tag;

    public ScopeCallback(Scope owner) {
        this.owner = owner;
    }

    public Scope getOwner() {
        return owner;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
