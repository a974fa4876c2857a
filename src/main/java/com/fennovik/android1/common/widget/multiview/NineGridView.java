/*
 * Turns an adapter's list of ImageInfo into one ImageView child per picture, up to maxSize, each
 * loading its thumbnail with Glide and reporting taps with its index. Measuring and layout derive
 * the cell size and column count from the current child count alone, so they follow whatever
 * setAdapter last added. The height comes from the rows needed; the width is what the parent
 * offers.
 */
package com.fennovik.android1.common.widget.multiview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

/**
 * Up to maxSize pictures in a grid of square cells, a third of the width each: one picture is
 * shown two cells wide, four in two columns, any other count in up to three columns.
 */
public class NineGridView extends ViewGroup {

    /**
     * Read only inside setAdapter, so setMaxSize must come before it.
     */
    private int maxSize = 9;
    private final int gridSpacing;
    private NineGridViewClickAdapter adapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp gap between cells, across and down, converted to pixels.
        gridSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setAdapter(NineGridViewClickAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        List<ImageInfo> images = adapter.getImageInfo();
        // A null list gives no children; a longer list is cut, e.g. 12 pictures with the default 9
        // show 9.
        int count = images == null ? 0 : Math.min(images.size(), maxSize);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            imageView.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, index, images));
            // A CustomTarget sets the drawable by hand, and onLoadCleared puts the placeholder
            // back so the view stops holding a drawable Glide has released.
            Glide.with(imageView).load(images.get(i).getThumbnailUrl()).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    imageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    imageView.setImageDrawable(placeholder);
                }
            });
            addView(imageView);
        }
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        // Four pictures form a 2x2 square instead of three plus one; otherwise up to three per
        // row, e.g. 2 pictures give 2 columns and 5 give 3.
        return count == 4 ? 2 : Math.min(count, 3);
    }

    private int cellSize(int width) {
        int cell = (width - gridSpacing * 2) / 3;
        // One picture spans two cells plus the gap between them. Example: inner width 300 with 10
        // px gaps gives cell (300 - 20) / 3 = 93, or 196 for a single picture.
        return getChildCount() == 1 ? cell * 2 + gridSpacing : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        // Ceiling division; e.g. 5 pictures in 3 columns need 2 rows.
        int rows = (count + columns() - 1) / columns();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, rows * cell + (rows - 1) * gridSpacing + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        int columns = Math.max(columns(), 1);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns) * (cell + gridSpacing);
            int top = getPaddingTop() + (i / columns) * (cell + gridSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
