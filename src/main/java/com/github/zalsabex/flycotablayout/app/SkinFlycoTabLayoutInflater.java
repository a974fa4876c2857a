/*
 * Swaps three view class names found in inflated layout XML for skin-aware subclasses, building
 * each with the same context and attributes so the XML still configures them. Every other name
 * yields null.
 */
package com.github.zalsabex.flycotablayout.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.github.zalsabex.flycotablayout.widget.SkinCommonTitleBar;
import com.github.zalsabex.flycotablayout.widget.SkinSlidingTabLayout;
import com.github.zalsabex.flycotablayout.widget.SkinSlidingTabLayout2;
import com.github.zalsabex.support.app.SkinLayoutInflater;

public class SkinFlycoTabLayoutInflater implements SkinLayoutInflater {

    @Override
    public View b(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        View view = null;
        // Matching is exact on the full class name, so any other string leaves view null. A null
        // name throws NullPointerException, because a Java switch on a String calls hashCode.
        switch (name) {
            case "com.flyco.tablayout.SlidingTabLayout":
                view = new SkinSlidingTabLayout(context, attrs);
                break;
            case "com.fennovik.android1.common.widget.ScoreInfoTabLayout":
                view = new SkinSlidingTabLayout2(context, attrs);
                break;
            case "com.fennovik.android1.common.widget.CommonTitleBar":
                view = new SkinCommonTitleBar(context, attrs);
                break;
        }
        return view;
    }
}
