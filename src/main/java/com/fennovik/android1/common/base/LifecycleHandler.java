/*
 * A main-thread Handler that registers itself as an observer of its owner's lifecycle. On
 * ON_DESTROY it drops every pending message and callback and unregisters.
 */
package com.fennovik.android1.common.base;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

/**
 * 自动解决了页面销毁时Handler回调依然执行的问题
 * */
public class LifecycleHandler extends Handler implements LifecycleObserver {

    /**
     * A weak reference, so the handler does not keep the owner alive.
     */
    private WeakReference<LifecycleOwner> ownerRef;

    public LifecycleHandler(LifecycleOwner owner){
        super(Looper.getMainLooper());

        ownerRef = new WeakReference<>(owner);
        if(ownerRef.get() != null){
            ownerRef.get().getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // A null token removes all callbacks and messages, not only those with a given token.
        removeCallbacksAndMessages(null);
        if(ownerRef.get() != null){
            ownerRef.get().getLifecycle().removeObserver(this);
        }
    }

}
