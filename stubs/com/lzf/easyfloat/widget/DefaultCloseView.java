// Stand-in for EasyFloat's DefaultCloseView, the close area shown while a float is dragged: a plain
// RelativeLayout the app inflates as a layout root.
package com.lzf.easyfloat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DefaultCloseView extends RelativeLayout {

    public DefaultCloseView(Context context) {
        super(context);
    }

    public DefaultCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultCloseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
