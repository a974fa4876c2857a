/*
 * Banner subclass that takes part in skin switching through SkinCompatSupportable. Its applySkin
 * is empty, so a skin change leaves it as it is. The constructors chain down to the three-argument
 * form, and setAdapter only delegates to Banner.
 */
package com.fennovik.android1.main.home.adapter;

import android.content.Context;
import android.util.AttributeSet;

import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

public class FlipperBanner extends Banner implements SkinCompatSupportable {

    public FlipperBanner(Context context) {
        this(context, null);
    }

    public FlipperBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipperBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {

    }

    @Override
    public Banner setAdapter(BannerAdapter adapter) {
        return super.setAdapter(adapter);
    }
}
