// Stand-in for skin-support's (renamed package) SkinCompatResources: colours and drawables by
// resource id, from the app's resources; while a skin is chosen, a resource named
// "<name>_<skin>" of the same type is used instead when the app has one. Obfuscated names the
// app calls: c(ctx, id) / getColor colour, e(ctx, id) colour list, g(ctx, id) / getDrawable
// drawable, v(textView, style, color) text appearance and colour, h() = getInstance(), and on
// the instance b(id) colour, f(id) / o(ctx, id) drawable.
package com.github.zalsabex.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.zalsabex.support.SkinCompatManager;

public class SkinCompatResources {

    private static final SkinCompatResources sInstance = new SkinCompatResources();

    private String mSkinName = "";

    public static SkinCompatResources getInstance() {
        return sInstance;
    }

    public static SkinCompatResources h() {
        return sInstance;
    }

    public void setSkinName(String skinName) {
        mSkinName = skinName == null ? "" : skinName;
    }

    /** The skin's variant of {@code resId} when the app has one, else {@code resId}. */
    private int resolve(Context context, int resId) {
        if (TextUtils.isEmpty(mSkinName) || resId == 0) {
            return resId;
        }
        Resources res = context.getResources();
        try {
            int skinId = res.getIdentifier(res.getResourceEntryName(resId) + "_" + mSkinName,
                    res.getResourceTypeName(resId), context.getPackageName());
            return skinId != 0 ? skinId : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    private static Context appContext() {
        return SkinCompatManager.getInstance().getContext();
    }

    public static int c(Context context, int resId) {
        return ContextCompat.getColor(context, sInstance.resolve(context, resId));
    }

    public static int getColor(Context context, int resId) {
        return c(context, resId);
    }

    public static ColorStateList e(Context context, int resId) {
        return ContextCompat.getColorStateList(context, sInstance.resolve(context, resId));
    }

    public static Drawable g(Context context, int resId) {
        return ContextCompat.getDrawable(context, sInstance.resolve(context, resId));
    }

    public static Drawable getDrawable(Context context, int resId) {
        return g(context, resId);
    }

    /** Applies text appearance {@code styleResId}, then text colour {@code colorResId}. */
    public static void v(TextView textView, int styleResId, int colorResId) {
        Context context = textView.getContext();
        textView.setTextAppearance(sInstance.resolve(context, styleResId));
        textView.setTextColor(e(context, colorResId));
    }

    public int b(int resId) {
        return c(appContext(), resId);
    }

    public int getColor(int resId) {
        return b(resId);
    }

    public Drawable f(int resId) {
        return g(appContext(), resId);
    }

    public Drawable o(Context context, int resId) {
        return g(context, resId);
    }
}
