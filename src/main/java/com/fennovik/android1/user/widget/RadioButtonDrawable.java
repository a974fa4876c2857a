/*
 * A RadioButton that shows optional left, top and right drawables at fixed pixel sizes read from
 * the TextDrawable attributes. parseAttributes fills the drawables and sizes once at construction,
 * onMeasure sets each non-null drawable's bounds from those sizes, and onDraw attaches the three
 * as compound drawables. The setters replace one drawable and call invalidate, so it is attached
 * on the next draw.
 */
package com.fennovik.android1.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.user.R;

public class RadioButtonDrawable extends RadioButton {
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private Context context;
    private int leftDrawableWidth;
    private int rightDrawableWidth;
    private int leftDrawableHeight;
    private int rightDrawableHeight;

    private Drawable topDrawable;
    private int topDrawableWidth;
    private int topDrawableHeight;

    /**
     * No XML attributes are given here, so all drawables stay null and every size is the 20dp default.
     */
    public RadioButtonDrawable(Context context) {
        super(context);
        this.context = context;
        parseAttributes(context, null);
    }

    /**
     * Used for XML inflation; attrs supply the drawables and any custom sizes.
     */
    public RadioButtonDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        parseAttributes(context, attrs);
    }

    public RadioButtonDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        parseAttributes(context, attrs);
    }

    /**
     * Each size falls back to 20dp converted to pixels; getDimensionPixelOffset truncates a given
     * attribute's pixel value to an int.
     */
    private void parseAttributes(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextDrawable);
        try{
            leftDrawable = a.getDrawable(R.styleable.TextDrawable_leftDrawable);
            rightDrawable = a.getDrawable(R.styleable.TextDrawable_rightDrawable);
            topDrawable = a.getDrawable(R.styleable.TextDrawable_topDrawable);

            // Width and height are read for every side, whether or not its drawable is given in XML,
            // so a drawable set later by a setter has a size too.
            leftDrawableWidth = a.getDimensionPixelOffset(R.styleable.TextDrawable_leftDrawableWidth, DisplayUtil.dp2px(20.0F));
            leftDrawableHeight = a.getDimensionPixelOffset(R.styleable.TextDrawable_leftDrawableHeight, DisplayUtil.dp2px(20.0F));

            rightDrawableWidth = a.getDimensionPixelOffset(R.styleable.TextDrawable_rightDrawableWidth, DisplayUtil.dp2px(20.0F));
            rightDrawableHeight = a.getDimensionPixelOffset(R.styleable.TextDrawable_rightDrawableHeight, DisplayUtil.dp2px(20.0F));
            topDrawableWidth = a.getDimensionPixelOffset(R.styleable.TextDrawable_topDrawableWidth, DisplayUtil.dp2px(20.0F));
            topDrawableHeight = a.getDimensionPixelOffset(R.styleable.TextDrawable_topDrawableHeight, DisplayUtil.dp2px(20.0F));
        }finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Attaching here picks up any drawable swapped in by a setter since the last draw; the
        // bottom slot is always null.
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setCompoundDrawables uses the bounds already set on each drawable, so each one gets
        // bounds of its configured size at origin 0,0 after measuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(leftDrawable != null){
            leftDrawable.setBounds(0, 0, leftDrawableWidth, leftDrawableHeight);
        }
        if(rightDrawable != null){
            rightDrawable.setBounds(0, 0, rightDrawableWidth, rightDrawableHeight);
        }
        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, topDrawableWidth, topDrawableHeight);
        }
    }

    /**
     * invalidate only requests a redraw; the drawable's bounds are set in onMeasure.
     */
    public void setDrawableLeft(Drawable drawable){
        leftDrawable = drawable;

        invalidate();
    }

    /**
     * Loads the resource through the context saved by the constructor.
     */
    public void setDrawableLeft(int id){
        leftDrawable = context.getResources().getDrawable(id);

        invalidate();
    }

    public void setDrawableRight(Drawable drawable){
        rightDrawable = drawable;

        invalidate();
    }

    public void setDrawableRight(int id){
        rightDrawable = context.getResources().getDrawable(id);

        invalidate();
    }

    /**
     * Replaces the top drawable, like setDrawableTop does for a resource id.
     */
    public void setDrawable(Drawable drawable){
        topDrawable = drawable;

        invalidate();
    }

    public void setDrawableTop(int id){
        topDrawable = context.getResources().getDrawable(id);

        invalidate();
    }
}
