// Stand-in for skin-support's (renamed package) SkinCompatBackgroundHelper: remembers a view's
// background drawable id (from android:background or setBackgroundResource) and sets it again
// through SkinCompatResources on b() (applySkin). d(attrs, defStyleAttr) = loadFromAttributes,
// e(id) = onSetBackgroundResource.
package com.github.zalsabex.supportappcompat.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatHelper;

public class SkinCompatBackgroundHelper extends SkinCompatHelper {

    private final View mView;
    private int mBackgroundResId = INVALID_ID;

    public SkinCompatBackgroundHelper(View view) {
        mView = view;
    }

    public void d(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        try {
            // a() here keeps every positive id, android: framework ids included; skin-support's
            // own check turns framework ids into 0 and leaves those backgrounds alone.
            mBackgroundResId = a(a.getResourceId(0, INVALID_ID));
        } finally {
            a.recycle();
        }
    }

    public void e(int resId) {
        mBackgroundResId = a(resId);
    }

    @Override
    public void b() {
        if (mBackgroundResId == INVALID_ID) {
            return;
        }
        String type = mView.getResources().getResourceTypeName(mBackgroundResId);
        if ("color".equals(type)) {
            mView.setBackgroundColor(SkinCompatResources.c(mView.getContext(), mBackgroundResId));
        } else {
            mView.setBackground(SkinCompatResources.g(mView.getContext(), mBackgroundResId));
        }
    }
}
