// Stand-in for skin-support's (renamed package) SkinCompatHelper. a(id) checks a resource id read
// from attributes: a real id is kept, anything else becomes 0 (not set).
package com.github.zalsabex.support.widget;

public abstract class SkinCompatHelper {

    public static final int INVALID_ID = 0;

    public static int a(int resId) {
        return resId > 0 ? resId : INVALID_ID;
    }

    public abstract void b();
}
