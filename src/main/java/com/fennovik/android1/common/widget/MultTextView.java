package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One line of texts in columns (a table row). Each text is a String or a StyleString; columns
 * without a width share what is left equally.
 */
public class MultTextView<T> extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float defaultTextSize;
    private int defTextColor = 0xFF333333;
    private List<T> texts = new ArrayList<>();

    public MultTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultTextSize = getResources().getDisplayMetrics().density * 12;
    }

    @SafeVarargs
    public final void setTexts(T... texts) {
        setTexts(Arrays.asList(texts));
    }

    public void setTexts(List<T> texts) {
        this.texts = texts == null ? new ArrayList<>() : texts;
        requestLayout();
        invalidate();
    }

    public void setDefTextColorResId(int colorResId) {
        defTextColor = ContextCompat.getColor(getContext(), colorResId);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (defaultTextSize * 2.2f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.isEmpty()) {
            return;
        }
        float fixed = 0;
        int flexible = 0;
        for (T item : texts) {
            int width = item instanceof StyleString ? ((StyleString) item).getWidth() : 0;
            fixed += width;
            flexible += width == 0 ? 1 : 0;
        }
        float share = flexible == 0 ? 0 : Math.max(0, getWidth() - fixed) / flexible;
        float x = 0;
        for (T item : texts) {
            StyleString style = item instanceof StyleString ? (StyleString) item : new StyleString(String.valueOf(item));
            float width = style.getWidth() == 0 ? share : style.getWidth();
            paint.setTextSize(style.getTextSize() == 0 ? defaultTextSize : style.getTextSize());
            paint.setColor(style.getColor() == 0 ? defTextColor : style.getColor());
            paint.setTextAlign(style.getAlign());
            String text = style.getText() == null ? "" : style.getText();
            float tx = style.getAlign() == Paint.Align.LEFT ? x + style.getPaddingLeft()
                    : style.getAlign() == Paint.Align.RIGHT ? x + width : x + width / 2;
            canvas.drawText(text, tx, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
            x += width;
        }
    }
}
