/*
 * Adds vibration feedback to widgets by using reflection to reach the listener each widget stores
 * and swapping it for a proxy that calls the original and then vibrates. Each hook first checks
 * for an existing proxy, so hooking the same widget twice wraps it only once. Any reflection
 * failure is logged and leaves the widget unchanged.
 */
package com.fennovik.android1.hook;

import android.view.View;
import android.widget.CompoundButton;

import com.scorenet.sncomponent.loglib.Logan;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 *  反射注入
 */
public class HookUtil {

    /**
     * 按钮点击 时的硬件马达的震动
     * @param view
     */
    public static void hookClickListener(View view) {
        try {
            Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
            getListenerInfo.setAccessible(true);
            // getListenerInfo is a hidden View method, so it is made accessible before the call;
            // the object it returns holds the click listener field read below.
            Object listenerInfo = getListenerInfo.invoke(view);
            Class<?> listenerInfoClz = Class.forName("android.view.View$ListenerInfo");
            Field mOnClickListener = listenerInfoClz.getDeclaredField("mOnClickListener");
            mOnClickListener.setAccessible(true);
            View.OnClickListener originOnClickListener = (View.OnClickListener) mOnClickListener.get(listenerInfo);
            // Already wrapped: returning here stops a second proxy from wrapping the first, which
            // would vibrate twice per click.
            if (originOnClickListener instanceof HookedClickListenerProxy) {
                return;
            }
            // A null original is still wrapped; the proxy skips the null and still vibrates.
            mOnClickListener.set(listenerInfo, new HookedClickListenerProxy(originOnClickListener));
        } catch (Exception e) {
            Logan.e(" 反射错误  " + e.toString());
        }
    }

    /**
     * CompoundButton  点击 时的硬件马达的震动
     * @param compoundButton
     */
    public static void hookCheckedChangeListener(CompoundButton compoundButton) {
        try {
            Class<?> compoundButtonClz = Class.forName("android.widget.CompoundButton");
            // The checked listener is a private field of CompoundButton itself, so it is read
            // straight from the button and not from ListenerInfo.
            Field mOnCheckedChangeListener = compoundButtonClz.getDeclaredField("mOnCheckedChangeListener");
            mOnCheckedChangeListener.setAccessible(true);
            CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (CompoundButton.OnCheckedChangeListener) mOnCheckedChangeListener.get(compoundButton);
            if (onCheckedChangeListener instanceof HookedOnCheckedChangeListenerProxy) {
                return;
            }
            mOnCheckedChangeListener.set(compoundButton, new HookedOnCheckedChangeListenerProxy(onCheckedChangeListener));
        } catch (Exception e) {
            Logan.e(" 反射错误  " + e.toString());
        }
    }
}
