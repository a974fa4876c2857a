/*
 * Wraps a push implementation behind a lazily created singleton and passes each push call through
 * to it. The default instance loads its implementation by class name through reflection. When that
 * class is absent or fails to construct, the delegate stays null and every call does nothing.
 */
package com.fennovik.android.xmsport.imp;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.fennovik.android1.wrap.IPushProxy;

/**
 *
 * 包含所有推送相关代码的类
 */
public class PushProxyManager implements IPushProxy {

    public static final String TAG = "PushProxyManager";

    private IPushProxy mPushProxy;

    /**
     * Holder idiom: the JVM initializes the nested class on the first getInstance call, so the
     * singleton is created lazily and exactly once.
     */
    private static class Holder {
        static final PushProxyManager INSTANCE = new PushProxyManager();
    }

    public static PushProxyManager getInstance() {
        return Holder.INSTANCE;
    }

    private Object getPushProxyImpl() {
        try {
            // Any failure is printed and turned into a null return, including a missing class, a
            // missing no-arg constructor, or a constructor that throws.
            Class<?> proxyClass = Class.forName("com.yb.jpush.push.impl.PushProxyImpl");
            Object proxyObj = proxyClass.getDeclaredConstructor().newInstance();
            return proxyObj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void forwardBiz(Context context, Bundle bundle) {
        // A null delegate makes this call, and the two below, silent no-ops.
        if(mPushProxy != null) {
            mPushProxy.forwardBiz(context, bundle);
        }
    }

    @Override
    public void init(Application application) {
        if(mPushProxy != null) {
            mPushProxy.init(application);
        }
    }

    @Override
    public void postJPRegistrationID() {
        if(mPushProxy != null) {
            mPushProxy.postJPRegistrationID();
        }
    }

    private PushProxyManager() {
        if(mPushProxy == null) {
            // The cast throws ClassCastException if the loaded object does not implement
            // IPushProxy; a null result casts to a null delegate.
            mPushProxy = (IPushProxy) getPushProxyImpl();
        }
    }

    /**
     * This public constructor bypasses the singleton and uses the given delegate directly; passing
     * null gives an instance whose calls do nothing.
     */
    public PushProxyManager(IPushProxy pushProxy) {
        mPushProxy = pushProxy;
    }

}
