// Stand-in for the DKPlayer fork's back button over the anchor player.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlComponentView;

public class AnchorBackView extends ControlComponentView {
    private final TextView mBack;

    public AnchorBackView(Context context) {
        this(context, null);
    }

    public AnchorBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBack = new TextView(context);
        mBack.setText("<");
        mBack.setTextColor(Color.WHITE);
        mBack.setTextSize(24);
        mBack.setPadding(24, 12, 24, 12);
        addView(mBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }
}
