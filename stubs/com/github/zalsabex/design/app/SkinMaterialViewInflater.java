// Stand-in for skin-support's (renamed package) SkinMaterialViewInflater, the skinnable-view inflater for
// Material widgets. Plain: this stand-in swaps no views (colours and drawables are looked up when they are
// set), so every tag is left to the normal inflater.
package com.github.zalsabex.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.zalsabex.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {

    @Override
    public View b(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
