package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stand-in for ARouter's Postcard: a route path and the extras for it. navigation starts the
 * path's Activity with the extras (for a result when given an Activity and a request code), or
 * returns a new instance of its Fragment with the extras as arguments, or its IProvider.
 * The one-letter names are the ones the app calls.
 */
public final class Postcard {

    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    /**
     * ARouter's own with(Bundle) puts the given bundle in place of the extras; this stub copies
     * its entries in, so extras set earlier stay.
     */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard U(String key, String value) {
        return withString(key, value);
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard O(String key, int value) {
        return withInt(key, value);
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard J(String key, boolean value) {
        return withBoolean(key, value);
    }

    public Postcard withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Postcard P(String key, long value) {
        return withLong(key, value);
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Postcard S(String key, Serializable value) {
        return withSerializable(key, value);
    }

    public Postcard S(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Postcard V(String key, ArrayList<String> value) {
        extras.putStringArrayList(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null, -1);
    }

    public Object A() {
        return navigation();
    }

    public Object navigation(Context context) {
        return navigation(context, -1);
    }

    public Object B(Context context) {
        return navigation(context);
    }

    public Object navigation(Activity activity, int requestCode) {
        return navigation((Context) activity, requestCode);
    }

    public Object D(Activity activity, int requestCode) {
        return navigation(activity, requestCode);
    }

    private Object navigation(Context context, int requestCode) {
        // This stub runs no interceptors before the lookup, unlike ARouter, which passes
        // navigations not on the green channel through them.
        Class<?> target = ARouter.route(path);
        if (target == null) {
            return null;
        }
        if (IProvider.class.isAssignableFrom(target)) {
            return ARouter.provider(target);
        }
        if (Fragment.class.isAssignableFrom(target)) {
            try {
                Fragment fragment = (Fragment) target.getDeclaredConstructor().newInstance();
                fragment.setArguments(extras);
                return fragment;
            } catch (ReflectiveOperationException e) {
                // A Fragment that cannot be made throws here, whereas ARouter logs the error and
                // returns null.
                throw new IllegalStateException("ARouter cannot make " + target.getName(), e);
            }
        }
        Context from = context != null ? context : ARouter.getInstance().context();
        Intent intent = new Intent(from, target).putExtras(extras);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Runnable start = () -> {
            if (requestCode >= 0 && from instanceof Activity) {
                ((Activity) from).startActivityForResult(intent, requestCode);
            } else {
                from.startActivity(intent);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
        return null;
    }
}
