/*
 * Shifts each ViewPager page sideways by -offset × position, so neighbouring pages are drawn
 * closer to the centre; pages at position -1 or further left keep their translation.
 */
package com.fennovik.android1.material.view.widget;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Viewpager左右滚动位置偏移数
 */
public class ScrollOffsetTransformer implements ViewPager.PageTransformer {

    private int offset;

    public ScrollOffsetTransformer(int offset) {
        this.offset = offset;
    }

    @Override
    public void transformPage(View page, float position) {
        Log.d("azzz","page = "+page+",pos = "+position);
        if (position>-1){
            // For example, offset 100 at position 0.5 gives a translation of -50px.
            page.setTranslationX(-offset*position);
        }
    }

}
