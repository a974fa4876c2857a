package com.fennovik.android1.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with drawables on its sides, given as drawables or as image URLs; URLs are loaded by the
 * ImageLoader that the factory makes, one loader per side.
 */
public class PowerTextView extends AppCompatTextView {

    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    /** Loads the image at url and hands it to view.setDrawable(side, ...). */
    public interface ImageLoader {
        void load(PowerTextView view, String url, int side);
    }

    public interface ImageLoaderFactory {
        ImageLoader createImageLoader();
    }

    private ImageLoaderFactory imageLoaderFactory = PowerImageLoader::new;
    private final ImageLoader[] loaders = new ImageLoader[4];
    /** The load still running for each side, so that a loader can replace it. */
    final Object[] pendingLoads = new Object[4];

    public PowerTextView(Context context) {
        this(context, null);
    }

    public PowerTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageLoaderFactory(ImageLoaderFactory factory) {
        imageLoaderFactory = factory;
        java.util.Arrays.fill(loaders, null);
    }

    public void setDrawableLeft(Drawable drawable) {
        setDrawable(LEFT, drawable);
    }

    public void setDrawableRight(Drawable drawable) {
        setDrawable(RIGHT, drawable);
    }

    public void setDrawableBottom(Drawable drawable) {
        setDrawable(BOTTOM, drawable);
    }

    public void setDrawableLeft(String url) {
        loadDrawable(LEFT, url);
    }

    public void setDrawableRight(String url) {
        loadDrawable(RIGHT, url);
    }

    private void loadDrawable(int side, String url) {
        if (loaders[side] == null) {
            loaders[side] = imageLoaderFactory.createImageLoader();
        }
        loaders[side].load(this, url, side);
    }

    /** Puts the drawable (null removes it) on one side, keeping the others. */
    public void setDrawable(int side, @Nullable Drawable drawable) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        drawables[side] = drawable;
        setCompoundDrawables(drawables[LEFT], drawables[TOP], drawables[RIGHT], drawables[BOTTOM]);
    }
}
