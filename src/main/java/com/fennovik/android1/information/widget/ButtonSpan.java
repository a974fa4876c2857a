/*
 * A clickable text span that passes clicks to an optional listener and paints its text in a color
 * resource, with no underline.
 */
package com.fennovik.android1.information.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.fennovik.android1.information.R;

public class ButtonSpan extends ClickableSpan {
    View.OnClickListener listener;
    private Context context;
    private int colorRes;

    public ButtonSpan(Context context, View.OnClickListener listener) {
        // Uses the color_1d94df resource by default.
        this(context,listener,R.color.color_1d94df);
    }

    public ButtonSpan(Context context ,View.OnClickListener listener ,int colorRes){
        this.listener = listener;
        this.context = context;
        this.colorRes = colorRes;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if(listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The color is looked up from the context's resources on every draw, so colorRes must be a
        // color resource id, not a color value.
        ds.setColor(context.getResources().getColor(colorRes));
        ds.setUnderlineText(false); //去除下划线
    }
}
