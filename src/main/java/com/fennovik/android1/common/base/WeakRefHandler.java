/*
 * Handler that passes messages to onMessage only while the weakly referenced target is set and
 * still reachable; subclasses assign ref and override onMessage.
 */
package com.fennovik.android1.common.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakRefHandler<T> extends Handler {

    protected WeakReference<T> ref;

    @Override
    public void handleMessage(Message msg) {
        if(ref==null)
        {
            return;
        }
        T obj = ref.get();
        if(obj == null)
        {
            return;
        }
        onMessage(msg,obj);
    }

    protected void onMessage(Message msg, T obj)
    {
        // Does nothing by default, so messages are dropped unless a subclass overrides this.
        return;
    }
}
