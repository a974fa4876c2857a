// Stand-in for skin-support's (renamed package) SkinCompatTextView: an AppCompatTextView that
// remembers its background and text colour resource ids and sets them again on applySkin().
package com.github.zalsabex.supportappcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatHelper;
import com.github.zalsabex.support.widget.SkinCompatSupportable;

/**
 * Only the background and a colour given to setTextColorResource are set again here, while
 * skin-support's SkinCompatTextView also reads android:textColor, the hint colour and the compound
 * drawables from the layout and reloads them on applySkin.
 */
public class SkinCompatTextView extends AppCompatTextView implements SkinCompatSupportable {

    private final SkinCompatBackgroundHelper mBackgroundTintHelper;
    private int mTextColorResId = SkinCompatHelper.INVALID_ID;

    public SkinCompatTextView(Context context) {
        this(context, null);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.d(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.e(resId);
        }
    }

    public void setTextColorResource(int colorResId) {
        mTextColorResId = SkinCompatHelper.a(colorResId);
        if (mTextColorResId != SkinCompatHelper.INVALID_ID) {
            setTextColor(SkinCompatResources.e(getContext(), mTextColorResId));
        }
    }

    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.b();
        }
        if (mTextColorResId != SkinCompatHelper.INVALID_ID) {
            setTextColor(SkinCompatResources.e(getContext(), mTextColorResId));
        }
    }
}
