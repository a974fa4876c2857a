// Stand-in for skin-support's (renamed package) SkinCompatVectorResources: a(ctx, id) gives a
// drawable (vector drawables included) through the skin resource lookup.
package com.github.zalsabex.supportappcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.github.zalsabex.support.content.res.SkinCompatResources;

public class SkinCompatVectorResources {

    public static Drawable a(Context context, int resId) {
        return SkinCompatResources.g(context, resId);
    }
}
