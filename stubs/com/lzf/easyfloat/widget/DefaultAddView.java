// Stand-in for EasyFloat's DefaultAddView, the add-to-float target area shown while a float is dragged: a plain
// RelativeLayout the app inflates as a layout root.
package com.lzf.easyfloat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DefaultAddView extends RelativeLayout {

    public DefaultAddView(Context context) {
        super(context);
    }

    public DefaultAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
