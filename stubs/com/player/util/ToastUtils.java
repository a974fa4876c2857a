package com.player.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the private com.player.util.ToastUtils (not served): shows real Android Toasts,
 * on the main thread whatever thread asks. Calls without a Context use the one given to init.
 * The many names are the ones the app calls; each shows its text (or string resource) briefly,
 * showLong for long.
 */
public final class ToastUtils {

    private static Context appContext;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(Context context, CharSequence text, int duration) {
        Context c = context != null ? context.getApplicationContext() : appContext;
        if (c != null) {
            MAIN.post(() -> Toast.makeText(c, text, duration).show());
        }
    }

    public static void show(CharSequence text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        if (appContext != null) {
            show(appContext.getString(resId));
        }
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void d(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void f(CharSequence text) {
        show(text);
    }

    public static void showLong(CharSequence text) {
        show(null, text, Toast.LENGTH_LONG);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    public static void showResToast(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }

    public static void c(int resId) {
        show(resId);
    }

    /** Shows the layout as the toast, with the text in its first TextView. */
    public static void showCustom(Context context, CharSequence text, int layoutId, int duration) {
        Context c = context.getApplicationContext();
        MAIN.post(() -> {
            View view = LayoutInflater.from(c).inflate(layoutId, null);
            TextView textView = firstText(view);
            if (textView != null) {
                textView.setText(text);
            }
            Toast toast = new Toast(c);
            toast.setView(view);
            toast.setDuration(duration);
            toast.show();
        });
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
